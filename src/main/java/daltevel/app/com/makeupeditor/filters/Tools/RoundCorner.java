/*
 * Crops an image to a rounded rectangle, or for any other effect type to a centred circle. It
 * paints the source through a texture paint onto a new bitmap whose outside area is the background
 * colour or transparent.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class RoundCorner extends Filter {

	public RoundCorner(EffectType effectType)
	{
		this.effectType = effectType;
		// Only the RoundCorner type has a radius setting; the circle branch never reads intPar.
		if (effectType == EffectType.RoundCorner) intPar[0] = new IntParameter("Radius", "%", 50, 1, 100);
		boolPar[0] = new TransparentParameter(true);
		colorPar[0] = new BackColorParameter();
	}

	@Override
	public Bitmap Apply(Bitmap image)
	{
		if (image == null) return null;
		try
		{
			int w = image.getWidth(), h = image.getHeight();
			Paint texturePaint = MyPaint.getTexturePaint(image);
			texturePaint.setFilterBitmap(true);
			Bitmap result = MyImage.NewImage(w, h, colorPar[0].getValue(), boolPar[0].value);
			Canvas c = new Canvas(result);
			if (effectType == EffectType.RoundCorner)
			{
				// The radius is a percentage of half the shorter side: 50% of a 400x600 image
				// gives 400*50/200 = 100.
				float r = Math.min(w, h) * intPar[0].getValue() / 200.0f;
				c.drawRoundRect(new RectF(0, 0, w, h), r, r, texturePaint);
			}
			else
			{
				c.drawCircle(w/2, h/2, Math.min(w, h)/2, texturePaint);
			}
			return result;
		}
		catch (Exception error)
		{
			Log.e("Error:RoundCorner:", error.toString());
			return null;
		}
	}
	
}
