/*
 * Draws freehand strokes, straight lines, or polylines and polygons onto an image, depending on
 * the effect type given to the constructor. Editing calls feed points through the add, set,
 * insert, move and update methods. These store points in photo coordinates inside PencilData and
 * LineData holders. updateScreenPoints then derives screen coordinates for previews. draw renders
 * the active set onto any canvas, and Apply clones the input bitmap and draws on it in photo
 * coordinates. Width, opacity, caps, pattern and colours come from the inherited parameter arrays
 * that the constructor fills.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class LineBase extends Filter {

	/**
	 * Shared stroke paint: draw resets its width, cap, join, colour and path effect on each call,
	 * and the shader methods attach a bitmap shader to it.
	 */
	protected Paint paint = new Paint();
	/**
	 * Used only when erasing in photo coordinates; its CLEAR transfer mode makes covered pixels
	 * transparent instead of coloured.
	 */
	protected Paint eraserPaint = new Paint();
	public int pencilCount = 0;
	/**
	 * Fixed capacity of 100 strokes; addPencil ignores further strokes once this is full.
	 */
	private PencilData[] pencilData = new PencilData[100];

	public int lineCount = 0;
	/**
	 * Fixed capacity of 100 lines; addLine ignores further lines once this is full.
	 */
	private LineData[] lineData = new LineData[100];
	
	/**
	 * Single point list shared by the Polyline and Polygon tools; clear replaces it with an empty
	 * one.
	 */
	public PencilData polyLineData = new PencilData();
	
	/**
	 * Set only by setShader; while it is non-null, Apply reattaches it as the paint's shader
	 * before drawing.
	 */
	public Bitmap effectImg = null;
	public Bitmap backgroundImg = null;
	
	public void addPencil()
	{
		// Only slots below pencilCount are filled, so the count is also the next free slot.
		if (pencilCount < pencilData.length)
		{
			pencilData[pencilCount] = new PencilData();
			pencilCount++;
		}
	}
	
	public void clear()
	{
		pencilCount = 0;
		pencilData = new PencilData[100];
		lineCount = 0;
		lineData = new LineData[100];
		
		polyLineData = new PencilData();
	}
	
	public void setPencilPoint(PointF point)
	{
		if (pencilCount == 0) pencilCount++; 
		// Points always go to the most recent stroke, slot pencilCount - 1, so addPencil starts
		// each new stroke.
		pencilData[pencilCount - 1].setPoint(point.x, point.y);
	}
	
	public LineData getLastLine()
	{
		if (lineCount > 0) return lineData[lineCount - 1]; else return null;
	}
	
	public void setLine(PointF startPoint, PointF stopPoint)
	{
		// Writes the latest line created by addLine; the trailing 1 makes LineData snap a nearly
		// vertical or horizontal line to the start point's coordinate.
		lineData[lineCount - 1].setLine(startPoint.x, startPoint.y, stopPoint.x, stopPoint.y, 1);
	}
	
	public void setLine(PointF point, int p)
	{
		// Moves one end of the latest line: p 0 is the start and p 1 is the stop; any other value
		// changes nothing.
		lineData[lineCount - 1].setLine(point, p);
	}

	public void addLine()
	{
		if (lineCount < lineData.length)
		{
			lineData[lineCount] = new LineData();
			lineCount++;
		}
	}

	public PointF getLineCenterPoint()
	{
		// The centre is read from screen coordinates, so updateScreenPoints must have run since
		// the line last changed.
		return lineData[lineCount - 1].getCenterPoint();
	}
	
	public void moveLine(float offsetX, float offsetY)
	{
		// Offsets shift photo coordinates only; screen coordinates follow on the next
		// updateScreenPoints.
		lineData[lineCount - 1].moveLine(offsetX, offsetY);
	}
	
	public void addPolyline(PointF point)
	{
		polyLineData.setPoint(point.x, point.y);
	}
	
	public void insertPolyline(PointF point, int pos)
	{
		polyLineData.insertPolyline(point, pos);
	}
	
	public void deletePolyline(int pos)
	{
		polyLineData.deletePolyline(pos);
	}
	
	public int getNearestPoint(PointF point)
	{
		return polyLineData.getNearestPoint(point.x, point.y);
	}
	
	public void updatePolyline(PointF point)
	{
		// Replaces the last polyline point, or adds the first one when the list is empty.
		polyLineData.updatePoint(point.x, point.y);
	}

	public void updatePolyline(PointF point, int p)
	{
		polyLineData.updatePoint(point, p);
	}
	
	public PointF getPolyLineCenterPoint()
	{
		return polyLineData.getCenterPoint();
	}

	public void movePolyline(float offsetX, float offsetY)
	{
		polyLineData.movePolyline(offsetX, offsetY);
	}

	public void updateScreenPoints(float offsetX, float offsetY, float scale)
	{
		// Screen position is photo * scale + offset; for example, photo x 100 with scale 0.5 and
		// offset 20 gives 70.
		if (pencilCount > 0) for (int i = 0; i < pencilCount; i++) pencilData[i].updateScreenPoints(offsetX, offsetY, scale);
		if (lineCount > 0) for (int i = 0; i < lineCount; i++) lineData[i].updateScreenPoints(offsetX, offsetY, scale);
		polyLineData.updateScreenPoints(offsetX, offsetY, scale);
	}
	
	public void setShader(Bitmap bEffectImg, Bitmap bShader, float offsetX, float offsetY)
	{
		// Only the first call that has both bitmaps takes effect, because effectImg is no longer
		// null afterwards.
		if (effectImg == null && bEffectImg != null && bShader != null)
		{
			MyPaint.setShader(paint, bShader, offsetX, offsetY);
			effectImg = bEffectImg;
		}
	}
	
	public void setBackgroundShader(Bitmap bShader, float offsetX, float offsetY)
	{
		if (bShader != null)
		{
			// The previous background bitmap is released before the new one is stored, so this
			// object owns backgroundImg.
			MyImage.DisposeBitmap(backgroundImg);
			MyPaint.setShader(paint, bShader, offsetX, offsetY);
			backgroundImg = bShader;
		}
	}
	
	public LineBase(EffectType tool, Bitmap img) 
	{
		effectType = tool;
		// The default width follows the image size: for a 600x900 photo it is max(10, 600/15) =
		// 40, kept when isBrush() is true and quartered to 10 otherwise. Without an image it stays
		// 40.
		int max, width = 40;
		// shapeEnabled is false only for Pencil and Polygon.
		boolean shapeEnabled = tool == EffectType.Pencil || tool == EffectType.Polygon ? false : true;
		if (img != null)
		{
			max = Math.min(img.getWidth(), img.getHeight());
			max = Math.max(10, max / 15);
			width = max;
			if (!isBrush()) width = max / 4;
		}
		intPar[0] = new IntParameter("Width", "", width, 1, 200);
		intPar[1] = new OpacityParameter();
		intPar[1].hide = effectType == EffectType.Effectbrush || effectType == EffectType.Eraser;
		boolPar[0] = new BoolParameter("Round caps", isBrush());
		boolPar[1] = new BoolParameter("Stroke", true, shapeEnabled);
		boolPar[2] = new BoolParameter("Fill", effectType == EffectType.Polygon, shapeEnabled);
		boolPar[3] = new BoolParameter("Draw original", false, effectType != EffectType.Effectbrush);
		colorPar[0] = new ColorParameter("Line color", Color.BLACK, effectType == EffectType.Effectbrush || effectType == EffectType.Eraser);
		colorPar[1] = new ColorParameter("Fill color", Color.WHITE, shapeEnabled);
		listPar[0] = new ListParameter("Pattern", 0, new String[] { "Solid", "Dashed", "Dotted" }, isBrush());
		// Only the effect brush gets a second list, preset to the Pixelate effect index.
		if (effectType == EffectType.Effectbrush) listPar[1] = new ListParameter("Effect", getEffectIndex(EffectType.Pixelate), brushNames(false), false);
		paint.setStyle(Style.STROKE);
		paint.setAntiAlias(true);
		eraserPaint.setStyle(Style.STROKE);
		eraserPaint.setStrokeJoin(Paint.Join.ROUND);
		eraserPaint.setAntiAlias(true);
		eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}
	
	private boolean isPencilOrBrush()
	{
		return effectType == EffectType.Pencil || isBrush();
	}
	
	private boolean isEraser()
	{
		return effectType == EffectType.Eraser;
	}
	
	@Override
	public void RandomValues(boolean great) 
	{
		colorPar[0].setValue(PMS.RandomColor(rand));
		colorPar[1].setValue(PMS.RandomColor(rand));
	}
	
	@Override
	public Bitmap Apply(Bitmap image)
	{
		try
		{
			// The effect image is reattached as the shader, so strokes paint its pixels rather
			// than a flat colour.
			if (effectImg != null) MyPaint.setShader(paint, effectImg);
			Bitmap result = MyImage.Clone(image);
			Canvas c = new Canvas(result);
			// Drawing happens in photo coordinates at scale 1, so the width parameter is used
			// unchanged.
			draw(c, true, 1);
			if (isEraser())
			{
				// Put the erased (transparent) drawing on a black background
				Bitmap b = MyImage.NewImage(result, Color.BLACK, true);
				c = new Canvas(b);
				c.drawBitmap(result, 0, 0, null);
				// The intermediate clone is freed after it is copied onto the black-backed bitmap,
				// which is returned instead.
				MyImage.DisposeBitmap(result);
				result = b;
			}
			return result;
		}
		catch (Exception error)
		{
			// Any failure yields null rather than a partially drawn image.
			return null;
		}
	}
	
	public void draw(Canvas c, boolean usePhotoPos, float scale)
	{
		try
		{
			// Drawing is skipped when a pencil-type tool has no strokes or the Line tool has no
			// lines; polyline tools always continue.
			if ((!isPencilOrBrush() || pencilCount != 0) && (effectType != EffectType.Line || lineCount != 0))
			{
				// Width is multiplied by the view scale, so screen previews match the proportions
				// of the photo result.
				float width = intPar[0].getValue() * scale;
				int opacity = intPar[1].getValue();
				boolean round = boolPar[0].value;
				boolean stroke = boolPar[1].value;
				// Fill applies only to Pencil and Polygon, even if the option is set for other
				// tools.
				boolean filled = boolPar[2].value && (effectType == EffectType.Pencil || effectType == EffectType.Polygon);
				Paint fillPaint = null;
				DashPathEffect dash = null;
				// Real erasing on the photo uses eraserPaint; a screen preview of the eraser uses
				// the normal paint.
				if (usePhotoPos && isEraser()) 
				{
					eraserPaint.setStrokeWidth(width);
			    	eraserPaint.setStrokeCap(round ? Cap.ROUND : Cap.SQUARE);
				}
				else 
				{
					paint.setStrokeWidth(width);
			    	paint.setStrokeCap(round ? Cap.ROUND : Cap.SQUARE);
			    	if (round || isPencilOrBrush()) paint.setStrokeJoin(Paint.Join.ROUND); else paint.setStrokeJoin(Paint.Join.MITER);
			    	// Opacity percent maps to alpha by integer division; for example, 50 gives
			    	// 50*255/100 = 127.
			    	paint.setColor(opacity == 100 ? colorPar[0].getValue() : ColorUtil.getColor(opacity * 255 / 100, colorPar[0].getValue()));
			    	if (filled)
			    	{
			    		fillPaint = new Paint();
			    		fillPaint.setStyle(Style.FILL);
			    		fillPaint.setAntiAlias(true);
			    		fillPaint.setColor(opacity == 100 ? colorPar[1].getValue() : ColorUtil.getColor(opacity * 255 / 100, colorPar[1].getValue()));
			    	}
				}
		    	int pattern = listPar[0].getValue();
				if (pattern > 0)
				{
					// Dash lengths scale with the width. Dashed draws 2w on and 3w off, and dotted
					// draws w on and 2w off. For width 10, dashed is 20 on, 30 off.
					if (pattern == 1) dash = new DashPathEffect(new float[] { width * 2, width * 3}, 0); else
					if (pattern == 2) dash = new DashPathEffect(new float[] { width, width * 2}, 0);
					// Only the main paint gets the pattern; eraserPaint and fillPaint stay solid.
					paint.setPathEffect(dash);
				}else
				{
					paint.setPathEffect(null);
				}
		    	if (isPencilOrBrush())
		    	{
					for (int i = 0; i < pencilCount; i++)
					{
						int count = pencilData[i].count;
						PointF[] pointsF = usePhotoPos ? pencilData[i].points : pencilData[i].pointsS;
						Path path = new Path(); 
						path.setFillType(Path.FillType.EVEN_ODD);
						path.moveTo(pointsF[0].x, pointsF[0].y);  
					    // Each segment curves toward the midpoint of two points, using the earlier
					    // point as its control. For (0,0),(10,0),(10,10), the curves end at (5,0)
					    // and (10,5), so the final point is not reached.
					    for (int j = 0; j < count-1; j++) path.quadTo(pointsF[j].x, pointsF[j].y, (pointsF[j].x + pointsF[j + 1].x) / 2, (pointsF[j].y + pointsF[j + 1].y) / 2);
						if (!isEraser())
						{
							if (fillPaint != null)
							{
								// Closing joins the last curve end back to the first point, so the
								// fill region is bounded.
								path.close();
								c.drawPath(path, fillPaint);
							}
							// Without fill the outline is always drawn; with fill it is drawn only
							// when Stroke is on.
							if (fillPaint == null || stroke) c.drawPath(path, paint);
						}
						else
						{
							if (usePhotoPos) c.drawPath(path, eraserPaint); else c.drawPath(path, paint);
						}
					}
		    	}else
		    	if (effectType == EffectType.Line)
		    	{
					for (int i = 0; i < lineCount; i++)
					{
						if (usePhotoPos) c.drawLine(lineData[i].startX, lineData[i].startY, lineData[i].stopX, lineData[i].stopY, paint);
						else  c.drawLine(lineData[i].startSX, lineData[i].startSY, lineData[i].stopSX, lineData[i].stopSY, paint);
					}
		    	}else
		    	{
		    		int count = polyLineData.count;
					PointF[] pointsF = usePhotoPos ? polyLineData.points : polyLineData.pointsS;
					Path path = new Path();
					// WINDING keeps the overlapping areas of a self-crossing shape filled, unlike
					// the EVEN_ODD rule used for freehand strokes.
					path.setFillType(Path.FillType.WINDING);
					path.moveTo(pointsF[0].x, pointsF[0].y);
				    for (int i = 1; i < count; i++) path.lineTo(pointsF[i].x, pointsF[i].y);
		    		// Only Polygon closes the path; Polyline stays open.
		    		if (effectType == EffectType.Polygon) path.close();
		    		if (fillPaint != null) c.drawPath(path, fillPaint);
		    		if (fillPaint == null || stroke) c.drawPath(path, paint);
		    	}
			}
		}
		catch (Exception error)
		{
		}
	}

}
