/*
 * Builds closed polygon paths from point arrays, appending to a given Path or to a new one.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Path;
import android.graphics.PointF;

public class Polygon
{
	// Appends the closed polygon pts to path
	public static void getPath(Path path, PointF[] pts)
	{
		// Reads pts[0] first, so an empty array throws.
		path.moveTo(pts[0].x, pts[0].y);
		for (int i = 1; i < pts.length; i++) path.lineTo(pts[i].x, pts[i].y);
		path.close();
	}

	public static Path getPath(PointF[] pts)
	{
		Path path = new Path();
		getPath(path, pts);
		return path;
	}
}
