/*
 * Describes a font by display name and asset file paths for its regular, bold, italic and
 * bold-italic styles. getTypeFace loads the regular face from the app's assets on its first call
 * and caches it in a field, so later calls return the same Typeface without reading the asset
 * again.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public class FontInfo 
{
	public String 		name = "";
	private String		regfile = "";
	private String		boldfile = "";
	private String		italicfile = "";
	private String		bolditalicfile = "";
	private Typeface 	regTypeFace = null;
	private Typeface 	boldTypeFace = null;
	private Typeface 	italicTypeFace = null;
	private Typeface 	bolditalicTypeFace = null;

	public FontInfo(String _name) {
		name = _name;
	}

	public FontInfo(String _name,String _regular) {
		name = _name;
		regfile = _regular;
	}

	public FontInfo(String _name,String _regular, String _bold, String _italic, String _bolditalic) { 
		name = _name;
		regfile = _regular;
		boldfile = _bold;
		italicfile = _italic;
		bolditalicfile = _bolditalic;
	}

	/**
	 * Any exception, including one from a null context, is caught and logged, and because the
	 * fallback below always assigns a face, this method never returns null.
	 */
	public Typeface getTypeFace(Context context) {
		Typeface face = null;
		try {
			if(regTypeFace == null) {
				regTypeFace = Typeface.createFromAsset(context.getAssets(), regfile);
			}
			face = regTypeFace;
		} catch(Exception ex) {
			Log.e("Error:FontInfo", ""+ex.toString());
			face = null;
		}
		// Fall back to the default typeface when the asset could not be loaded
		if(face == null) {
			// Caching the default means a failed asset is not retried on later calls.
			regTypeFace = Typeface.DEFAULT;
			face = regTypeFace;
		}
		return face;
	}
}
