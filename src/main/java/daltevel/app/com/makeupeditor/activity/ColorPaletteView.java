/*
 * Draws its colours as equal-width vertical strips across the whole view, and turns a finger
 * lifted over a strip into that strip's index for the listener. setColors keeps the caller's array
 * itself, so setColor writes into that array and getColors returns it. setColors redraws the view;
 * setColor does not.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// A row of colour swatches; tapping swatch i calls onEvent(i)
public class ColorPaletteView extends View {

    public interface OnColorChangedEventListener {
        void onEvent(int index);
    }

    /**
     * Starts empty, so the bounds checks in getColor and setColor hold before setColors is ever
     * called.
     */
    private int[] colors = new int[0];
    private OnColorChangedEventListener listener = null;
    private final Paint paint = new Paint();

    public ColorPaletteView(Context context) {
        super(context);
    }

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPaletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public int[] getColors() {
        return colors;
    }

    // 0 when there is no swatch at index
    public int getColor(int index) {
        return (index >= 0 && index < colors.length) ? colors[index] : 0;
    }

    public void setColor(int index, int color) {
        if (index >= 0 && index < colors.length) {
            colors[index] = color;
        }
    }

    public void setOnColorChangedEventListener(OnColorChangedEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A float width, so the strips fill the view with no gap left by rounding: width 300 with
        // 4 colours gives strips 75 px wide. With no colours the width is infinite, but the loop
        // does not run.
        float w = (float) getWidth() / colors.length;

        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Maps x back to a strip. With width 300, 4 colours and x = 160, 160 * 4 / 300 = 2.13,
            // which gives index 2. A touch at or past the right edge gives an index of at least
            // colors.length, which the check below drops.
            int index = (int) (event.getX() * colors.length / getWidth());

            if (index >= 0 && index < colors.length && listener != null) {
                listener.onEvent(index);
            }
        }
        // Returns true for every action so that the view goes on receiving the gesture up to
        // ACTION_UP; an unconsumed down event would end the gesture there.
        return true;
    }
}
