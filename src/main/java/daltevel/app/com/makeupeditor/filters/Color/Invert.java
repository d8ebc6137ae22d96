/*
 * Replaces each color channel with 255 minus its value, in place. Alpha is kept, and Apply returns
 * null.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Invert extends Filter {

	public Invert() {
		super();
		
		effectType = Filter.EffectType.Invert;
		}
	
	public int[] Apply(int[] pixels, int width, int height) {
		try {
			int [] invert = new int [256];
			// A lookup table built once per call; entry x holds 255-x.
			for (int x = 0; x < 256; x++) invert[x] = 255-x;
			for(int i=0;i<pixels.length;i++){
				int temp = pixels[i];
				int rPixel = (temp >> 16) & 0xFF;
				int gPixel = (temp >> 8) & 0xFF;
				int bPixel = temp & 0xFF;
				int aPixel = (temp >> 24) & 0xFF;
				pixels[i] = ((aPixel<<24) & 0xFF000000) | ((invert[rPixel]<<16) & 0xFF0000) | ((invert[gPixel]<<8) & 0xFF00) | (invert[bPixel] & 0xFF);
				}
			return null;
			} 
		catch (Exception e) {}
		return null;
		}
}
