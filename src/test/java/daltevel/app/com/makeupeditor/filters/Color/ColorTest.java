/*
 * Checks each colour filter pixel by pixel on one shared row of four colours, comparing the hex
 * strings that FilterTest.hex returns. Each expected string follows from the input channels, so a
 * change to any filter's per-pixel rule shows up in the channel it alters.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.FilterTest;
import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
public class ColorTest {

    /**
     * The row is pure red, a grey-yellow of 7f7f64, a dark blue of 201080 and white. It goes
     * through FilterTest.hex, so it is applied as a bitmap one pixel high.
     */
    private static String[] apply(Filter filter) {
        return FilterTest.hex(filter, 0xffff0000, 0xff7f7f64, 0xff201080, 0xffffffff);
    }

    @Test
    public void colourFiltersMapEachPixel() {
        assertArrayEquals(new String[]{"ff363636", "ff7d7d7d", "ff1b1b1b", "ffffffff"}, apply(new Grayscale()));
        // Each channel becomes 255 minus itself, for example 0x7f to 0x80 and 0x64 (100) to 0x9b
        // (155). Alpha stays ff.
        assertArrayEquals(new String[]{"ff00ffff", "ff80809b", "ffdfef7f", "ff000000"}, apply(new Invert()));
        // the lightness mirrored, hue and saturation kept
        assertArrayEquals(new String[]{"ffff0000", "ff9b9b80", "ff8f7fef", "ff000000"}, apply(new InvertLuminance()));
        // 180 levels: steps of 76, rounded to the nearer one
        assertArrayEquals(new String[]{"ffe40000", "ff98984c", "ff000098", "ffe4e4e4"}, apply(new Posterize()));
        // Red and blue swap places while green stays: 7f7f64 becomes 647f7f and 201080 becomes
        // 801020.
        assertArrayEquals(new String[]{"ff0000ff", "ff647f7f", "ff801020", "ffffffff"}, apply(new RotateColors()));
        assertArrayEquals(new String[]{"ff5d2a0a", "ffa47150", "ff420f05", "fffff3d2"}, apply(new Sepia()));
        // channels of 64 and more inverted
        assertArrayEquals(new String[]{"ff000000", "ff80809b", "ff20107f", "ff000000"}, apply(new Solarize()));
        // Only white stays white here, so all three darker pixels fall below the cut.
        assertArrayEquals(new String[]{"ff000000", "ff000000", "ff000000", "ffffffff"}, apply(new Threshold()));
    }
}
