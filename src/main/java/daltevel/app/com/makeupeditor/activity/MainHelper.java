/*
 * Maps editor inputs to decisions with three static lookups and no shared state: a tapped filter
 * tile's view id to its effect type, a filter to whether its parameters must be asked for first,
 * and a numeric key to a tip text. Input that matches nothing falls back to EffectType.None, false
 * or an empty string, so callers need no error handling for unknown ids, types or keys.
 */
package daltevel.app.com.makeupeditor.activity;

import apps.typo.blendme.R;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;

public class MainHelper {

    // The effect of a filter tile of activity_main1
    public static EffectType getEffectType(int viewId) {
        // The ids are tested one after another down the fifteen tiles, and the first match wins.
        if (viewId == R.id.filterFileInsertImage) return EffectType.FileInsert;
        else if (viewId == R.id.filterFileOpen2) return EffectType.FileOpen;
        else if (viewId == R.id.filterHolga1Right) return EffectType.Holga1Right;
        else if (viewId == R.id.filterHolga1Left) return EffectType.Holga1Left;
        else if (viewId == R.id.filterHolga2Right) return EffectType.Holga2Right;
        else if (viewId == R.id.filterHolga2Left) return EffectType.Holga2Left;
        else if (viewId == R.id.filterGradient) return EffectType.Gradient;
        else if (viewId == R.id.filterRadialGradient) return EffectType.RadialGradient;
        else if (viewId == R.id.filterFourColorGradient) return EffectType.FourColorGradient;
        else if (viewId == R.id.filterColorize) return EffectType.Colorize;
        else if (viewId == R.id.filterText) return EffectType.Text;
        else if (viewId == R.id.filterTextShadow) return EffectType.TextShadow;
        else if (viewId == R.id.filterTextOutlineTool) return EffectType.TextOutlineTool;
        else if (viewId == R.id.filterTextD3Effect) return EffectType.TextD3Effect;
        else if (viewId == R.id.filterTextGlowEffect) return EffectType.TextGlowEffect;
        // Any other view, such as 0 or an id from another layout, ends here, so callers must treat
        // None as "no effect for this view".
        return EffectType.None;
    }

    // true: the filter needs its parameters before it can be applied
    public static boolean showParametersDialog(Filter f) {
        // f must not be null, and neither may its effectType: reading the field of a null filter
        // or switching on a null enum throws NullPointerException.
        switch (f.effectType) {
            // Only these four types return true; every other type, None included, is applied
            // without a parameters step.
            case Resize:
            case CanvasSize:
            case FileNew:
            case RoundCorner:
                return true;
            default:
                return false;
        }
    }

    /**
     * Keys 0 to 3 each have a tip. Any other key, negative ones included, gives an empty string,
     * which a caller can test with isEmpty to show nothing.
     */
    public static String getTip(int key) {
        switch (key) {
            case 0:
                return "The effect is applied to the inserted picture. You can still move it; press Done again to merge it into the image.";
            case 1:
                return "The image has been copied. Use Paste to insert it.";
            case 2:
                return "Tap the image to pick a colour.";
            case 3:
                return "The collage is merged into the image.";
            default:
                return "";
        }
    }
}
