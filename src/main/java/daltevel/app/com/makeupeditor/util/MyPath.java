package daltevel.app.com.makeupeditor.util;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.filters.Shape.PathData;

// Angles are in degrees, clockwise on screen (as Canvas.rotate)
public class MyPath
{
	// Empty for a null path
	public static RectF computeBounds(Path p)
	{
		RectF bounds = new RectF();
		if (p != null) p.computeBounds(bounds, true);
		return bounds;
	}

	// The polyline through the first count points
	public static Path GetPath(PointF[] pts, int count, boolean close)
	{
		Path path = new Path();
		for (int i = 0; i < count; i++)
		{
			if (i == 0) path.moveTo(pts[i].x, pts[i].y);
			else path.lineTo(pts[i].x, pts[i].y);
		}
		if (close) path.close();
		return path;
	}

	// A copy of data's path stretched onto the w x h box centred on (cx, cy) and mirrored
	// in it. The last flag is false at every call site; its meaning is unknown.
	public static Path ParsePath(PathData data, float cx, float cy, float w, float h, boolean flipH, boolean flipV, boolean unknown)
	{
		Path source = data.getPath();
		if (source == null) return new Path();
		Path path = new Path(source); // data caches its path: never change that one
		Matrix matrix = new Matrix();
		matrix.setRectToRect(computeBounds(path), new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2), Matrix.ScaleToFit.FILL);
		matrix.postScale(flipH ? -1 : 1, flipV ? -1 : 1, cx, cy);
		path.transform(matrix);
		return path;
	}

	// Mirrors p in place around the centre of its bounds
	public static void Flip(Path p, boolean flipH, boolean flipV)
	{
		RectF bounds = computeBounds(p);
		Matrix matrix = new Matrix();
		matrix.setScale(flipH ? -1 : 1, flipV ? -1 : 1, bounds.centerX(), bounds.centerY());
		p.transform(matrix);
	}

	// A new path: p rotated around the centre of bounds; p is left unchanged
	public static Path RotatePath(Path p, RectF bounds, int angleDeg)
	{
		Matrix matrix = new Matrix();
		matrix.setRotate(angleDeg, bounds.centerX(), bounds.centerY());
		Path path = new Path();
		p.transform(matrix, path);
		return path;
	}

	// Rotates p in place around the centre of its own bounds
	public static void RotatePath(Path p, int angleDeg)
	{
		p.set(RotatePath(p, computeBounds(p), angleDeg));
	}
}
