package daltevel.app.com.makeupeditor.circlebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

// An ImageView drawing a filled circle of buttonColor behind its src
public class CircularButton extends ImageView {

    private int buttonColor = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
        invalidate();
    }

    public int getButtonColor() {
        return buttonColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(buttonColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        super.onDraw(canvas);
    }
}
