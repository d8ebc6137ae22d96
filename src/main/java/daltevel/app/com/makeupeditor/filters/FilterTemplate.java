/*
 * Skeleton filter with one int, one bool and one color parameter and no effect type. Both Apply
 * overloads walk every pixel, split it into alpha, red, green and blue, and pack the same four
 * channels back, so the pixels come out unchanged. Apply2 instead creates a bitmap from the color
 * and bool parameters through MyImage.NewImage and draws the source over it at the origin.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class FilterTemplate extends Filter {

    public FilterTemplate() {

        effectType = Filter.EffectType.None;

        // The int parameter defaults to 50 within 0..100. Apply2 reads only the color and bool
        // parameters.
        intPar[0] = new IntParameter( "Int", "", 50, 0, 100 );
        boolPar[0] = new BoolParameter("Bool" , true);

        colorPar[ 0 ] = new ColorParameter( "Color" , Color.BLACK );
    }

    public void RandomValues( boolean randomizeList ) {
        super.RandomValues( randomizeList );

    }

    @Override
    public Bitmap Apply( Bitmap image ) {
        // Any exception, such as getWidth on a null bitmap, makes the method return null instead
        // of a bitmap.
        try {
            int[] pixels, result;
            int R, B, G, A, wd, ht;

            wd = image.getWidth();
            ht = image.getHeight();

            pixels = new int[wd * ht];
            result = new int[wd * ht];

            image.getPixels(pixels, 0, wd, 0, 0, wd, ht);

            for (int y = 0; y < ht; y++) {
                for (int x = 0; x < wd; x++) {

                    // Row-major index that matches the stride wd passed to getPixels: pixel x=3,
                    // y=2 in a 10-wide image is at 23.
                    int idx = y * wd + x;
                    int color = pixels[idx];

                    A = (color >> 24) & 0xff;
                    R = (color >> 16) & 0xff;
                    G = (color >> 8) & 0xff;
                    B = color & 0xff;

                    // Repacking the channels in the same order rebuilds the original int, so
                    // result mirrors pixels; ARGB_8888 below keeps all four channels.
                    result[ idx ] = (A << 24) | (R << 16) | (G << 8) | B ;
                }
            }
            return Bitmap.createBitmap( result, wd, ht, Bitmap.Config.ARGB_8888);
        }
        catch( Exception ex ) {
            return null;
        }
    }

    public Bitmap Apply2( Bitmap image ) {
        try {

            int w = image.getWidth();
            int h = image.getHeight();

            // The new bitmap has the source's size, so the source drawn at 0,0 covers all of it.
            Bitmap output = MyImage.NewImage(w, h, colorPar[0].getValue(), boolPar[0].value);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(image, 0, 0, paint);

            return output;
        }
        catch( Exception ex ) {
            return null;
        }
    }


    public int[] Apply( int[] pixels, int w, int h ) {

        int R, B, G, A;

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {

                int idx = y * w + x;
                // Works in place on the caller's array; when w*h exceeds pixels.length, the
                // out-of-range index is swallowed and that pixel is skipped.
                try {
                    int color = pixels[idx];

                    A = (color >> 24) & 0xff;
                    R = (color >> 16) & 0xff;
                    G = (color >> 8) & 0xff;
                    B = color & 0xff;

                    pixels[idx] = (A << 24) | (R << 16) | (G << 8) | B ;
                }
                catch(Exception ex) { }
            }
        }
        return null;
    }
}
