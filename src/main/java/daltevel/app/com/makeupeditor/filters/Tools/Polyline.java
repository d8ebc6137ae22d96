/*
 * Open polyline tool: a LineBase fixed to the Polyline type.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Polyline extends LineBase {

	public Polyline(Bitmap img)
	{
		super(EffectType.Polyline, img);
	}
	
}
