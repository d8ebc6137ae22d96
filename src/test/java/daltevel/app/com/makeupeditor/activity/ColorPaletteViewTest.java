/*
 * Checks ColorPaletteView's hit test and bounds. Four swatches over a 200 px wide view are 50 px
 * each, so taps lifted at x 0, 49, 50 and 199 must report swatches 0, 0, 1 and 3. Indexes outside
 * 0 to 3 must neither change a colour nor read one.
 */
package daltevel.app.com.makeupeditor.activity;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColorPaletteViewTest {

    @Test
    public void aLiftedTapNamesTheSwatchUnderItAndThereAreNoOthers() {
        ColorPaletteView palette = new ColorPaletteView(RuntimeEnvironment.getApplication());
        palette.setColors(new int[]{0xff000001, 0xff000002, 0xff000003, 0xff000004});
        palette.layout(0, 0, 200, 20);
        final StringBuilder tapped = new StringBuilder();
        palette.setOnColorChangedEventListener(new ColorPaletteView.OnColorChangedEventListener() {
            @Override
            public void onEvent(int index) {
                tapped.append(index);
            }
        });
        // A lone DOWN at x 110, with no UP, must report nothing: the expected "0013" has no 2.
        palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 110, 10, 0));
        // 49 is the last pixel of the first swatch, 50 the first of the second, and 199 the last
        // of the fourth.
        for (float x : new float[]{0, 49, 50, 199}) {
            ParametersActivityTest.tap(palette, x, 10);
        }
        assertEquals("0013", tapped.toString());

        // Index 4 equals the colour count, one past the end.
        palette.setColor(4, 0xff111111);
        palette.setColor(-1, 0xff111111);
        assertArrayEquals(new int[]{0xff000001, 0xff000002, 0xff000003, 0xff000004}, palette.getColors());
        // no swatch, no colour: ParametersActivity opens no picker for 0
        assertEquals(0, palette.getColor(4));
        assertEquals(0, palette.getColor(-1));
    }
}
