package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

// Every getter returns a new Paint: the callers change and keep them
public class MyPaint
{
	public static Paint getPaint(int color, boolean antiAlias)
	{
		return getPaint(color, Paint.Style.FILL, antiAlias);
	}

	public static Paint getPaint(int color, Paint.Style style, boolean antiAlias)
	{
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(style);
		paint.setAntiAlias(antiAlias);
		return paint;
	}

	// Painting a shape over (0, 0, w, h) with this paint cuts bmp into that shape
	public static Paint getTexturePaint(Bitmap bmp)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		return paint;
	}

	// Repeats bmp (e.g. the eraser's checkerboard tile) from (offsetX, offsetY) on
	public static void setShader(Paint p, Bitmap bmp, float offsetX, float offsetY)
	{
		BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		Matrix matrix = new Matrix();
		matrix.setTranslate(offsetX, offsetY);
		shader.setLocalMatrix(matrix);
		p.setShader(shader);
	}

	public static void setShader(Paint p, Bitmap bmp)
	{
		setShader(p, bmp, 0, 0);
	}
}
