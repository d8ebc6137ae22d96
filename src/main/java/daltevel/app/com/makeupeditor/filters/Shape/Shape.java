/*
 * Draws the selected shape centred on (x, y), using the width parameter (intPar[0]) and the height
 * parameter (intPar[12]) multiplied by scale. Category and shape index pick a ShapeType from the
 * ShapeData tables, and ShapeProvider builds it with the flip flags. If no path results, it draws
 * a plain rectangle of the same size.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Path;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Shape extends ShapeBase
{
	public Shape(Filter.EffectType effectType, Bitmap input) { super(effectType, input); }
	@Override public String[] getCategories() { return shapeData.getCategories(); }
	@Override public int getCount() { return shapeData.getCount(); }
	
	@Override
	public int getShapeCount(int category)
	{
		return shapeData.getShapeCount(category);
	}
	
	@Override
	public Path getPath(float x, float y, float scale, boolean border)
	{
		// With scale 0.5 and width 300, the width becomes 150, so hw is 75 and the left edge is at
		// x - 75.
		float width = scale * intPar[0].getValue();
		float height = scale * intPar[12].getValue();
		float hw = 0.5f * width, hh = 0.5f * height;
		
		Path path = null;
		
		try
		{
			int c = getCategory();
			int s = getShapeType();
			ShapeType type = ShapeType.Circles1;
	
			// Categories 4 and 5 have no built-in shapes and fall back to a rectangle
			if (c != 4 && c != 5)
			{
				// An index past the end of a smaller table throws here, and the catch sends it to
				// the rectangle.
				if (c == 0) type = ShapeData.SHAPE_BASIC[s];
				else if (c == 1) type = ShapeData.SHAPE_ARROWS[s];
				else if (c == 2) type = ShapeData.SHAPE_STARS[s];
				else if (c == 3) type = ShapeData.SHAPE_CROSSES[s];
	
				path = ShapeProvider.GetPath(type, x - hw, y - hh, width, height, flipX(), flipY());
			}
		}
		catch (Exception e) {}
		
		// Reached with null after any exception, for categories 4 and 5, or when the provider
		// returns null.
		if (path != null) return path;
		
		try
		{
			path = new Path();
			path.addRect(x - hw, y - hh, x + hw, y + hh, Path.Direction.CW);
		}
		catch (Exception e) {}
		return path;
	}
}
