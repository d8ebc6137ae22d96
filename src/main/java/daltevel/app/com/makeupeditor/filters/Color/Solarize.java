/*
 * Solarizes an image by inverting every channel value at or above a threshold set by the factor
 * parameter. Values below the threshold are left unchanged. Pixels are rewritten in place with
 * alpha kept, and the same array is returned.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Solarize extends Filter {

	public Solarize(){
		super();
		
		effectType = Filter.EffectType.Solarize;
		intPar[0] = new IntParameter("Factor",64,0,128);
		}
	
	public int[] Apply(int[] pixels, int width, int height) {
		try{
			int factor = intPar[0].getValue();
			
			int rPixel,gPixel,bPixel;
			for(int i=0; i<pixels.length; i++){
				rPixel = pixels[i];
				gPixel = rPixel;
				bPixel = rPixel;
				
				rPixel = (rPixel >> 16) & 0xFF;
				gPixel = (gPixel >> 8) & 0xFF;
				bPixel = bPixel & 0xFF;
				
				// The lower bound is 128 minus factor. The upper bound, (factor+1)*128, reaches
				// 256 or more for any factor from 1 up. So factor 64 inverts 64 to 255, factor 128
				// inverts everything, and factor 0 inverts only the value 128.
				if (rPixel >= 128 - factor && rPixel <= (factor+1)<<7) rPixel = 255-rPixel;
				if (gPixel >= 128 - factor && gPixel <= (factor+1)<<7) gPixel = 255-gPixel;
				if (bPixel >= 128 - factor && bPixel <= (factor+1)<<7) bPixel = 255-bPixel;
				
				pixels[i] = (pixels[i] & 0xFF000000) | ((rPixel<<16) & 0xFF0000) | ((gPixel<<8) & 0xFF00) | (bPixel & 0xFF);
				}
			}
		catch (Exception e) {}
		return pixels;
		}

}
