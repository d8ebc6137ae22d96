/*
 * Line tool: a LineBase fixed to the Line effect type for the given image.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Line extends LineBase {
    public Line(Bitmap img) {
        super(Filter.EffectType.Line, img);
    }
}
