/*
 * Runs the colour adjustment filters and the neighbourhood filters on tiny bitmaps and compares
 * their output pixels. Each colour filter gets red, black, white and dark grey through
 * FilterTest.hex, with its parameters set through intPar before Apply. The second test runs noise,
 * sharpening and a glow unsharp mask over a 40-pixel step from dark to light.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.FilterTest;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {

    /**
     * Builds a bitmap one row high and pixels.length wide from the given ARGB values, and returns
     * the filter's output.
     */
    private static Bitmap apply(Filter filter, int... pixels) {
        return filter.Apply(Bitmap.createBitmap(pixels, pixels.length, 1, Bitmap.Config.ARGB_8888));
    }

    /** red, black, white and dark grey through filter */
    private static String[] hex(Filter filter) {
        return FilterTest.hex(filter, 0xffff0000, 0xff000000, 0xffffffff, 0xff404040);
    }

    @Test
    public void adjustmentsMoveEachChannelOfTheirColourSpace() {
        HSLCorrection hsl = new HSLCorrection();
        hsl.intPar[0].setValue(120); hsl.intPar[2].setValue(50); // red turns green, lightness halfway to white
        // Dark grey lifted halfway to white: 64 + (255 - 64) / 2 = 159.5, which gives 0xa0.
        assertArrayEquals(new String[]{"ff80ff80", "ff808080", "ffffffff", "ffa0a0a0"}, hex(hsl));
        CyanMagentaYellowKey cmyk = new CyanMagentaYellowKey();
        cmyk.intPar[0].setValue(100);
        assertArrayEquals(new String[]{"ff000000", "ff000000", "ff00ffff", "ff004040"}, hex(cmyk));
        RedGreenBlue rgb = new RedGreenBlue();
        // Red +100 leaves every pixel fully red, and the fourth parameter at -50 halves alpha,
        // from 0xff to 0x80.
        rgb.intPar[0].setValue(100); rgb.intPar[3].setValue(-50);
        assertArrayEquals(new String[]{"80ff0000", "80ff0000", "80ffffff", "80ff4040"}, hex(rgb));
        Opacity opacity = new Opacity();
        opacity.intPar[0].setValue(-50);
        assertArrayEquals(new String[]{"80ff0000", "80000000", "80ffffff", "80404040"}, hex(opacity));
        // The int[] overload filters a pixel array of the given width and height.
        assertArrayEquals(new int[]{0x80404040}, opacity.Apply(new int[]{0xff404040}, 1, 1)); // the pixels, changed
        HSLLinear linear = new HSLLinear();
        linear.setBrightness(0.5f);
        // setBrightness(0.5f) lifts black to mid grey, 0x80.
        assertArrayEquals(new int[]{0xff808080}, linear.Apply(new int[]{0xff000000}, 1, 1));
        BrightnessContrast brightness = new BrightnessContrast();
        brightness.intPar[0].setValue(100); // lightness 0..0.5 to 0.5..1
        assertArrayEquals(new String[]{"ffffffff", "ff808080", "ffffffff", "ffc0c0c0"}, hex(brightness));
        BrightnessContrast contrast = new BrightnessContrast();
        contrast.intPar[1].setValue(50); // lightness 0..1 to 0.25..0.75
        // Dark grey, lightness 0.25, maps to 0.25 + 0.25 * 0.5 = 0.375, which is 0x60. Red has
        // lightness 0.5 and so stays as it is.
        assertArrayEquals(new String[]{"ffff0000", "ff404040", "ffbfbfbf", "ff606060"}, hex(contrast));
        // At 200, grey 0x40 (about 0.25) becomes 0x80 (about 0.5), its square root, while black
        // and white stay fixed.
        assertArrayEquals(new String[]{"ffff0000", "ff000000", "ffffffff", "ff808080"}, hex(new GammaCorrection(200)));
        AndroidGammaCorrection gamma = new AndroidGammaCorrection();
        gamma.intPar[0].setValue(50);
        // The Android gamma at 50 darkens instead: 0x40 becomes 0x10, about 0.25 squared.
        assertArrayEquals(new String[]{"ffff0000", "ff000000", "ffffffff", "ff101010"}, hex(gamma));
    }

    @Test
    public void noiseAndSharpeningChangeThePixelsRoundTheirOwn() {
        int[] step = new int[40]; // from dark to light
        for (int x = 0; x < 40; x++) step[x] = x < 20 ? 0xff404040 : 0xffc0c0c0;
        Bitmap noisy = apply(new AddNoise(), step), sharp = apply(new Sharpen(), step), glow = apply(new UnsharpMask(Filter.EffectType.Glow), step);
        // 51 is 20 % of 256, rounded down; it bounds the change in one channel.
        int noise = noisy.getPixel(5, 0); // by up to 20% of 256 each way
        assertTrue(noise != step[5] && Color.alpha(noise) == 255 && Math.abs(Color.red(noise) - 0x40) <= 51);
        // sharpening deepens both sides next to the step, not the far ends; the glow lightens all
        assertTrue(Color.red(sharp.getPixel(19, 0)) < 0x40 && Color.red(sharp.getPixel(20, 0)) > 0xc0 && Color.red(sharp.getPixel(0, 0)) == 0x40);
        assertTrue(Color.red(glow.getPixel(0, 0)) > 0x40 && Color.red(glow.getPixel(39, 0)) > 0xc0);
    }
}
