/*
 * Gives an oil-paint look. For each pixel, the neighbors within a square brush are binned by
 * luminance into Coarseness+1 levels, and the pixel takes the average color of the most populated
 * bin while keeping its own alpha. The result is a new ARGB_8888 bitmap, or null if anything
 * throws.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import java.util.Arrays;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class OilPainting extends Filter {


    public OilPainting(){
        this.effectType = EffectType.OilPainting;
        // Brush Size is the radius, so 4 scans a 9x9 window; the work per pixel grows with the
        // square of this value.
        intPar[0] = new IntParameter("Brush Size", "", 4, 1, 8);
        intPar[1] = new IntParameter("Coarseness","", 50,3,255);
    }

    @Override
    public Bitmap Apply(Bitmap bmp) {
        try {
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            int imageSize = w * h;
            int[] pixels = new int[imageSize];
            int[] dst = new int[imageSize];
            bmp.getPixels(pixels, 0, w, 0, 0, w, h);

            // Levels run from 0 to Coarseness inclusive, so the arrays need Coarseness + 1 slots.
            int levels = intPar[1].getValue() + 1; //number of intensity levels
            final int intensityCount[] = new int[levels];
            final int sumRed[] = new int[levels];
            final int sumGreen[] = new int[levels];
            final int sumBlue[] = new int[levels];

            int index;

            int brushRadius = intPar[0].getValue();

            //apply algorithm
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // The histograms are shared across pixels and must be cleared before each one.
                    Arrays.fill(intensityCount, 0);
                    Arrays.fill(sumRed, 0);
                    Arrays.fill(sumGreen, 0);
                    Arrays.fill(sumBlue, 0);

                    //find intensities of neighbor pixels
                    for (int i = 0; i < 2 * brushRadius + 1; i++) {
                        int iy = y + i - brushRadius;
                        // Rows above the image are skipped and the loop stops past the bottom, so
                        // edge pixels use a clipped window. The centre pixel is always included.
                        if (0 > iy) continue;
                        if (iy > h - 1) break;
                        for (int j = 0; j < 2 * brushRadius + 1; j++) {
                            int ix = x + j - brushRadius;
                            if (0 > ix) continue;
                            if (ix > w - 1) break;

                            int rgb = pixels[iy * w + ix];

                            int r = (rgb >> 16) & 0xFF;
                            int g = (rgb >> 8) & 0xFF;
                            int b = rgb & 0xFF;

                            //get pixel intensity in 0-levels range
                            int currentIntensity = (b * 114 + g * 587 + r * 299) * intPar[1].getValue() / (255 * 1000);

                            //accumulate pixel intensity and colors
                            intensityCount[currentIntensity]++;
                            sumRed[currentIntensity] += r;
                            sumGreen[currentIntensity] += g;
                            sumBlue[currentIntensity] += b;
                        }
                    }

                    int maxIntensityValue = 0;
                    int maxIntensityIndex = 0;

                    //find max
                    for (int i = 0; i <= intPar[1].getValue(); i++) {
                        if (intensityCount[i] > maxIntensityValue) {
                            maxIntensityValue = intensityCount[i];
                            maxIntensityIndex = i;
                        }
                    }

                    index = y * w + x;

                    // maxIntensityValue is at least 1, because the centre pixel is always counted,
                    // so these divisions are defined.
                    dst[index] = pixels[index] & 0xFF000000;
                    dst[index] |= (sumRed[maxIntensityIndex] / maxIntensityValue) << 16 & 0x00FF0000;
                    dst[index] |= (sumGreen[maxIntensityIndex] / maxIntensityValue) << 8 & 0x0000FF00;
                    dst[index] |= sumBlue[maxIntensityIndex] / maxIntensityValue & 0x000000FF;

                }
            }
            return Bitmap.createBitmap(dst, w, h, Config.ARGB_8888);
        }
        catch(Exception ex) { return null;}
    }
}
