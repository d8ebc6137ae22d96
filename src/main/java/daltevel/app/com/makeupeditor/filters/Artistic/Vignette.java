/*
 * Darkens the picture toward its edges. It builds a black mask whose alpha grows linearly beyond
 * an inner radius, softens it with a Gaussian blur, and stretches it over a copy of the source.
 * The Size slider sets how far the dark band reaches inward, and opacity caps its strength.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class Vignette extends Filter
{
    public Vignette()
    {
        effectType = EffectType.Vignette;
        intPar[0] = new IntParameter("Size","%",50,1,100);
        intPar[1] = new OpacityParameter(75);
    }

    @Override
    public void RandomValues(boolean randomColor)
    {
        setRandomInt(0,20,80);
        setRandomInt(1,50,100);
    }

    @Override
    public Bitmap Apply(Bitmap srcImage)
    {
        try
        {
            int size = intPar[0].getValue();
            int opacity = intPar[1].getValue();

            // The mask is built at a quarter of each side, which cuts the per-pixel distance work
            // by 16. Later bilinear stretching and the blur hide the low resolution.
            int w = srcImage.getWidth()/4,h = srcImage.getHeight()/4,x, y;

            int[] dst = new int[w*h];

            float inner,r,outer;
            float alpha;
            float xm,ym;
            // A larger Size shrinks the untouched inner circle: size 50 puts inner at r/2, and
            // outer is the width of the falloff band.
            r = MyMath.Pythagoras(w,h)/2f;
            inner       = (100 - size) * r/100;
            outer       = r - inner;
            xm          = w/2;
            ym          = h/2;

            for(y=0; y<h; y++)
                for(x=0; x<w; x++)
                {
                    r = MyMath.Pythagoras(x-xm,y-ym);
                    if(r > inner)
                    {
                        // At size 50 and opacity 75, a pixel at 0.75·r is a quarter r past inner
                        // over a band of r/2, so alpha is 255·75·0.5/100 ≈ 95.
                        if(opacity < 100)
                            alpha = 255 * opacity * (r - inner) / outer / 100;
                        else
                            alpha = 255*(r - inner)/outer;

                        // RGB stays zero, so the mask only darkens where alpha is set.
                        dst[y * w + x] = (int)alpha << 24 & 0xFF000000;
                    }
                    else
                        dst[y * w + x] = 0;
                }

            Bitmap mask = Bitmap.createBitmap(dst, w, h, Bitmap.Config.ARGB_8888);
            // Blurring the small mask removes the ring edge at the inner radius before it is
            // scaled up.
            Bitmap dstImage = new GaussianBlur(true,50).Apply(mask);
            mask.recycle();

            Bitmap copy = MyImage.Clone(srcImage);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            // The source rectangle is the quarter-size mask and the destination is the full image,
            // so the draw scales it up with filtering.
            Rect src = new Rect(0, 0, w, h);
            Rect dest = new Rect(0, 0, srcImage.getWidth(), srcImage.getHeight());
            canvas.drawBitmap(dstImage, src, dest, paint);
            dstImage.recycle();
            return copy;
        }
        catch(Exception ex){}
        return null;
    }
}
