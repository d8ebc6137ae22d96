/*
 * Freehand pencil tool: a LineBase fixed to the Pencil type.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Pencil extends LineBase {

	public Pencil(Bitmap img)
	{
		super(EffectType.Pencil, img);
	}
	
}
