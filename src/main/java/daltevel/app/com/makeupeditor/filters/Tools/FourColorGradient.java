/*
 * Fills the image with a bilinear blend of four corner colors and reports the opacity setting to
 * its caller through the returned array. Each row first gets left and right edge colors by
 * blending top-left with bottom-left and top-right with bottom-right by row position. Each pixel
 * then blends those two by column. RandomValues either picks four random colors or sets a diagonal
 * pattern of dark and non-dark corners.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;

public class FourColorGradient extends Filter {
    public FourColorGradient() {
        this.effectType = EffectType.FourColorGradient;
        intPar[0] = new OpacityParameter();
        colorPar[1] = new ColorParameter("Top Left", Color.rgb(255,255,0));
        colorPar[2] = new ColorParameter("Top Right", Color.rgb(255,0,0));
        colorPar[3] = new ColorParameter("Bottom Left", Color.rgb(0,255,255));
        colorPar[4] = new ColorParameter("Bottom Right", Color.rgb(0,0,255));
        // colorPar[0] exists only for GrammyArt; Apply falls back to black for it when the slot is
        // null.
        if(effectType == EffectType.GrammyArt)
        {
            colorPar[0] = new ColorParameter("Backcolor", Color.WHITE);
        }
    }

    @Override
    public void RandomValues(boolean onlyColors)
    {
        boolean option = rand.nextBoolean();
        if(option) { // allrandom
            colorPar[1].setValue(PMS.RandomColor(rand));
            colorPar[2].setValue(PMS.RandomColor(rand));
            colorPar[3].setValue(PMS.RandomColor(rand));
            colorPar[4].setValue(PMS.RandomColor(rand));
        }
        else {
            // The two zigzag cases put dark colors on one diagonal and non-dark colors on the
            // other, with the order swapped between them.
            option = rand.nextBoolean();
            if (option)
            { // dark zigzag
                colorPar[1].setValue(PMS.GetDarkColor(rand));
                colorPar[2].setValue(PMS.GetNonDarkColor(rand));
                colorPar[3].setValue(PMS.GetNonDarkColor(rand));
                colorPar[4].setValue(PMS.GetDarkColor(rand));
            }
            else // non dark zigzag
            {
                colorPar[1].setValue(PMS.GetNonDarkColor(rand));
                colorPar[2].setValue(PMS.GetDarkColor(rand));
                colorPar[3].setValue(PMS.GetDarkColor(rand));
                colorPar[4].setValue(PMS.GetNonDarkColor(rand));
            }
        }
    }

    @Override
    public int[] Apply(int[] pixels, int w, int h) {
        try {

            int r0 = 0, g0 = 0, b0 = 0;
            if ((colorPar[0] != null)) {
                r0 = colorPar[0].getRed();
                g0 = colorPar[0].getGreen();
                b0 = colorPar[0].getBlue();
            }
            float r1 = colorPar[1].getRed();
            float g1 = colorPar[1].getGreen();
            float b1 = colorPar[1].getBlue();
            float r2 = colorPar[2].getRed();
            float g2 = colorPar[2].getGreen();
            float b2 = colorPar[2].getBlue();
            float r3 = colorPar[3].getRed();
            float g3 = colorPar[3].getGreen();
            float b3 = colorPar[3].getBlue();
            float r4 = colorPar[4].getRed();
            float g4 = colorPar[4].getGreen();
            float b4 = colorPar[4].getBlue();
            for (int y = 0; y < h; y++) {
                // Vertical blend weights: at y = 0 the edge is fully the top color, and at y = h -
                // 1 fully the bottom one. For example, with h = 101 and y = 50 it is an even mix.
                float leftR = ((h - 1 - y) * r1 + y * r3) / (h - 1);
                float leftG = ((h - 1 - y) * g1 + y * g3) / (h - 1);
                float leftB = ((h - 1 - y) * b1 + y * b3) / (h - 1);
                float rightR = ((h - 1 - y) * r2 + y * r4) / (h - 1);
                float rightG = ((h - 1 - y) * g2 + y * g4) / (h - 1);
                float rightB = ((h - 1 - y) * b2 + y * b4) / (h - 1);
                for (int x = 0; x < w; x++) {
                    int r, g, b;
                    int c = y * w + x;
                    if(effectType == EffectType.GrammyArt)
                    {
                        final int opacity = intPar[0].getValue();
                        // For GrammyArt a negative opacity replaces the gradient with the
                        // Backcolor components; any other value uses the same blend as the plain
                        // branch.
                        r = opacity >= 0 ? (int) Math.min(255, (x * rightR + (w - 1 - x) * leftR) / (w - 1)) : r0;
                        g = opacity >= 0 ? (int) Math.min(255, (x * rightG + (w - 1 - x) * leftG) / (w - 1)) : g0;
                        b = opacity >= 0 ? (int) Math.min(255, (x * rightB + (w - 1 - x) * leftB) / (w - 1)) : b0;
                        pixels[c] = 255 << 24 | ((r << 16) & 0x00ff0000)
                                | ((g << 8) & 0x0000ff00)
                                | ((b ) & 0x000000ff);
                    }
                    else {
                        // Horizontal blend between the edge colors, capped at 255 before packing
                        // into a fully opaque ARGB pixel.
                        r = (int) Math.min(255, (x * rightR + (w - 1 - x) * leftR) / (w - 1));
                        g = (int) Math.min(255, (x * rightG + (w - 1 - x) * leftG) / (w - 1));
                        b = (int) Math.min(255, (x * rightB + (w - 1 - x) * leftB) / (w - 1));
                        pixels[c] = 255 << 24 | ((r << 16) & 0x00ff0000)
                                | ((g << 8) & 0x0000ff00)
                                | ((b) & 0x000000ff);
                    }
                }
            }

        } catch (Exception ex) {
        }
        // The pixels are filled in place; the return value carries the opacity as a one-element
        // array when it is below 100, and is null otherwise.
        if (intPar[0].getValue() < 100)
            return new int[]{intPar[0].getValue()};
        else
            return null;
    }

}
