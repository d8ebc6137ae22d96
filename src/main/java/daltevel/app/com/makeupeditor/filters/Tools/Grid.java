/*
 * Holds the size, visibility, snapping and color settings of an editor grid; size is limited to
 * 5..400 px and starts at 50.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Grid extends Filter {
    public Grid() {
        this.effectType = EffectType.Grid;
        this.intPar[0] = new IntParameter("Size", "px", 50, 5, 400);
        this.boolPar[0] = new BoolParameter("Show grid", false);
        this.boolPar[1] = new BoolParameter("Snap to grid", false);
        this.colorPar[0] = new ColorParameter("Color", Color.rgb(128, 128, 128));
    }

    @Override
    public void RandomValues(boolean full) {
        // Randomizing changes only the grid color; the size and both flags keep their values.
        this.colorPar[0].setValue(PMS.RandomColor(this.rand));
    }
}
