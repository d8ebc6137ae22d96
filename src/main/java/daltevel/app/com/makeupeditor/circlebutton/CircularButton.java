/*
 * Draws a round button. onDraw first fills a circle in the button colour, then lets ImageView draw
 * its image over it, and only when there is no image writes the content description as a centred
 * white word, shrunk if it is too wide. setButtonColor changes the colour and asks for a redraw.
 */
package daltevel.app.com.makeupeditor.circlebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

// An ImageView drawing a filled circle of buttonColor behind its src; with no src it shows its contentDescription as a word
public class CircularButton extends ImageView {

    /**
     * 0 is fully transparent, so the circle does not show until setButtonColor is called.
     */
    private int buttonColor = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularButton(Context context) {
        super(context);
    }

    public CircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        // Without invalidate the new colour would appear only at the next redraw caused by
        // something else.
        invalidate();
    }

    public int getButtonColor() {
        return buttonColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(buttonColor);
        // The radius is half the shorter side, so the circle touches the narrow edges: a 100 x 60
        // view gives radius 30 centred at (50, 30).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        // super runs after the circle so that the image lies on top of it.
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (getDrawable() == null && word != null) {
            wordPaint.setColor(Color.WHITE);
            wordPaint.setTextAlign(Paint.Align.CENTER);
            // The text starts at a quarter of the height: an 80 px tall button gives size 20.
            wordPaint.setTextSize(getHeight() / 4f);
            float width = wordPaint.measureText(word.toString());
            // Text width scales linearly with size: a word measuring 120 in a 100 px view becomes
            // 20 * 90 / 120 = 15, exactly 90 px wide.
            if (width > getWidth() * 0.9f) wordPaint.setTextSize(wordPaint.getTextSize() * getWidth() * 0.9f / width);
            // ascent is negative, so (height - ascent - descent) / 2 is the baseline that puts the
            // middle of the glyphs at the view's centre.
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
        }
    }
}
