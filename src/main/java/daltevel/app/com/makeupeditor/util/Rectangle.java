package daltevel.app.com.makeupeditor.util;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Rectangle
{
	// Fills x, y, width, height with color; alpha (0-255) replaces the colour's own alpha
	public static void FillRectangle(Canvas c, int x, int y, int w, int h, int color, int alpha)
	{
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAlpha(alpha);
		c.drawRect(x, y, x + w, y + h, paint);
	}
}
