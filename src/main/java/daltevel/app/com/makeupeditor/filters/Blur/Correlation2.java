/*
 * Base for separable blurs: one 1-D integer kernel is run along rows by ApplyX, then along columns
 * by ApplyY. Subclasses must call UpdateKernel before Apply, because both passes read factors and
 * size and fail without them. Each pass renormalizes by the sum of weights actually inside the
 * image, so borders are not darkened. All four ARGB channels are filtered the same way and clamped
 * to 0..255.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;

public abstract class Correlation2 extends Filter
{
    /**
     * Kernel weights of odd length size, symmetric around index size/2. div holds their full sum.
     */
    protected int[] factors;
    protected int div;
    protected int size;
    
    // Constructor
    public Correlation2() { }

    @Override
    public Bitmap Apply(Bitmap srcImage)
    {
        try
        {
            // The horizontal result is the input of the vertical pass and is recycled once that
            // pass has read it. Any failure yields null.
            Bitmap tmp = ApplyX(srcImage);

            if(tmp != null)
            {
                Bitmap dst = ApplyY(tmp);
                tmp.recycle();
                return dst;
            }
        }
        catch (Exception ex){}
        return null;
    }
    
    // Update Kernel
    protected void UpdateKernel(int radius)
    {
        try
        {
            // Even requests drop by one and small ones rise to 3: radius 10 gives length 9, and
            // radius 2 gives 3.
            int length = radius;
            if(length % 2 == 0)
                length--;

            if(length < 3)
                length = 3;

            factors = new int[length];
            size = length;
            int m = length / 2;

            // spread uses the requested radius, not the adjusted kernel length, unless that was raised to 3
            double s2 = 2.0 * Math.max(radius, length) * Math.max(radius, length);

            // Each weight equals exp(100·(m²−x²)/s2), so the outermost taps come out as 1 and the
            // center is the largest. For radius 5 (length 5, m 2, s2 50) the weights are 1, 403,
            // 2980, 403, 1.
            double z0 = Math.exp(100.0 * (m*m) / s2);
            factors[m] = (int)(z0);
            div = factors[m];

            for (int x = 1; x <= m; x++)
            {
                double z = Math.exp(100.0 * (-x * x) / s2);
                // The floor of 1 keeps every tap non-zero, even if rounding in the exp product
                // lands just below 1.
                int v = Math.max(1, (int)(z * z0));
                factors[m - x] = v;
                factors[m + x] = v;

                div += v + v;
            }
        }
        catch (Exception ex){}
    }

    // Apply X
    public Bitmap ApplyX(Bitmap srcImage)
    {
        int w = srcImage.getWidth(),h = srcImage.getHeight(),x, y, m, s, x2;

        int[] src = new int[w * h];
        int[] dst = new int[w * h];

        srcImage.getPixels(src,0,w,0,0,w,h);

        double r, g, b,a;

        // Reach is capped at half the width. Since M ≤ size/2, the index size/2 + s always stays
        // inside factors.
        int M = size / 2;
        if(M > w /2)
            M = w/2;

        int pixel;
        for (y = 0; y < h; y++)
            for (x = 0; x < w; x++)
            {
                m = 0;
                r = g = b = a = 0;

                for (s = -M; s <= M; s++)
                {
                    x2 = x + s;

                    // Taps outside the row are skipped, and m sums only the weights used, so an
                    // edge pixel is averaged over its in-image neighbours.
                    if (x2 < 0 || x2 >= w)
                        continue;
                    else
                    {
                        m     += factors[size / 2 + s];
                        pixel = src[y * w + x + s];
                        a     += ((pixel >> 24) & 0xff) * factors[size / 2 + s];
                        r     += ((pixel >> 16) & 0xff) * factors[size / 2 + s];
                        g     += ((pixel >> 8) & 0xff) * factors[size / 2 + s];
                        b     += (pixel & 0xff) * factors[size / 2 + s];
                    }
                }

                // The center tap is always inside the image and has weight at least 1, so m is
                // positive here.
                if (m != 0)
                {
                    r /= m;
                    g /= m;
                    b /= m;
                    a /= m;
                }

                // clamp channels to 0..255
                a = Math.max(0, Math.min(255, a));
                r = Math.max(0, Math.min(255, r));
                g = Math.max(0, Math.min(255, g));
                b = Math.max(0, Math.min(255, b));

                // Channels are cast to int after clamping and packed back as ARGB.
                dst[y * w + x] = (int)a << 24 & 0xFF000000 |
                                 (int)r << 16 & 0xFF0000 |
                                 (int)g << 8 & 0xFF00 |
                                 (int)b & 0xFF;
            }

        return Bitmap.createBitmap(dst,w,h, Bitmap.Config.ARGB_8888);
    }

    // Apply Y
    public Bitmap ApplyY(Bitmap srcImage)
    {
        int w = srcImage.getWidth(),h = srcImage.getHeight(),x, y, m, s, y2;

        int[] src = new int[w * h];
        int[] dst = new int[w * h];

        srcImage.getPixels(src,0,w,0,0,w,h);

        double r, g, b,a;

        // Same as ApplyX but along columns, with reach capped at half the height.
        int M = size / 2;
        if(M > h /2)
            M = h/2;

        int pixel;
        for (y = 0; y < h; y++)
            for (x = 0; x < w; x++)
            {
                m = 0;
                r = g = b = a = 0;

                for (s = -M; s <= M; s++)
                {
                    y2 = y + s;

                    if (y2 < 0 || y2 >= h)
                        continue;
                    else
                    {
                        m     += factors[size / 2 + s];
                        // Steps by whole rows: s rows up or down in the same column.
                        pixel = src[(y + s) * w + x];
                        a     += ((pixel >> 24) & 0xff) * factors[size / 2 + s];
                        r     += ((pixel >> 16) & 0xff) * factors[size / 2 + s];
                        g     += ((pixel >> 8) & 0xff) * factors[size / 2 + s];
                        b     += (pixel & 0xff) * factors[size / 2 + s];
                    }
                }

                if (m != 0)
                {
                    r /= m;
                    g /= m;
                    b /= m;
                    a /= m;
                }

                // clamp channels to 0..255
                a = Math.max(0, Math.min(255, a));
                r = Math.max(0, Math.min(255, r));
                g = Math.max(0, Math.min(255, g));
                b = Math.max(0, Math.min(255, b));

                dst[y * w + x] = (int)a << 24 & 0xFF000000 |
                                 (int)r << 16 & 0xFF0000 |
                                 (int)g << 8 & 0xFF00 |
                                 (int)b & 0xFF;
            }

        return Bitmap.createBitmap(dst,w,h, Bitmap.Config.ARGB_8888);
    }
}
