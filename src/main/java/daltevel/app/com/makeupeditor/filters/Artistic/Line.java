/*
 * Holds a line segment as two endpoint Points.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Point;

/**
 * Line
 */
public class Line
{
	public Point p1, p2;

	public Line(int x1, int y1, int x2, int y2)
	{
		p1 = new Point(x1, y1);
		p2 = new Point(x2, y2);
	}

	public Line(Point p_1, Point p_2)
	{
		// Stores the given Point references as they are, without copying them.
		p1 = p_1;
		p2 = p_2;
	}
}
