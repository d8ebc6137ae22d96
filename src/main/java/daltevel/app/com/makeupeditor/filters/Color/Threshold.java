/*
 * Turns an image into two colors by comparing each pixel's weighted gray level with a threshold.
 * Just above the threshold, a band of ten gray levels gets a graded result instead of a hard
 * switch. The constructors set the parameters, RandomValues picks a dark and a non-dark color, and
 * Apply rewrites the packed ARGB array in place and returns it. With transparency on, only the
 * Foreground color is drawn, and the band grades alpha instead of color.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;

/**
 * Apply ignores any exception thrown while processing and returns pix with whatever pixels were
 * already changed.
 */
public class Threshold extends Filter {

    // metoda konstruktoru obiektu
    public Threshold() {
        // typ efektu
        effectType = EffectType.Threshold;

        // liczba i lista parametrów
        intPar[0] = new ThresholdParameter();
        // In Apply, transparency forces the color swap, and the swap flag then only chooses which
        // side of the threshold turns transparent.
        boolPar[0] = new BoolParameter("Swap colors", false);
        boolPar[1] = new TransparentParameter(false);
        // By default this color is painted on pixels below the threshold.
        colorPar[0] = new ColorParameter("Foreground", 0xff000000);
        colorPar[1] = new BackColorParameter();
    }

    // metoda konstruktoru klasy
    public Threshold(int value) {
        // wywołanie konstruktora domyślnego
        this();

        // ustawienie wartości pierwszego (zerowego) parametru
        intPar[0].setValue(value);
    }

    // metoda generuje losowe wartości parametrów
    @Override
    public void RandomValues(boolean onlyIntens) {
        // ustawienie losowych kolorów
        boolPar[0].value = false;
        // Swap is cleared, onlyIntens is ignored and the transparency flag keeps its value.
        colorPar[0].setValue(PMS.GetDarkColor(rand));
        colorPar[1].setValue(PMS.GetNonDarkColor(rand));
    }

    // metoda wykonuje filtr
    @Override
    public int[] Apply(int[] pix, int W, int H) {
        // próba wykonania efektu
        try {
            // pobierz parametry
            int threshold = intPar[0].getValue();
            boolean swapColors = boolPar[0].value;
            boolean transparent = boolPar[1].value;
            int fr = colorPar[0].getRed();
            int fg = colorPar[0].getGreen();
            int fb = colorPar[0].getBlue();
            int br = colorPar[1].getRed();
            int bg = colorPar[1].getGreen();
            int bb = colorPar[1].getBlue();

            // zamień kolory, jeżeli nie wybrano zamiany lub włączono przezroczystość
            if (!swapColors || transparent) {
                // After this swap, br/bg/bb hold the Foreground color in the default case and
                // whenever transparency is on, and fr/fg/fb hold the other color.
                int t = fr;
                fr = br;
                br = t;
                t = fg;
                fg = bg;
                bg = t;
                t = fb;
                fb = bb;
                bb = t;
            }

            // pobieranie tablic RGB
            float[] r = Grayscale.redValues();
            float[] g = Grayscale.greenValues();
            float[] b = Grayscale.blueValues();
            int gray, p;

            // bez przezroczystości
            if (!transparent) {
                // efekt typowy
                for (int i = 0; i < pix.length; i++) {
                    p = pix[i];
                    float sum = r[(p >> 16) & 0xff] + g[(p >> 8) & 0xff] + b[(p) & 0xff];
                    if (sum < threshold) {
                        // Only the RGB bits are replaced, so the pixel's own alpha is kept.
                        pix[i] &= ~0xffffff;
                        pix[i] |= ((br << 16) & 0xff0000);
                        pix[i] |= ((bg <<  8) & 0xff00);
                        pix[i] |= ( bb & 0xff);
                    } else if ((sum -= threshold) <= 10) {
                        // Example: threshold 128 and gray 133 give sum 5 and rest 5, an even mix;
                        // gray exactly 128 gives pure br.
                        float rest = 10 - sum;
                        int r2 = (int)((fr * sum + br * rest) / 10) << 16 & 0xff0000;
                        int g2 = (int)((fg * sum + bg * rest) / 10) << 8  & 0xff00;
                        int b2 = (int)((fb * sum + bb * rest) / 10) & 0xff;
                        pix[i] = (pix[i] & ~0xffffff) | r2 | g2 | b2;
                    } else {
                        pix[i] &= ~0xffffff;
                        pix[i] |= ((fr << 16) & 0xff0000);
                        pix[i] |= ((fg <<  8) & 0xff00);
                        pix[i] |= ( fb        & 0xff);
                    }

                }
            } else {
                // efekt z przezroczystością
                for (int i = 0; i < pix.length; i++) {
                    p = pix[i];
                    gray = (int) (r[(p >> 16) & 0xff] + g[(p >> 8) & 0xff] + b[(p) & 0xff]);
                    if (swapColors) {
                        if (gray < threshold) {
                            // Below the threshold the whole pixel, alpha included, becomes zero.
                            pix[i] = 0;
                        } else if (gray - threshold <= 10) {
                            // Alpha grows with the distance above the threshold, e.g. 4 above
                            // gives 4 * 255 / 10 = 102.
                            pix[i] = (((gray - threshold) * 255 / 10) << 24) & 0xff000000;
                            pix[i] |= ((br << 16) & 0xff0000);
                            pix[i] |= ((bg <<  8) & 0xff00);
                            pix[i] |= ( bb & 0xff);
                        } else {
                            pix[i] &= ~0xffffff;
                            pix[i] |= ((br << 16) & 0xff0000);
                            pix[i] |= ((bg <<  8) & 0xff00);
                            pix[i] |= ( bb & 0xff);
                        }
                    } else {
                        if (gray < threshold) {
                            pix[i] &= ~0xffffff;
                            pix[i] |= ((br << 16) & 0xff0000);
                            pix[i] |= ((bg <<  8) & 0xff00);
                            pix[i] |= ( bb & 0xff);
                        } else if (gray - threshold <= 10) {
                            // Alpha falls instead, e.g. 4 above gives 255 - 102 = 153, and pixels
                            // past the band become zero.
                            pix[i] = ((255 - (gray - threshold) * 255 / 10) << 24) & 0xff000000;
                            pix[i] |= ((br << 16) & 0xff0000);
                            pix[i] |= ((bg <<  8) & 0xff00);
                            pix[i] |= ( bb & 0xff);
                        } else {
                            pix[i] = 0;
                        }
                    }
                }
            }
        } catch (Exception e) {}

        // zwróć rezultat
        return pix;
    }
}
