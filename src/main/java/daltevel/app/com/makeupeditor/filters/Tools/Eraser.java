/*
 * A line tool created with the Eraser effect type.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Eraser extends LineBase {

    public Eraser(Bitmap bmp)
    {
        super(EffectType.Eraser, bmp);
    }

}
