/*
 * Fills an image with a single color. Apply chooses between replacing the image outright and
 * laying a translucent color layer over a copy, using the opacity in intPar[0] and the transparent
 * flag in boolPar[0].
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.Rectangle;

public class ImageFill extends Filter {
    public ImageFill() {
        this.effectType = EffectType.ImageFill;
        this.intPar[0] = new OpacityParameter();
        this.boolPar[0] = new TransparentParameter(false);
        this.colorPar[0] = new ColorParameter("Color", Color.WHITE);
    }

    @Override
    public void RandomValues(boolean full) {
        // Randomizing always clears the transparent flag, so the random color is what gets
        // applied.
        this.boolPar[0].value = false;
        this.colorPar[0].setValue(PMS.RandomColor(this.rand));
    }

    @Override
    public Bitmap Apply(Bitmap img) {
        int alpha = this.intPar[0].getValue();
        // When the transparent flag is set, or opacity is exactly 100, the result is a new image
        // built by MyImage.NewImage from the color and the flag, and the input pixels are not
        // used.
        if (this.boolPar[0].value || alpha == 100) {
            return MyImage.NewImage(img, this.colorPar[0].getValue(), this.boolPar[0].value);
        }
        Bitmap c = MyImage.Clone(img);
        // An opacity of zero or less returns an unchanged copy.
        if (alpha <= 0) {
            return c;
        }
        // The alpha scales opacity to 0..255: 40 gives 102.
        Rectangle.FillRectangle(new Canvas(c), 0, 0, c.getWidth(), c.getHeight(), this.colorPar[0].getValue(), (alpha * 255) / 100);
        return c;
    }
}
