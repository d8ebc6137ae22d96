/*
 * Stores up to 1000 ordered points in photo coordinates, with parallel arrays of screen points and
 * per-point angles. Freehand strokes append points, optionally thinned by a minimum distance.
 * Polyline editing replaces, inserts, deletes or moves points and finds the point nearest a touch.
 * updateScreenPoints fills pointsS, which getCenterPoint reads.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.PointF;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.MyPath;

public class PencilData {
	
	public int count = 0;
	public PointF[] points = new PointF[1000];
	public PointF[] pointsS = new PointF[1000];
	public int[] angles = new int[1000];
	
	public void setPoint(float x, float y)
	{
		if (count < points.length)
		{
			points[count] = new PointF(x, y);
			count++;
		}
	}
	
	public void setPoint(float x, float y, int angle, float distance)
	{
		if (count < points.length)
		{
			boolean need = true;
			// The first point is always kept; later ones compare squared distances, so a distance
			// of 5 needs dx²+dy² of at least 25.
			if (count > 0) 
			{
				// Skip points closer than the given distance to the previous one
				need = (points[count - 1].x - x) * (points[count - 1].x - x) + (points[count - 1].y - y) * (points[count - 1].y - y) >= distance * distance;
			}
			if (need)
			{
				points[count] = new PointF(x, y);
				angles[count] = angle;
				count++;
			}
		}
	}
	
	public void updatePoint(float x, float y)
	{
		if (count > 0) count--;
		points[count] = new PointF(x, y);
		count++;
	}	
		
	public void updatePoint(PointF P, int pos)
	{
		points[pos] = new PointF(P.x, P.y);
	}		
	
	public int getNearestPoint(float x, float y)
	{
		if (count < 2) return -1;
		// Only points within 1000 units of the touch can match.
		float minDistance = 1000 * 1000, distance;
		int position = -1;
		float px, py;
		for (int i = 0; i < count; i++)
		{
			px = points[i].x; py = points[i].y;
			distance = (px - x) * (px - x) + (py -y) * (py - y);
			if (distance < minDistance)
			{
				// For an interior point, the result is i or i+1, depending on which neighbouring
				// segment MyMath.DistanceToLine reports as closer.
				if (i > 0 && i < count - 1)
				{
					if (MyMath.DistanceToLine(x, y, points[i], points[i + 1], new PointF((points[i].x + points[i + 1].x) / 2, (points[i].y + points[i + 1].y) / 2), 8, 1) < MyMath.DistanceToLine(x, y, points[i], points[i - 1], new PointF((points[i].x + points[i - 1].x) / 2, (points[i].y + points[i - 1].y) / 2), 8, 1))
					{
						minDistance = distance;
						position = i + 1;
					}
					else
					{
						minDistance = distance;
						position = i;
					}
				}
				else
				{
					minDistance = distance;
					position = i;
				}
			}
		}
		// A match on the final point is reported as -1, the same as having fewer than two points.
		if (position == count - 1) position = -1;
		return position;
	}
	
	public void insertPolyline(PointF P, int pos)
	{
		if (count < points.length)
		{
			// Points from pos upward shift by one before P is placed; pointsS is left as is until
			// updateScreenPoints rebuilds it.
			for (int i = count; i > pos; i--) points[i] = points[i - 1];
			points[pos] = P;
			count++;
		}
	}
	
	public void deletePolyline(int pos)
	{
		if (pos >= 0 && pos < count)
		{
			for (int i = pos; i < count - 1; i++)
			{
				points[i] = points[i+1];
				pointsS[i] = pointsS[i+1];
			}
			count--;
		}
	}

	public void updateScreenPoints(float offsetX, float offsetY, float scale)
	{
		for (int i = 0; i < count; i++)
		{
			pointsS[i] = new PointF(points[i].x * scale + offsetX, points[i].y * scale + offsetY);
		}
	}
	
	public PointF getCenterPoint()
	{
		// Uses the centre of the bounding box of the closed screen-space path, so it reflects the
		// last updateScreenPoints.
		RectF r = MyPath.computeBounds(MyPath.GetPath(pointsS, count, true));
		return new PointF(r.centerX(), r.centerY());
	}
	
	public void movePolyline(float offsetX, float offsetY)
	{
		for (int i = 0; i < count; i++)
		{
			points[i].x += offsetX;
			points[i].y += offsetY;
		}
	}
	
}
