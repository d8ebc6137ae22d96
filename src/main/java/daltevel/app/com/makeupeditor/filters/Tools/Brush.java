/*
 * A line tool created with the Brush effect type.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Brush extends LineBase {

    public Brush(Bitmap bmp)
    {
        super(EffectType.Brush, bmp);
    }
}
