/*
 * Smears each pixel along a straight line at the chosen angle by averaging 2·radius + 1 samples on
 * both sides of it. It reads from a copy of the source, so samples never see already-blurred
 * values. Only RGB is averaged; each output pixel keeps its source alpha. A radius of 0 returns a
 * copy, and any exception returns null.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class MotionBlur extends Filter
{
    public MotionBlur()
    {
        effectType = EffectType.MotionBlur;
        intPar[0] = new AngleParameter(0,0,180);
        intPar[1] = new IntParameter("Radius","px",10,0,100);
    }

    @Override
    public Bitmap Apply(Bitmap srcImage)
    {
        try
        {
            int angle = intPar[0].getValue();
            int radius = intPar[1].getValue();

            if(radius == 0)
                return MyImage.Clone(srcImage);

            int width = srcImage.getWidth(), height = srcImage.getHeight();
            int[] src = new int[width * height];
            int[] dst = new int[width * height];

            srcImage.getPixels(src, 0, width, 0, 0, width, height);

            // Angle 0 gives alpha = π, so cos = −1 and sin ≈ 0, which is a horizontal smear. Angle
            // 90 gives π/2, which is vertical.
            double alpha = (double)(180 - angle) / 180.0 * Math.PI;

            double cos = Math.cos(alpha);
            double sin = Math.sin(alpha);

            int i, x2, y2;
            int r, g, b, num;

            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++)
                {
                    r = g = b = num = 0;

                    for (i = -radius; i < radius + 1; i++)
                    {
                        // Offsets are truncated toward zero, so at angle 45 several neighbouring i
                        // may land on the same pixel and count more than once.
                        x2 = x + (int)(i * cos);
                        y2 = y + (int)(i * sin);

                        // Samples off the image are dropped, and num counts only the ones used, so
                        // the divisor shrinks near the borders.
                        if (x2 >= 0 && x2 < width && y2 >= 0 && y2 < height)
                        {
                            r += (src[y2 * width + x2] >> 16) & 0xff;
                            g += (src[y2 * width + x2] >> 8) & 0xff;
                            b += src[y2 * width + x2] & 0xff;
                            num++;
                        }
                    }

                    // The i = 0 sample is the pixel itself and always in bounds, so num is at
                    // least 1 in the averaging branch.
                    if (num == 0)
                        dst[y * width + x] = src[y * width + x];
                    else
                        dst[y * width + x] = (src[y * width + x] >> 24 & 0xFF) << 24 & 0xFF000000 |
                                             r / num << 16 & 0xFF0000 |
                                             g / num << 8 & 0xFF00 |
                                             b / num & 0xFF;
                }

            return Bitmap.createBitmap(dst, width, height, Bitmap.Config.ARGB_8888);
        }
        catch(Exception ex){ }
        return null;
    }
}
