/*
 * A line tool created with the Effectbrush type; for ColorAccent it turns on boolPar[3] and
 * preselects the Grayscale effect.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Effectbrush extends LineBase {

    public Effectbrush(Bitmap bmp, EffectType type)
    {
        super(EffectType.Effectbrush, bmp);
        if(type == EffectType.ColorAccent)
        {
            boolPar[3].value = true;
            listPar[1].setValue(getEffectIndex(EffectType.Grayscale));
        }
    }
}
