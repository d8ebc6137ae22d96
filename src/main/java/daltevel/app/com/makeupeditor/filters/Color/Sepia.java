/*
 * Gives an image a sepia tone. It first converts the pixels to full gray with a default Grayscale.
 * It then maps each gray level through three offset tables (red raised, green and blue lowered)
 * and blends the toned color with the grayed pixel by a strength percentage. Alpha is kept and the
 * same array is returned.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Sepia extends Filter {
	
	public Sepia() {
		super();
		
		effectType = Filter.EffectType.Sepia;
		
		intPar[0] = new IntParameter("Strength","%",80, 0, 100);
		}
	
	@Override
	public void RandomValues(boolean max){
		this.setRandomInt(0, 50, 100);
		}
	
	public int[] Apply(int[] pixels, int width, int height) {
		try {
			Grayscale grayscale = new Grayscale();
			// This runs in place, so later reads and the strength blend use gray values, not the
			// original colors.
			grayscale.Apply(pixels, width, height);
			int value = intPar[0].getValue();
			int value2 = 100-value;
			float [] r = new float [256];
			float [] g = new float [256];
			float [] b = new float [256];
			
			for (int i=0; i<256; i++){
			  r[i] = (float)i*0.299F;
			  g[i] = (float)i*0.587F;
			  b[i] = (float)i*0.114F;
			  }	
			int rtable [] = new int [256];
			int gtable [] = new int [256];
			int btable [] = new int [256];
			// Red is shifted up by 49 and capped at 255 from 207 on. Green drops by 14 and blue by
			// 56, both floored at 0. Gray 100 maps to (149, 86, 44).
			for(int i=0; i<256; i++){
				if (i>206) rtable [i] = 255; else rtable [i] = i + 49;
				if (i<14) gtable [i] = 0; else gtable [i] = i - 14;
				if (i<56) btable [i] = 0; else btable [i] = i - 56;
				}
			for(int i=0; i<pixels.length; i++){
				int temp = pixels[i];
				int rPixel = (temp >> 16) & 0xFF;
				int gPixel = (temp >> 8) & 0xFF;
				int bPixel = temp & 0xFF;
				
				// The pixel is already gray and these weights sum to 1, so c is close to that gray
				// level and stays within 0 to 255.
				int c = (int)(r[rPixel] + g[gPixel] + b[bPixel]);
  				
				if (value<100){
					// At strength 80, gray 100 gives red (149*80 + 100*20)/100 = 139.
					rPixel = (rtable[c]*value + rPixel*value2)/100;
					gPixel = (gtable[c]*value + gPixel*value2)/100;
					bPixel = (btable[c]*value + bPixel*value2)/100;
					}
				else {
					rPixel = rtable[c];
					gPixel = gtable[c];
					bPixel = btable[c];
					}
				pixels[i] = (temp & 0xFF000000) | ((rPixel<<16) & 0xFF0000) | ((gPixel<<8) & 0xFF00) | (bPixel&0xFF);
 				}
			}
		catch (Exception e) {}
		return pixels;
		}
}
