/*
 * Closed polygon tool: a LineBase fixed to the Polygon type.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Polygon extends LineBase {

	public Polygon(Bitmap img)
	{
		super(EffectType.Polygon, img);
	}
	
}
