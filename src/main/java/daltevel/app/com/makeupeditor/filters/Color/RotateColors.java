/*
 * Reorders the red, green and blue channels of each pixel in place. The order comes from a
 * five-entry list parameter, and Apply returns the same array.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;

public class RotateColors extends Filter {
	
	public RotateColors() {
		super();
		
		effectType = EffectType.RotateColors;
		
		// Index order matters: Apply maps entries 0 to 4 to the swaps in this same order.
		listPar[0] = new ListParameter("Channels",0,new String [] {
				Filter.Name(EffectType.SwapBGR),
				Filter.Name(EffectType.SwapBRG),
				Filter.Name(EffectType.SwapGBR),
				Filter.Name(EffectType.SwapGRB),
				Filter.Name(EffectType.SwapRBG)},
				false);
		}
	
	public int[] Apply(int[] pixels, int width, int height) {
		try {
			int rPixel,gPixel,bPixel,temp;
			int mode = listPar[0].getValue();
			
			for(int i=0; i<pixels.length; i++){
				temp = pixels[i];
				rPixel = (temp >> 16) & 0xFF;
				gPixel = (temp >> 8) & 0xFF;
				bPixel = temp & 0xFF;
				
				// Each mode yields the output order named by its list entry. Mode 0 gives (b,g,r),
				// 1 gives (b,r,g), 2 gives (g,b,r), 3 gives (g,r,b) and 4 gives (r,b,g). Any other
				// value leaves the pixel unchanged.
				if (mode==0) { int t = bPixel; bPixel = rPixel; rPixel = t; } else
				if (mode==1) { int t = gPixel; gPixel = rPixel; rPixel = bPixel; bPixel = t; } else
				if (mode==2) { int t = bPixel; bPixel = rPixel; rPixel = gPixel; gPixel = t; } else
				if (mode==3) { int t = gPixel; gPixel = rPixel; rPixel = t; } else
				if (mode==4) { int t = bPixel; bPixel = gPixel; gPixel = t; }
				
				pixels[i] = (temp & 0xFF000000) | ((rPixel<<16) & 0xFF0000) | ((gPixel<<8) & 0xFF00) | (bPixel & 0xFF);
				}
			}
		catch (Exception e) {}
		return pixels;
		}

}
