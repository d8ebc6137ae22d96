package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import daltevel.app.com.makeupeditor.activity.Globals;

// Every returned Bitmap is a new, mutable ARGB_8888 bitmap owned by the caller
public class MyImage
{
	// Recycles b; returns null, so that "x = DisposeBitmap(x)" clears the reference
	public static Bitmap DisposeBitmap(Bitmap b)
	{
		if (b != null && !b.isRecycled()) b.recycle();
		return null;
	}

	// A full copy, or null for a null or recycled source or when memory runs out
	public static Bitmap Clone(Bitmap src)
	{
		if (src == null || src.isRecycled()) return null;
		try
		{
			return src.copy(Bitmap.Config.ARGB_8888, true);
		}
		catch (OutOfMemoryError e)
		{
			Log.e("MyImage", "Clone: " + e);
			return null;
		}
	}

	// The part of src inside r, or null if r lies outside src
	public static Bitmap Clone(Bitmap src, Rect r)
	{
		Rect rect = Intersection(src, r);
		return rect == null ? null : Clone(src, rect.left, rect.top, rect.width(), rect.height());
	}

	public static Bitmap Clone(Bitmap src, int x, int y, int w, int h)
	{
		Bitmap result = NewImage(w, h);
		new Canvas(result).drawBitmap(src, -x, -y, null);
		return result;
	}

	// Transparent
	public static Bitmap NewImage(int w, int h)
	{
		return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}

	public static Bitmap NewImage(int w, int h, int color, boolean transparent)
	{
		Bitmap result = NewImage(w, h);
		if (!transparent) result.eraseColor(color);
		return result;
	}

	// Only the size is taken from template
	public static Bitmap NewImage(Bitmap template, int color, boolean transparent)
	{
		return NewImage(template.getWidth(), template.getHeight(), color, transparent);
	}

	// Keeps the size if it fits Globals.MaxSize(), else scales it down to fit, keeping the aspect ratio
	public static Point GetMaxSize(int w, int h)
	{
		int max = Globals.MaxSize();
		if (w <= max && h <= max) return new Point(w, h);
		float scale = (float) max / Math.max(w, h);
		return new Point(Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)));
	}

	public static Bitmap Resize(Bitmap src, int w, int h)
	{
		Bitmap result = NewImage(w, h);
		new Canvas(result).drawBitmap(src, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}

	public static Bitmap HalfSize(Bitmap src)
	{
		return Resize(src, Math.max(1, src.getWidth() / 2), Math.max(1, src.getHeight() / 2));
	}

	public static Rect CreateThumbnail(Bitmap src, int x, int y, int boxW, int boxH, boolean enlarge)
	{
		return CreateThumbnail(src.getWidth(), src.getHeight(), x, y, boxW, boxH, enlarge);
	}

	// The largest srcW:srcH rectangle that fits the box (x, y, boxW, boxH), centred in it;
	// never larger than srcW x srcH unless enlarge
	public static Rect CreateThumbnail(int srcW, int srcH, int x, int y, int boxW, int boxH, boolean enlarge)
	{
		float scale = Math.min((float) boxW / srcW, (float) boxH / srcH);
		if (!enlarge) scale = Math.min(scale, 1);
		int w = Math.round(srcW * scale), h = Math.round(srcH * scale);
		int left = x + (boxW - w) / 2, top = y + (boxH - h) / 2;
		return new Rect(left, top, left + w, top + h);
	}

	// A new Rect, img's bounds within r, or null if they do not meet; r is left unchanged
	public static Rect Intersection(Bitmap img, Rect r)
	{
		Rect rect = new Rect(0, 0, img.getWidth(), img.getHeight());
		return rect.intersect(r) ? rect : null;
	}

	// Upper bound in pixels for inserted images, shapes and text
	public static int MaxSelectionSize()
	{
		return Globals.MaxSize();
	}
}
