package daltevel.app.com.makeupeditor.util;

import android.graphics.Paint;

public class MyText
{
	// The largest text size at which text, one row per '\n'-separated line, fits in maxW x maxH
	public static float getTextSize(Paint paint, String text, float maxW, float maxH)
	{
		final float size = 100; // measured at this size; text scales linearly
		float oldSize = paint.getTextSize();
		paint.setTextSize(size);
		String[] lines = text.split("\n");
		float w = 0;
		for (String line : lines) w = Math.max(w, paint.measureText(line));
		float h = lines.length * paint.getFontSpacing();
		paint.setTextSize(oldSize);
		return size * Math.min(maxW / w, maxH / h);
	}
}
