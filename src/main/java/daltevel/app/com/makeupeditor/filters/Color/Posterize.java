/*
 * Reduces each channel to multiples of a step derived from the levels parameter. It uses a
 * 256-entry table built per call and applied to the red, green and blue channels in place, keeping
 * alpha and returning null.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Posterize extends Filter {
	
	public Posterize() {
		this(180);
		}
	public Posterize(int levels){
		super();
		
		effectType = Filter.EffectType.Posterize;
		intPar[0] = new IntParameter("Levels",levels,1,255);
		}
	
	public int[] Apply(int[] pixels, int width, int height) {
		try{
			int [] posterizeTab = new int [256];
			// More levels means a smaller step. The default of 180 gives step 76, and 255 gives
			// step 1, which leaves values unchanged. The declared range of 1 to 255 keeps step
			// from being zero.
			int step = 256 - intPar[0].getValue();
			
			for (int i = 0; i < 256; i++) {
				// A value rounds up to the next multiple when its remainder is above half a step,
				// capped at 255; otherwise it rounds down. With step 76, 100 becomes 76 and 120
				// becomes 152.
				if (i%step > (step/2)) 	posterizeTab[i] = Math.min(255, (i / step + 1) * step); 
				else posterizeTab[i] = (i/step) * step;
				}
			for(int i=0;i<pixels.length;i++){
				int temp = pixels[i];
				int rPixel = (temp >> 16) & 0xFF;
				int gPixel = (temp >> 8) & 0xFF;
				int bPixel = temp & 0xFF;
				int aPixel = (temp >> 24) & 0xFF;
				pixels[i] = ((aPixel<<24) & 0xFF000000) | ((posterizeTab[rPixel]<<16) & 0xFF0000) | ((posterizeTab[gPixel]<<8) & 0xFF00) | (posterizeTab[bPixel] & 0xFF);
				}
			}
		catch (Exception e) {}
		return null;
		} 
}
