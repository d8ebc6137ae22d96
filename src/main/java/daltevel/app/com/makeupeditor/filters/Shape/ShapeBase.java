/*
 * Shared setup for the shape, clip-art and speech-bubble filters. The constructor turns the effect
 * type into role flags and picks a default size and shape. It also fills fixed parameter slots
 * that the accessors read: intPar 0 and 12 for width and height, intPar 11 for the shape index,
 * boolPar 12 and 13 for flips, and listPar 0 for the category. Category and count queries return
 * empty defaults here, and Shape overrides them.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class ShapeBase extends PathBase
{
	protected ShapeData shapeData = null;
	
	public ShapeBase(Filter.EffectType effectType, Bitmap image)
	{
		this.effectType = effectType;
		// shapeData must exist before getCount and getCategories run below, because Shape's
		// overrides delegate to it.
		if (isShape()) shapeData = new ShapeData();


		int defaultShape = 0;
		// Index 11 in SHAPE_BASIC is Star5_1.
		if (isShape()) defaultShape = 11;
		else if (isClipArt()) defaultShape =  rand.nextInt(getShapeCount(0));
		else if (isSpeechBubble()) defaultShape = 0;

		isGeneral = (effectType == Filter.EffectType.Shape1) || (effectType == Filter.EffectType.ClipArt1) || (effectType == Filter.EffectType.SpeechBubble);
		isShadow = (effectType == Filter.EffectType.ShapeShadow) || (effectType == Filter.EffectType.ClipArtShadow) || (effectType == Filter.EffectType.SpeechBubbleShadow);
		
		isOutline = (effectType == Filter.EffectType.ShapeOutline) || (effectType == Filter.EffectType.ClipArtOutline) || (effectType == Filter.EffectType.SpeechBubbleOutline);
		isOutlineTool = (effectType == Filter.EffectType.ShapeOutlineTool) || (effectType == Filter.EffectType.ClipArtOutlineTool);
		isD3Effect = (effectType == Filter.EffectType.ShapeD3Effect) || (effectType == Filter.EffectType.ClipArtD3Effect);
		isGlowEffect = (effectType == Filter.EffectType.ShapeGlowEffect) || (effectType == Filter.EffectType.ClipArtGlowEffect);
		isStyle = false;

		bubble = isSpeechBubble();
		
		int defaultWidth = bubble ? 400 : 300;
		
		// A 1000 px wide image gives width 400. Height is then 400, or 240 for bubbles.
		if (image != null) defaultWidth = 4 * image.getWidth() / 10;
		int defaultHeight = bubble ? 6 * defaultWidth / 10 : defaultWidth;
		
		intPar[0] = new IntParameter("Width", "px", defaultWidth, 1, MyImage.MaxSelectionSize(), true);
		intPar[12] = new IntParameter("Height", "px", defaultHeight, 1, MyImage.MaxSelectionSize(), true);
		boolPar[12] = new BoolParameter("Flip Horizontal", false, true);
		boolPar[13] = new BoolParameter("Flip Vertical", false, true);
		// The upper bound is the longest table, 21 for Shape. An index valid there can exceed a
		// smaller category, and Shape.getPath then falls back to a rectangle.
		intPar[11] = new IntParameter("Shape", "", defaultShape, 0, getCount(), true);
		listPar[0] = new ListParameter("Category", 0, getCategories(), !isGeneral);
		categoryIndex = isGeneral ? 0 : -1;
		
		initBaseParams();
		if (isClipArt()) RandomValues(false);
	}

	@Override
	public int getCategory()
	{
		return listPar[0].getValue();
	}

	@Override
	public void setCategory(int category)
	{
		listPar[0].setValue(category);
	}

	@Override
	public int getShapeType()
	{
		return intPar[11].getValue();
	}

	@Override
	public void setShapeType(int shapeType)
	{
		intPar[11].setValue(shapeType);
	}

	@Override
	public void RandomValues(boolean isMakeUp)
	{
		super.RandomValues(isMakeUp);
		// Only general, non-makeup effects randomise category and shape.
		if (isMakeUp || !isGeneral) return;
		
		setRandomList(0);
		// The category is drawn first so the index range fits it. For Arrows the index falls in 0
		// to 10.
		setRandomInt(11, 0, getShapeCount(getCategory()) - 1);
	}
	
	/**
	 * These defaults give no categories and no shapes.
	 */
	public String[] getCategories() { return null; }
	public int getCount() { return 0; }
	
	public int getShapeCount(int category)
	{
		return 0;
	}
}
