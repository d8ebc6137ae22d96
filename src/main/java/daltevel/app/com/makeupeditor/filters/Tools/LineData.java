/*
 * Holds one straight line in photo coordinates, plus screen copies derived by updateScreenPoints.
 * setLine snaps nearly vertical or horizontal lines, and moveLine shifts the photo coordinates.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.PointF;

public class LineData {
	
	public float startX, startY, stopX, stopY;
	public float startSX, startSY, stopSX, stopSY;
	
	// Nearly vertical or horizontal lines are snapped to the fixed end point
	public void setLine(float startX, float startY, float stopX, float stopY, int point)
	{
		// Threshold is 10 units. With start (100,50), stop (105,200) and point 1, the line becomes
		// vertical at x 100.
		if (Math.abs(startX - stopX) < 10)
		{
			this.startX = point == 1 ? startX : stopX; this.startY = startY;
			this.stopX = point == 1 ? startX : stopX; this.stopY = stopY;
		}else
		if (Math.abs(startY - stopY) < 10)
		{
			this.startX = startX; this.startY = point == 1 ? startY : stopY;
			this.stopX = stopX; this.stopY = point == 1 ? startY : stopY;
		}else
		{
			this.startX = startX; this.startY = startY;
			this.stopX = stopX; this.stopY = stopY;
		}
	}
	
	public void setLine(PointF P, int point)
	{
		// Point 0 moves the start and snaps it toward the fixed stop; point 1 moves the stop and
		// snaps it toward the fixed start.
		if (point == 0) setLine(P.x, P.y, stopX, stopY, point);
		else if (point == 1) setLine(startX, startY, P.x, P.y, point);
	}
	
	public void updateScreenPoints(float offsetX, float offsetY, float scale)
	{
		startSX = startX * scale + offsetX; startSY = startY * scale + offsetY;
		stopSX = stopX * scale + offsetX; stopSY = stopY * scale + offsetY;
	}
	
	public PointF getCenterPoint()
	{
		return new PointF((stopSX + startSX) / 2, (stopSY + startSY) / 2);
	}
	
	public void moveLine(float offsetX, float offsetY)
	{
		startX += offsetX; stopX += offsetX;
		startY += offsetY; stopY += offsetY;
	}

}
