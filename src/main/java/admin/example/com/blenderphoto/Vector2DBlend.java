/*
 * A 2D point that normalizes itself in place; getAngle normalizes both arguments in place and
 * returns the signed angle in degrees from v1 to v2.
 */
package admin.example.com.blenderphoto;

import android.graphics.PointF;

public class Vector2DBlend extends PointF
{

	public Vector2DBlend()
	{
		super();
	}

	public Vector2DBlend(float x, float y)
	{
		super(x, y);
	}

	public static float getAngle(Vector2DBlend v1, Vector2DBlend v2)
	{
		v1.normalize();
		v2.normalize();
		return (float) ((Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)) * (180.0f / Math.PI));
	}

	public void normalize()
	{
		float magnitude = (float) Math.sqrt(x * x + y * y);
		if (magnitude == 0) return;
		x /= magnitude;
		y /= magnitude;
	}
}
