/*
 * Holds a rectangular or oval selection centred on a point in image pixels, whose width and height
 * may be tied to a fixed ratio or to the picture's aspect. setBitmapRect and the setSize methods
 * resize the selection, and setRatio keeps the height consistent with the chosen ratio.
 * applySelection runs a filter, optionally wrapped by a Frame, on the selected region and draws
 * the result back into a copy of the image. cropToSelection returns only the region. Both masks
 * the region to an ellipse when Oval is set.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Selection extends Filter {

    /**
     * Screen-space rectangle built by setDisplayRect; it stays null until that method is called.
     */
    public RectF displayRect = null;

    /**
     * Selection centre in image pixels; getDstRect centres the width and height parameters on it.
     */
    protected PointF pos = new PointF(0, 0);

    /**
     * Width/height values for list entries 2..14 in order, so list index r maps to ratio[r-2]:
     * index 11, 16 : 9, is ratio[9].
     */
    private final float[] ratio = { 1.0f, 1.5f, (2.0f/3.0f), (4.0f/3.0f), (3.0f/4.0f), (5.0f/3.0f), (3.0f/5.0f), (5.0f/4.0f),(4.0f/5.0f), (16.0f/9.0f), (9.0f/16.0f), (2.0f/1.0f), (1.0f/2.0f) };
    /**
     * Width over height of the last bitmap given to setBitmapRect, used by the Original picture
     * entry; 1 until then.
     */
    private float aspectRatio = 1.0f;

    /**
     * Destination rect of the last successful applySelection; hasChanged compares against it.
     */
    private Rect prevDstRect = null;

    public Selection() {
        effectType = EffectType.Selection;

        intPar[0] = new IntParameter("Width", "px", 400, 1, Globals.MaxSize());
        intPar[1] = new IntParameter("Height", "px", 400, 1, Globals.MaxSize());
        boolPar[0] = new BoolParameter("Oval", false);
        listPar[0] = new ListParameter("Ratio", 0, new String[] { "No fixed ratio", "Original picture", "1 : 1", "3 : 2", "2 : 3", "4 : 3", "3 : 4", "5 : 3", "3 : 5", "5 : 4", "4 : 5", "16 : 9", "9 : 16", "2 : 1", "1 : 2" }, false);

        tip = "Use the selection tool to make selections." +
                " If you select a part of the picture all adjustments and effects will be applied only to the selected area." +
                " Choose Image > Crop to crop the selected area" +
                " or use Copy and Paste to copy your selection and paste it.";
    }

    /**
     * Stores the reference itself, so later changes to that PointF move the selection too.
     */
    public void setPosition(PointF pos) { this.pos = pos; }

    /**
     * Derives the height from the current width and the chosen ratio: width 400 with 16 : 9 gives
     * 400/1.777=225. Index 1 uses the picture's aspect ratio. Index 0, No fixed ratio, reaches the
     * default branch with r=-2 and keeps the passed height.
     */
    private void setRatio(int height) {
        int r = listPar[0].getValue();
        int value = intPar[0].getValue();

        switch (r) {
            case 1:
                intPar[1].setValue((int) (value / aspectRatio));
                break;
            default:
                r -= 2;
                if (r >= 0 && r < ratio.length)
                    intPar[1].setValue((int) (value / ratio[r]));
                else
                    intPar[1].setValue(height);
        }
    }

    public int getSize() { return intPar[0].getValue(); }

    public void setSize(int value) {
        // Current height-to-width ratio, used when no ratio is fixed: 400x300 gives 0.75, so
        // setSize(200) yields a height of 150.
        float a = (float) intPar[1].getValue() / intPar[0].getValue();
        intPar[0].setValue(value);

        setRatio((int) (value * a));
    }

    public void setSize(double ratioX, double ratioY) {
        // Scales the width by ratioX. The height scaled by ratioY applies only when no ratio is
        // fixed; otherwise the height follows the new width.
        intPar[0].setValue((int) (intPar[0].getValue() * ratioX));
        setRatio((int) (intPar[1].getValue() * ratioY));
    }

    public void setBitmapRect(Bitmap image, boolean originalSize) {
        if (image != null) {

            int w = image.getWidth();
            int h = image.getHeight();

            // Stored even when originalSize is false, so the Original picture ratio tracks the
            // last bitmap. A null image leaves everything unchanged.
            aspectRatio = (float) w / (float) h;

            if (originalSize) {
                // Width and height come from the Rect that MyImage.CreateThumbnail returns for
                // half the picture's dimensions.
                Rect rect = MyImage.CreateThumbnail(image, 0, 0, (w * 50) / 100, (h * 50) / 100, false);
                intPar[0].setValue(rect.width());
                setRatio(rect.height());
            } else
                setRatio(intPar[1].getValue());
        }
    }

    public void setDisplayRect(float displayX, float displayY, float displayRatio) {

        // Scales the pixel size by displayRatio and centres it on the display point: 400x300 at
        // 0.5 around (500,400) gives (400,325,600,475).
        float w = intPar[0].getValue() * displayRatio;
        float h = intPar[1].getValue() * displayRatio;
        float hW = w / 2;
        float hH = h / 2;

        displayRect = new RectF(displayX - hW, displayY - hH, displayX + hW, displayY + hH);
    }

    private Rect getDstRect() {

        int w = intPar[0].getValue();
        int h = intPar[1].getValue();

        // Halves use integer division, so with pos at (500,500) a width of 401 gives left 300 and
        // right 700.
        return new Rect((int)(pos.x - w/2), (int)(pos.y - h/2), (int)(pos.x + w/2), (int)(pos.y + h/2));
    }

    public boolean hasChanged() {
        // Reports no change until applySelection has stored a rect; after that, it compares
        // position and size.
        if (prevDstRect != null) {
            Rect currentRect = getDstRect();

            return !(prevDstRect.left == currentRect.left && prevDstRect.top == currentRect.top && prevDstRect.width() == currentRect.width() && prevDstRect.height() == currentRect.height());
        }

        return false;
    }

    public Bitmap applySelection(Bitmap image, Frame frame, Filter filter) {
        try {
            // The result is a fresh copy, so the caller's bitmap is left as is; with no overlap
            // between selection and image, the copy comes back unchanged.
            Bitmap output = MyImage.Clone(image);

            Rect dstRect = getDstRect();
            Rect rect = MyImage.Intersection(image, dstRect);

            if (rect == null)
                return output;

            // The clone covers the whole selection rect, while the drawing below targets only its
            // overlap with the image.
            Bitmap selection = MyImage.Clone(image, dstRect);
            Bitmap apply;

            // With a frame, Frame.Apply has the filter paint the border and insets the selection
            // inside it; otherwise the filter runs directly on the selection.
            if (frame != null)
                apply = frame.Apply(selection, filter);
            else
                apply = filter.Apply(selection);

            MyImage.DisposeBitmap(selection);

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            // Masks the result to an ellipse computed over the full selection and clipped to the
            // visible part.
            if (boolPar[0].value)
                apply = getOval(apply, rect, dstRect);
            // Scales the processed bitmap into the visible overlap rect.
            canvas.drawBitmap(apply, new Rect(0, 0, apply.getWidth(), apply.getHeight()), rect, paint);
            MyImage.DisposeBitmap(apply);

            // Recorded only on success, so hasChanged measures moves since the last applied
            // selection.
            prevDstRect = dstRect;

            return output;
        } catch (Exception ex) {
            return null;
        }
    }

    public Bitmap cropToSelection(Bitmap image) {
        try {
            Rect dstRect = getDstRect();
            Rect rect = MyImage.Intersection(image, dstRect);

            // No overlap yields null instead of an empty bitmap.
            if (rect == null)
                return null;

            Bitmap clone = MyImage.Clone(image, dstRect);
            if (boolPar[0].value && clone != null)
                return getOval(clone, rect, dstRect);
            else
                return clone;

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Takes ownership of temp and releases it at the end; the output is sized to the visible part,
     * bitmapSize.
     */
    private Bitmap getOval(Bitmap temp, Rect bitmapSize, Rect dstRect) {

        Bitmap output = MyImage.NewImage(bitmapSize.width(), bitmapSize.height(), Color.WHITE, true);

        Canvas canvas = new Canvas(output);
        // When the selection lies fully inside the image, the ellipse spans the whole output.
        if (bitmapSize.left == dstRect.left && bitmapSize.top == dstRect.top && bitmapSize.width() == dstRect.width() && bitmapSize.height() == dstRect.height())
            canvas.drawOval(new RectF(0, 0, output.getWidth(), output.getHeight()), MyPaint.getTexturePaint(temp));
        else {
            Bitmap test = MyImage.NewImage(dstRect.width(), dstRect.height(), Color.WHITE, true);
            // Offset of the visible part inside the full selection: a selection (-50,-50,150,150)
            // visible as (0,0,150,150) gives left=top=50.
            int left = bitmapSize.left - dstRect.left;
            int top = bitmapSize.top - dstRect.top;

            Canvas canvas2 = new Canvas(test);
            canvas2.drawBitmap(temp, left, top, null);

            Paint p = MyPaint.getTexturePaint(test);

            // Shifting by -50 places the 200x200 ellipse at -50..150, so the 150x150 output shows
            // its lower-right part with the full ellipse's curvature.
            canvas.translate(-left, -top);
            canvas.drawOval(new RectF(0, 0, dstRect.width(), dstRect.height()), p);

            MyImage.DisposeBitmap(test);
        }

        MyImage.DisposeBitmap(temp);

        return output;
    }
}
