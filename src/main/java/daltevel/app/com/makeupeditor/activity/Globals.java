package daltevel.app.com.makeupeditor.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import daltevel.app.com.makeupeditor.filters.Shape.FontInfo;

public class Globals
{
	public static Bitmap srcImg = null;			// the current image
	public static Bitmap dstImg = null;			// the preview of the effect, not yet applied
	public static Bitmap defaultBitmap = null;
	public static Bitmap croppedImg = null;
	public static Uri orgUri = null;			// the opened picture, for reset
	public static Uri dstUri = null;			// the app's working file
	public static Uri saveUri = null;			// the last shared file
	public static String photoPath = null;		// "file:" path of the camera's photo
	public static View selectedView = null;
	public static int selectedViewID = 0;
	public static boolean isFirsttime = false;

	private static List<FontInfo> fonts = null;

	// Largest bitmap edge, keeps the images inside the VM limits
	public static int MaxSize() {
		return 2048;
	}

	// The four built-in faces first (TextTool's order), then the fonts of the assets
	public static List<FontInfo> fonts() {
		if (fonts == null) {
			fonts = new ArrayList<FontInfo>();
			fonts.add(new FontInfo("Serif"));
			fonts.add(new FontInfo("Monospace"));
			fonts.add(new FontInfo("Sans Serif"));
			fonts.add(new FontInfo("Default"));
			fonts.add(new FontInfo("Giddyup", "GiddyupStd.otf"));
		}
		return fonts;
	}
}
