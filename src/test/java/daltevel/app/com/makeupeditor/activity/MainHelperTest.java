/*
 * Checks that each blend and tool tile id maps to its EffectType through MainHelper, that a new
 * filter of each of these types applies without the parameters screen, and that a non-tile id maps
 * to None.
 */
package daltevel.app.com.makeupeditor.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apps.typo.blendme.R;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MainHelperTest {

    @Test
    public void eachTileGivesItsEffectWhichAppliesWithoutTheParameterScreen() {
        // The two arrays are parallel: tiles[i] must map to effects[i].
        int[] tiles = {R.id.filterHolga1Right, R.id.filterHolga1Left, R.id.filterHolga2Right, R.id.filterHolga2Left,
                R.id.filterGradient, R.id.filterRadialGradient, R.id.filterFourColorGradient, R.id.filterColorize};
        EffectType[] effects = {EffectType.Holga1Right, EffectType.Holga1Left, EffectType.Holga2Right, EffectType.Holga2Left,
                EffectType.Gradient, EffectType.RadialGradient, EffectType.FourColorGradient, EffectType.Colorize};

        for (int i = 0; i < tiles.length; i++) {
            assertEquals(effects[i], MainHelper.getEffectType(tiles[i]));
            // The filter is built with 0 and null as its other two arguments, and none of these
            // eight types asks for the dialog.
            assertFalse(MainHelper.showParametersDialog(Filter.GetFilter(effects[i], 0, null)));
        }
        assertEquals(EffectType.None, MainHelper.getEffectType(R.id.ButtonImage));
    }
}
