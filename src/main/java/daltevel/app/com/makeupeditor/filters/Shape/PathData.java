/*
 * Builds an Android Path on first request from two pipe-separated strings: coordinate pairs
 * divided by 100, and type codes that run in step with the points. getPath parses once and caches
 * the result, then drops both strings. The private overload walks the points and turns each code
 * into moveTo, lineTo, cubicTo or close. If parsing throws, the error is swallowed and path stays
 * null.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Path;
import android.graphics.PointF;

public class PathData
{
	private String points;
	private String types;
	private Path path = null;
	
	public Path getPath()
	{
		// A failed parse leaves path null and keeps both strings, so every later call parses
		// again.
		if (path == null) parsePath();
		return path;
	}

	public PathData(String points, String types)
	{
		this.points = points;
		this.types = types;
	}
	
	private void parsePath()
	{
		try
		{
			// Points
			String[] coordinates = points.split("\\|");
			// A trailing unpaired coordinate is ignored: "10|20|30" gives one point at (0.1, 0.2).
			int P = coordinates.length / 2;
			PointF[] points = new PointF[P];
			
			float scaleX = 100f;
			float scaleY = 100f;
			
			for (int i = 0; i < P; i++)
				points[i] = new PointF(Float.parseFloat(coordinates[2 * i]) / scaleX, Float.parseFloat(coordinates[2 * i + 1]) / scaleY);
			
			// Types
			String[] typeItems = types.split("\\|");
			// The first pass sizes the array. An item starting with 'n' holds one multi-digit
			// code, such as "n131". Any other item holds one single-digit code per character, so
			// "013" gives 0, 1, 3.
			int count= 0;
			
			for (String item : typeItems)
			{
				if (item.charAt(0) == 'n') count++;
				else
				{
					int len = item.length();
					count+= len;
				}
			}
			
			int[] types = new int[count];
			int i = 0;
			
			for (String item : typeItems)
			{
				if (item.charAt(0) == 'n')
				{
					int val = Integer.parseInt(item.substring(1, item.length()));
					types[i] = val;
					i++;
				}
				else
				{
					for (int j = 0; j < item.length(); j++)
					{
						int val = Integer.parseInt(item.substring(j, j+1));
						types[i] = val;
						i++;
					}
				}
				
			}
			
			path = getPath(points, types);
			this.points = null;
			this.types = null;
		} catch (Exception e) {}
	}
	
	private Path getPath(PointF[] points, int[] types)
	{
		Path path = new Path();
		int N = points.length;
		
		for (int i = 0; i < N; i++)
		{
			int t = types[i];
			
			if (t == 0) path.moveTo(points[i].x, points[i].y);
			else if (t == 1) path.lineTo(points[i].x, points[i].y);
			else if (t == 3)
			{
				int a = i + 2;
				// A cubic needs points i, i+1 and i+2, so it is skipped when fewer remain.
				if (a >= N)continue;

				// The ++i inside the arguments moves to the second control point. Setting i to a
				// lets the loop step past the end point. The end point's type then decides whether
				// to close.
				path.cubicTo(points[i].x, points[i].y, points[++i].x, points[i].y, points[a].x, points[a].y);
				
				i = a;
				int t2 = types[a];
				
				if (t2 == 131 || t2 == 163) path.close();
			}
			else if (t == 131 || t == 163) path.close();
			else if (t == 129 || t == 161)
			{
				path.lineTo(points[i].x, points[i].y);
				path.close();
			}
		}
		
		// The last contour is always closed, whatever its final code.
		path.close();
		return path;
	}
}
