/*
 * Converts pixels to gray using per-channel luminance weights, precomputed in 256-entry lookup
 * tables. An optional partial strength blends the gray with the original, and an invert flag can
 * reverse the result. Pixels are rewritten in place with alpha kept. The static helpers are also
 * used by Colorize.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Grayscale extends Filter {
	
	public Grayscale() {
		super();
		
		effectType = Filter.EffectType.Grayscale;
		
		intPar[0] = new IntParameter("Strength","%",100, 0, 100);
		
		boolPar[0] = new BoolParameter("Invert",false);
		}
	
	@Override
	public void RandomValues(boolean max){
		this.setRandomInt(0, 50, 100);
		boolPar[0].value = false;
		}
	
	/**
	 * Luminance of one packed color, using the same weights as the three tables below.
	 */
	public static int grayValue(int color){
		return (int)(Color.red(color)*0.2126F + Color.green(color)*0.7152F + Color.blue(color)*0.0722F);
		}
	/**
	 * Returns a new table on every call. Entry x is x times the red weight; the green and blue
	 * tables follow the same pattern.
	 */
	public static float [] redValues(){
		float greatRed [] = new float [256];
		for (int x = 0; x < 256; x++) 
			greatRed[x] = (float)x*0.2126F;
		return greatRed;
		}
	public static float [] greenValues(){
		float greatGreen [] = new float [256];
		for (int x = 0; x < 256; x++) 
			greatGreen[x] = (float)x*0.7152F;
		return greatGreen;
		}
	public static float [] blueValues(){
		float greatBlue [] = new float [256];
		for (int x = 0; x < 256; x++) 
			greatBlue[x] = (float)x*0.0722F;
		return greatBlue;
		}
	
	public int[] Apply(int[] pixels, int width, int height) {
		try {
			int strength = intPar[0].getValue();
			int strength2 = 100-strength;
			boolean invert = boolPar[0].value;
			float [] greatRed = redValues();
			float [] greatGreen = greenValues();
			float [] greatBlue = blueValues();
			
			if (strength<100){
				for(int i=0; i<pixels.length; i++){
					int temp = pixels[i];
					int rPixel = (temp >> 16) & 0xFF;
					int gPixel = (temp >> 8) & 0xFF;
					int bPixel = temp & 0xFF;
					int aPixel = (temp >> 24) & 0xFF;
					
					// The cast truncates the luminance before the multiply by strength. For r=200,
					// g=100, b=50 the luminance is about 117.6, giving 117; at strength 50, t is
					// 5850 and red becomes (50*200+5850)/100 = 158.
					int t = (int)(greatRed[rPixel] + greatGreen[gPixel] + greatBlue[bPixel])*strength; 
					
					rPixel = (strength2*rPixel + t)/100;
					gPixel = (strength2*gPixel + t)/100;
					bPixel = (strength2*bPixel + t)/100;
			 
					// In the partial branch, inversion is applied after blending, to each channel
					// separately.
					if (invert) pixels[i] = ((aPixel<<24) & 0xFF000000) | ((255-rPixel<<16) & 0xFF0000) | ((255-gPixel<<8) & 0xFF00) | ((255-bPixel) & 0xFF);
					else pixels[i] = ((aPixel<<24) & 0xFF000000) | ((rPixel<<16) & 0xFF0000) | ((gPixel<<8) & 0xFF00) | (bPixel & 0xFF);
			 
			 		}
				}
			else {
				for(int i=0; i<pixels.length; i++){
					int temp = pixels[i];
					int rPixel = (temp >> 16) & 0xFF;
					int gPixel = (temp >> 8) & 0xFF;
					int bPixel = temp & 0xFF;
					int aPixel = (temp >> 24) & 0xFF;
					
					int t = (int)(greatRed[rPixel] + greatGreen[gPixel] + greatBlue[bPixel]); 
					// At full strength all three channels get the same t, so inversion gives a
					// single gray value.
					if (invert) t = 255 - t;
					
					pixels[i] = ((aPixel<<24) & 0xFF000000) | ((t<<16) & 0xFF0000) | ((t<<8) & 0xFF00) | (t & 0xFF);
			 		}
				}
			return null;
			} 
		catch (Exception e) {}
		return null;
		}
}
