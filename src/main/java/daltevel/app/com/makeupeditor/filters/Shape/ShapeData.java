/*
 * Static tables list the ShapeTypes in each category. A shape index is a position in the table of
 * the chosen category. Six category names exist, but only the first four have tables.
 * getShapeCount returns 0 for Hearts, Various and any other index. getCount gives the longest
 * table length, which ShapeBase uses as the upper bound of the shape parameter.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

public class ShapeData
{
	/**
	 * Positions matter because stored indices point into these arrays. ShapeBase's default of 11
	 * selects Star5_1.
	 */
	public static final ShapeType[] SHAPE_BASIC = {ShapeType.Circles1, ShapeType.Rectangle,
		ShapeType.TriangleBottom, ShapeType.RightTriangleBottom, ShapeType.Rhombus, ShapeType.Pentagon, ShapeType.Hexagon, ShapeType.Octagon,
		ShapeType.ArrowRight, ShapeType.Cross1, ShapeType.BlockCross6_1, ShapeType.Star5_1, ShapeType.Star6,
		ShapeType.Heart, ShapeType.Kite, ShapeType.Lightning, ShapeType.SandGlass, ShapeType.Banner2, ShapeType.XFactor};
	
	public static final ShapeType[] SHAPE_ARROWS = {ShapeType.ArrowLeft, ShapeType.ArrowRight, ShapeType.ArrowUp, ShapeType.ArrowDown,
		ShapeType.ArrowRightLeft, ShapeType.ArrowUpDown, ShapeType.ArrowQuad, ShapeType.ArrowNotched, ShapeType.ArrowPentagon, ShapeType.ArrowChevron, ShapeType.Dart};

	public static final ShapeType[] SHAPE_STARS = {ShapeType.Star3_1, ShapeType.Star3_2, ShapeType.Star4_1, ShapeType.Star4_2,
		ShapeType.Star5_1, ShapeType.Star5_2, ShapeType.Star6, ShapeType.Star6_Alternating, ShapeType.Star7_1, ShapeType.Star7_2,
		ShapeType.Star8, ShapeType.Star8_Alternating, ShapeType.Star16_1, ShapeType.Star16_2, ShapeType.Star16_Alternating,
		ShapeType.Star24_1, ShapeType.Star24_2, ShapeType.Star24_Alternating, ShapeType.Star32_1, ShapeType.Star32_2, ShapeType.Star32_Alternating};

	public static final ShapeType[] SHAPE_CROSSES = {ShapeType.Cross1, ShapeType.Cross2, ShapeType.Cross3, ShapeType.Cross4,
		ShapeType.Cross5, ShapeType.Cross6, ShapeType.Cross7, ShapeType.Cross8, ShapeType.BlockCross6_1, ShapeType.BlockCross6_2,
		ShapeType.BlockCross8_1, ShapeType.BlockCross8_2, ShapeType.BlockCross16_1, ShapeType.BlockCross16_2, ShapeType.BlockCross24_1,
		ShapeType.BlockCross24_2, ShapeType.BlockCross32_1, ShapeType.BlockCross32_2};
	
	public int getCount()
	{
		// The result is the largest of the four lengths: 19, 11, 21 and 18 give 21.
		int res = SHAPE_BASIC.length > 0 ? SHAPE_BASIC.length : 0;
		if (SHAPE_ARROWS.length > res) res = SHAPE_ARROWS.length;
		if (SHAPE_STARS.length > res) res = SHAPE_STARS.length;
		if (SHAPE_CROSSES.length > res) res = SHAPE_CROSSES.length;
		
		return res;
	}
	
	public String[] getCategories()
	{
		// The name positions match the category numbers used by getShapeCount and Shape.getPath.
		return new String[]{"Basic", "Arrows", "Stars", "Crosses", "Hearts", "Various"};
	}
	
	public int getShapeCount(int category)
	{
		if (category == 0) return SHAPE_BASIC.length;
		if (category == 1) return SHAPE_ARROWS.length;
		if (category == 2) return SHAPE_STARS.length;
		if (category == 3) return SHAPE_CROSSES.length;
		
		return 0;
	}
}
