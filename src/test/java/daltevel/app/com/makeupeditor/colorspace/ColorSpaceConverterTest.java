/*
 * Checks ColorSpaceConverter's round trips between packed ARGB ints and HSL or CMYK, the gray and
 * black edge cases, and the dark-to-light order that MyPalette keeps beside the order it was
 * given.
 */
package daltevel.app.com.makeupeditor.colorspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColorSpaceConverterTest {

    @Test
    public void rgbToHslAndBack() {
        HSL hsl = ColorSpaceConverter.RGB2HSL(0xff336699);
        assertEquals(210f, hsl.getH(), 0.5f);
        assertEquals(0.5f, hsl.getS(), 0.01f);
        assertEquals(0.4f, hsl.getL(), 0.01f);
        // HSL2RGB takes alpha as a separate argument, so the same colour comes back with alpha
        // 0x80 in place of the original 0xff.
        assertEquals(0x80336699, ColorSpaceConverter.HSL2RGB(hsl, 0x80));
        // a hue turned past 360 wraps round: 210 + 180 is 30
        hsl.setH(hsl.getH() + 180);
        assertEquals(30f, hsl.getH(), 0.5f);
    }

    @Test
    public void grayHasNoHueOrSaturation() {
        HSL hsl = ColorSpaceConverter.RGB2HSL(128, 128, 128);
        assertEquals(0f, hsl.getS(), 0f);
        // Gray 128 comes back as 0x80 in each channel, with saturation 0.
        assertEquals(0xff808080, ColorSpaceConverter.HSL2RGB(hsl, 255));
    }

    @Test
    public void rgbToCmykAndBack() {
        CMYK cmyk = ColorSpaceConverter.RGB2CMYK(255, 128, 0);
        assertEquals(0.0, cmyk.getC(), 0.001);
        // M is 1 - 128/255, about 0.498.
        assertEquals(0.498, cmyk.getM(), 0.001);
        assertEquals(1.0, cmyk.getY(), 0.001);
        assertEquals(0.0, cmyk.getK(), 0.001);
        assertEquals(0xffff8000, ColorSpaceConverter.CMYK2RGB(cmyk, 255));
        CMYK black = ColorSpaceConverter.RGB2CMYK(0, 0, 0);
        assertEquals(1.0, black.getK(), 0.0);
        assertEquals(0xff000000, ColorSpaceConverter.CMYK2RGB(black, 255));
    }

    @Test
    public void paletteKeepsOrderAndSortsDarkToLight() {
        // colors keeps the order of the arguments, while sorted runs from darkest to lightest;
        // only three positions of sorted are checked.
        MyPalette p = new MyPalette(0xffffffff, 0xff000000, 0xff808080, 0xff404040, 0xffc0c0c0);
        assertEquals(0xffffffff, p.colors[0]);
        assertEquals(0xff000000, p.sorted[0]);
        assertEquals(0xff404040, p.sorted[1]);
        assertEquals(0xffffffff, p.sorted[4]);
    }
}
