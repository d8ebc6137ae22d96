/*
 * Blurs while keeping edges: each channel of a pixel averages only those neighbours whose same
 * channel lies within Threshold of the center's value. Strong jumps in a channel are therefore
 * left out of the mean. The horizontal pass is the overridden ApplyX. The vertical pass reuses it
 * on an image rotated 90 degrees and then rotates back by 270, instead of having its own column
 * pass. Kernel weights come from the inherited UpdateKernel.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class EdgePreservingBlur extends Correlation2
{
    // Constructor
    public EdgePreservingBlur()
    {
        effectType = EffectType.EdgePreservingBlur;
        // Radius feeds UpdateKernel directly as the kernel length, so 20 becomes 19 taps.
        // Threshold is compared against 0..255 channel differences.
        intPar[0] = new IntParameter("Radius","px",20,5,200);
        intPar[1] = new IntParameter("Threshold","",10,0,100);
    }

    @Override
    public Bitmap Apply(Bitmap srcImage)
    {
        try
        {
            int r = intPar[0].getValue();

            // A zero radius returns an untouched copy and skips all kernel work.
            if(r == 0)
                return MyImage.Clone(srcImage);

            // Must precede both ApplyX calls, which read factors and size.
            UpdateKernel(r);

            Bitmap dstImageH = ApplyX(srcImage);

            if(dstImageH != null)
            {
                // rotate 90
                RotateFlip rFlip;

                // After rotating, image columns become rows, so the second ApplyX filters what
                // were the original columns. Its reach is capped by the rotated width, which is
                // the original height.
                rFlip = new RotateFlip(EffectType.Rotate90);
                Bitmap dst = rFlip.Apply(dstImageH);
                dstImageH = MyImage.DisposeBitmap(dstImageH);
                if(dst != null)
                {
                    // vertical
                    dstImageH = ApplyX(dst);
                    dst.recycle();
                    if(dstImageH != null)
                    {
                        // rotate 270
                        rFlip = new RotateFlip(EffectType.Rotate270);
                        // Rotating 270 undoes the earlier 90, giving the original orientation and
                        // size.
                        dst = rFlip.Apply(dstImageH);
                        dstImageH.recycle();
                        return dst;
                    }
                }
            }
            return dstImageH;
        }
        catch (Exception ex){}
        // On an exception the source bitmap itself is returned, not a copy or null.
        return srcImage;
    }

    // Apply X

    @Override
    public Bitmap ApplyX(Bitmap srcImage)
    {
        int w = srcImage.getWidth(),h = srcImage.getHeight(),x, y, m, s, x2;

        int[] src = new int[w * h];
        int[] dst = new int[w * h];

        srcImage.getPixels(src,0,w,0,0,w,h);

        // With threshold 0, only neighbours whose channel exactly equals the center's are
        // averaged.
        int threshold = intPar[1].getValue();

        int a,r, g, b;

        int pixel,A,R,G,B;
        double sumA,sumR,sumG,sumB;
        int mA,mR,mG,mB;

        // Same reach rule as the base pass: M never exceeds size/2 or half the width.
        int M = size / 2;
        if(M > w /2)
            M = w/2;

        int index;
        for (y = 0; y < h; y++)
            for (x = 0; x < w; x++)
            {
                index = y * w + x;

                pixel   = src[index];
                A       = (pixel >> 24) & 0xff;
                R       = (pixel >> 16) & 0xff;
                G       = (pixel >> 8) & 0xff;
                B       = pixel & 0xff;

                mA = mR = mG = mB = 0;
                sumA = sumR = sumG = sumB = 0;

                for (s = -M; s <= M; s++)
                {
                    x2 = x + s;

                    if (x2 < 0 || x2 >= w)
                        continue;
                    else
                    {
                        // index + s stays in the same row because x2 has just been checked against
                        // the row bounds.
                        pixel = src[index + s];

                        a       = (pixel >> 24) & 0xff;
                        r       = (pixel >> 16) & 0xff;
                        g       = (pixel >> 8) & 0xff;
                        b       = pixel & 0xff;

                        // With threshold 10 and center red 100, a neighbour with red 108 adds to
                        // the red sum while one with red 115 does not. Each channel decides
                        // separately.
                        m       = factors[size / 2 + s];

                        // A
                        if(Math.abs(a-A) <= threshold)
                        {
                            sumA += a * m;
                            mA += m;
                        }
                        // R
                        if(Math.abs(r-R) <= threshold)
                        {
                            sumR += r * m;
                            mR += m;
                        }

                        // G
                        if(Math.abs(g-G) <= threshold)
                        {
                            sumG += g * m;
                            mG += m;
                        }

                        // B
                        if(Math.abs(b-B) <= threshold)
                        {
                            sumB += b * m;
                            mB += m;
                        }
                    }
                }

                // A
                if (mA != 0)
                    sumA /= mA;

                // R
                if (mR != 0)
                    sumR /= mR;

                // G
                if (mG != 0)
                    sumG /= mG;

                // B
                if (mB != 0)
                    sumB /= mB;

                // A
                sumA = Math.max(0, Math.min(255, sumA));

                // R
                sumR = Math.max(0, Math.min(255, sumR));

                // G
                sumG = Math.max(0, Math.min(255, sumG));

                // B
                sumB = Math.max(0, Math.min(255, sumB));

                // Each channel is divided by its own accepted weight. The center pixel always
                // passes its own test, so every divisor includes at least the center weight.
                dst[index] = (int)sumA << 24 & 0xFF000000 |
                             (int)sumR << 16 & 0xFF0000 |
                             (int)sumG << 8 & 0xFF00 |
                             (int)sumB & 0xFF;
            }

        return Bitmap.createBitmap(dst,w,h, Bitmap.Config.ARGB_8888);
    }
}
