/*
 * Puts a picture inside a decorative frame. Apply builds a larger white canvas sized from the
 * border percentages and hands it to another filter, which paints the frame. It then draws the
 * source picture inset by the same share, optionally translucent. For every shape except Square,
 * it rounds the result's corners. The source bitmap and the intermediate bitmaps are released
 * along the way.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Tools.RoundCorner;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Frame extends Filter {

    /**
     * Rounds the corners of the framed result; its first int parameter is set to 25 once in the
     * constructor.
     */
    private RoundCorner roundCorner;

    public Frame() {
        effectType = Filter.EffectType.Frame;

        intPar[0] = new IntParameter("Horizontal", "%", 10, 1, 100 );
        intPar[1] = new IntParameter("Vertical", "%", 10, 1, 100 );
        intPar[2] = new OpacityParameter();
        boolPar[0] = new BoolParameter("Vertical = Horizontal", true);
        // Shape indices 0..3 are Oval, Rounded, Heart and Square; Apply only treats index 3
        // differently.
        listPar[0] = new ListParameter("Shape", 0, new String[] { "Oval", "Rounded", "Heart", "Square" }, false );

        roundCorner = new RoundCorner(Filter.EffectType.RoundCorner);
        roundCorner.intPar[0].setValue(25);
    }

    @Override
    public void RandomValues(boolean randomizeList) {
        super.RandomValues(randomizeList);

        // After the base randomization, the two border percentages are set again through
        // setRandomInt with 5 and 15.
        setRandomInt(0, 5, 15);
        setRandomInt(1, 5, 15);
    }

    public Bitmap Apply(Bitmap image, Filter filter) {
        if (image == null)
            return null;

        try {
            int w = image.getWidth();  //source image w
            int h = image.getHeight();  //source image h

            int b1 = intPar[0].getValue();
            int b2 = intPar[1].getValue();

            // Border widths are percentages of the source size per side: w=1000 and b1=10 give
            // dw=100.
            int dw = (w * b1) / 100;
            // the horizontal border is used on both axes while they are tied
            int dh = boolPar[0].value ? dw : h * b2 / 100;

                // Doubled to cover the left and right borders. dh stays single and is doubled in
                // the height term below, so a 1000x800 source with tied 10% borders targets
                // 1200x1000.
                dw = dw * 2;

                Point targetSize = new Point(w + dw, dh * 2 + h);
                int maxSize = Globals.MaxSize();

                // Oversized targets are reduced by MyImage.GetMaxSize. The inset below is taken
                // from the frame's actual size, so the border keeps its share.
                if (targetSize.x > maxSize || targetSize.y > maxSize)
                    targetSize = MyImage.GetMaxSize(targetSize.x, targetSize.y);

                    Bitmap temp = MyImage.NewImage(targetSize.x, targetSize.y, Color.WHITE, false);

                    // Without a frame filter, the source is returned untouched and is not
                    // released.
                    if (filter != null) {
                        Bitmap frame = filter.Apply(temp);
                        MyImage.DisposeBitmap(temp);

                        int shape = listPar[0].getValue();
                                Canvas canvas = new Canvas(frame);
                                Paint paint = new Paint();
                                paint.setFilterBitmap(true);

                                // Opacity under 100 lowers the alpha of the drawn picture, e.g. 50
                                // gives 127; at 100 the paint stays opaque.
                                if (intPar[2].getValue() < 100) {
                                    paint.setAlpha(intPar[2].getValue() * 255 / 100);
                                }


                                int fw = frame.getWidth();
                                int fh = frame.getHeight();

                                // Each side's inset is b1/(2*b1+100) of the frame width, evaluated
                                // in integer arithmetic before widening: fw=1200 and b1=10 give
                                // 1200*10/120=100, so the picture fills 100..1100, its original
                                // 1000 pixels.
                                float rate = fw * b1 / (b1 + 100 + b1);
                                float rateY = boolPar[0].value ? rate : fh * b2 / (b2 + 100 + b2);

                                    canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()),
                                            new RectF(rate, rateY, fw - rate, fh - rateY), paint);

                                    // The caller's source bitmap is released here, so callers must
                                    // not use it after a framed Apply.
                                    MyImage.DisposeBitmap(image);
                                    image = frame;

                                    if (shape != 3) { // the square keeps its corners
                                        // roundCorner returns a new bitmap, so the frame without
                                        // rounded corners is released.
                                        image = roundCorner.Apply(frame);
                                        MyImage.DisposeBitmap(frame);
                                    }

                                    return image;
                    } //filter if

            return image;
        } catch (Exception ex) {
            // Any failure is logged and null is returned.
            Log.e("Error..Frame.class", "" + ex.toString());
            return null;
        }
    }
}
