package daltevel.app.com.makeupeditor.util;

import android.graphics.PointF;

public class MyMath
{
	public static float Pythagoras(float a, float b)
	{
		return (float) Math.sqrt(a * a + b * b);
	}

	public static float Clamp(float v, float min, float max)
	{
		return Math.max(min, Math.min(max, v));
	}

	public static int ClampToByte(float v)
	{
		return (int) Clamp(v, 0, 255);
	}

	// Distance from (x, y) to the segment p1-p2. The callers also pass the segment's
	// midpoint and two constants (8, 1); a plain segment distance needs neither.
	public static float DistanceToLine(float x, float y, PointF p1, PointF p2, PointF mid, int n, int k)
	{
		float dx = p2.x - p1.x, dy = p2.y - p1.y;
		float len2 = dx * dx + dy * dy;
		float t = len2 == 0 ? 0 : Clamp(((x - p1.x) * dx + (y - p1.y) * dy) / len2, 0, 1);
		return Pythagoras(x - p1.x - t * dx, y - p1.y - t * dy);
	}
}
