/*
 * Gaussian blur that picks between a full-resolution pass and a cheaper one: downscale, blur with
 * a shorter kernel, then stretch back with bilinear filtering. Both paths run the separable X/Y
 * passes from the base class.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.filters.Image.Resize;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class GaussianBlur extends Correlation2
{
    private Resize resize = new Resize();
    private boolean exact = false;
    // Constructor
    public GaussianBlur() { this(false,10); }
    public GaussianBlur(int radius) { this(false, radius); }

    public GaussianBlur(boolean exact,int radius)
    {
        effectType = EffectType.GaussianBlur;
        this.exact = exact;
        intPar[0] = new IntParameter("Radius","px",radius,1,200);
        // Sets the owned Resize to option index 6 for the downscaling step.
        resize.listPar[0].setValue(6);
    }

    @Override
    public Bitmap Apply(Bitmap srcImage)
    {
        int radius = intPar[0].getValue();
        int w = srcImage.getWidth();
        int h = srcImage.getHeight();

        // The full-resolution path is taken when asked for or when the image is too small to
        // shrink. A radius reaching half a side also forces it. Radius 10 then gives a 21-tap
        // kernel.
        if(exact || w < 64 || h < 64 || radius >= w/2 || radius >= h/2)
        {
            UpdateKernel(radius*2 + 1);
            return MyImage.Clone(super.Apply(srcImage));
        }
        else
        {
            // On the reduced image the kernel length is just the radius (10 gives 9 taps), since
            // each tap there covers more source pixels.
            UpdateKernel(radius);
            Bitmap tmp = resize.Apply(srcImage);
            Bitmap dstImage = super.Apply(tmp);
            tmp.recycle();

            Bitmap dst = MyImage.NewImage(w,h);
            Canvas canvas = new Canvas(dst);
            Paint paint = new Paint();
            // Filtering smooths the enlargement from the blurred small image back to w × h.
            paint.setFilterBitmap(true);
            Rect src = new Rect(0, 0,dstImage.getWidth(), dstImage.getHeight());
            Rect dest = new Rect(0,0,w,h);
            canvas.drawBitmap(dstImage, src, dest, paint);
            dstImage.recycle();
            return dst;
        }
    }
}
