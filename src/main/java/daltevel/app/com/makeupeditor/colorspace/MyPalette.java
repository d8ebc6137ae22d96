/*
 * Stores five colours in the given order in colors, and the same colours ordered by HSL lightness,
 * darkest first, in sorted. Colours with equal lightness keep their given order, since Arrays.sort
 * on objects is stable.
 */
package daltevel.app.com.makeupeditor.colorspace;

import java.util.Arrays;
import java.util.Comparator;

public class MyPalette
{
    public int[] colors;
    public int[] sorted;     // the same colors from dark to light

    public MyPalette(int c0, int c1, int c2, int c3, int c4)
    {
        colors = new int[]{c0, c1, c2, c3, c4};
        Integer[] byLightness = {c0, c1, c2, c3, c4};
        Arrays.sort(byLightness, new Comparator<Integer>()
        {
            @Override
            public int compare(Integer a, Integer b)
            {
                // Lightness is computed again on every comparison, and alpha plays no part.
                return Float.compare(ColorSpaceConverter.RGB2HSL(a).lightness, ColorSpaceConverter.RGB2HSL(b).lightness);
            }
        });
        sorted = new int[colors.length];
        for (int i = 0; i < sorted.length; i++)
            sorted[i] = byLightness[i];
    }
}
