/*
 * Inverts lightness while keeping hue and saturation. Each pixel goes to HSL, lightness becomes 1
 * minus L, and the pixel is converted back with its original alpha. Pixels are rewritten in place,
 * and Apply returns null.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;

public class InvertLuminance extends Filter {

	public InvertLuminance(){
		super();
		
		effectType = Filter.EffectType.InvertLuminance;
		}
	
	public int[] Apply(int[] pixels, int width, int height) {
		for(int i=0;i<pixels.length;){
			try{
				HSL hsl = ColorSpaceConverter.RGB2HSL((pixels[i]>>16) & 0xFF, (pixels[i]>>8) & 0xFF, pixels[i] & 0xFF);
				hsl.setL(1.0f - hsl.getL());
				pixels[i] = ColorSpaceConverter.HSL2RGB(hsl,(pixels[i]>>24) & 0xFF);
				i++;
				}
			catch (Exception e) {}
			}
		return null;
		}
}
