/*
 * Fills the whole image with a conical (angular) gradient around a center point given as
 * percentages of width and height. The sweep is cut into equal sectors that alternate direction
 * between the two colors, so neighboring sectors mirror each other. RandomValues resets the start
 * angle to 90, picks a sector count and sets one dark and one non-dark color.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class ConicalGradient extends Filter {
    public ConicalGradient() {
        effectType = EffectType.ConicalGradient;

        intPar[0] = new IntParameter("X", "%", 50, 0, 100);
        intPar[1] = new IntParameter("Y", "%", 50, 0, 100);
        intPar[2] = new IntParameter("Start Angle", "", 90, 0, 360);
        intPar[3] = new IntParameter("Repeats", "", 1, 0, 100);

        colorPar[0] = new ColorParameter("Color1", Color.WHITE);
        colorPar[1] = new ColorParameter("Color2", Color.BLACK);
    }

    @Override
    public void RandomValues(boolean onlyColors) {
        intPar[2].setValue(90);
        // Repeats is 1 when random(50) holds, otherwise 2 when random(25) holds, otherwise 0 to 20
        // from nextInt(21).
        boolean random = random(50);
        if (random) {
            intPar[3].setValue(1);
        } else if (random(25))
            intPar[3].setValue(2);
        else
            intPar[3].setValue(rand.nextInt(21));

        colorPar[0].setValue(PMS.GetDarkColor(rand));
        colorPar[1].setValue(PMS.GetNonDarkColor(rand));
    }


    @Override
    public int[] Apply(int[] pixels, int w, int h) {
        try {
            float xpos = w * intPar[0].getValue() / 100.0f;
            float ypos = h * intPar[1].getValue() / 100.0f;
            // Sector count: Repeats 0 gives 1 sector, so a single sweep around the circle.
            // Otherwise it is Repeats times 2, for example 1 gives 2 and 3 gives 6.
            int repeats = intPar[3].getValue() + 1;
            if (repeats > 1) {
                repeats = (repeats - 1) * 2;
            }
            int startangle = intPar[2].getValue();
            double StartAngle = (((double) startangle) * 2 * Math.PI
                    / 360) + 0.001;
            double partAngle = (2 * Math.PI / (double) repeats);
            float color1r = colorPar[0].getRed();
            float color1g = colorPar[0].getGreen();
            float color1b = colorPar[0].getBlue();
            float color2r = colorPar[1].getRed();
            float color2g = colorPar[1].getGreen();
            float color2b = colorPar[1].getBlue();


            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    try {
                        // atan2 gets dx first, so angle 0 points straight down from the center and
                        // grows toward positive x. The start angle is subtracted, and the result
                        // is wrapped into 0 to 2π.
                        double angle = Math.atan2(i - xpos, j - ypos)
                            - StartAngle;
                        while (angle < 0) {
                            angle += (2 * Math.PI);
                        }
                        while (angle > (2 * Math.PI))
                            angle -= (2 * Math.PI);

                        // 0 <= angle <= 2PI
                        int partnr = (int) (angle / partAngle);

                        while (angle > partAngle)
                            angle -= partAngle;

                        // Even sectors run from color1 at their start to color2 at their end, and
                        // odd sectors run the other way. An offset of exactly 0 takes the second
                        // branch and yields color2.
                        if ((partnr % 2 == 0) && !(angle <= 0)) {
                            double r = (color1r * (partAngle - angle)
                                    + color2r * angle) / partAngle;
                            double g = (color1g * (partAngle - angle)
                                    + color2g * angle) / partAngle;
                            double b = (color1b * (partAngle - angle)
                                    + color2b * angle) / partAngle;
                            pixels[j * w + i] = 255 << 24 | (((int) (r) << 16) & 0x00ff0000)
                                    | (((int) (g) << 8) & 0x0000ff00)
                                    | (((int) (b)) & 0x000000ff);
                        } else {
                            double r = (color2r * (partAngle - angle)
                                    + color1r * angle) / partAngle;
                            double g = (color2g * (partAngle - angle)
                                    + color1g * angle) / partAngle;
                            double b = (color2b * (partAngle - angle)
                                    + color1b * angle) / partAngle;
                            pixels[j * w + i] = 255 << 24 | (((int) (r) << 16) & 0x00ff0000)
                                    | (((int) (g) << 8) & 0x0000ff00)
                                    | (((int) (b)) & 0x000000ff);
                        }

                    }  catch (Exception ex) {
                    // Any per-pixel exception stops the fill and returns the array with only the
                    // pixels written so far changed.
                    return pixels;
                }
                }
            }
            return pixels;
        } catch (Exception ex) {
        }
        return pixels;
    }
}
