/*
 * Tints an image with one chosen color. Each pixel's luminance scales the tint color, and the
 * result is blended with the original channels by a strength percentage. Pixels are rewritten in
 * place with alpha kept, and Apply returns null. getBrightColor picks a random tint for
 * RandomValues.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import android.graphics.Color;

import java.util.Random;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Colorize extends Filter {
	
	public Colorize(){
		effectType = Filter.EffectType.Colorize;
		
		intPar[0] = new IntParameter("Strength","%",90,0,100);
		colorPar[0] = new ColorParameter("Color",0xFFE08020);
		
		}
	@Override
	public void RandomValues(boolean max){
		this.setRandomInt(0, 60, 100);
		colorPar[0].setValue(getBrightColor(rand,rand.nextInt(3)));
		}
	/**
	 * Half the time this returns a palette color from PMS. Otherwise it is an even split between
	 * two patterns: the chosen channel is high (160 to 255) and the others low (32 to 95), or the
	 * reverse. The modulo keeps non-negative channel numbers in 0 to 2.
	 */
	public int getBrightColor(Random rand, int channel){
		int R,G,B;
		channel %= 3;
		
		if (rand.nextInt(100)<50){
			return PMS.RandomColor(rand);
		}
		else if (rand.nextInt(100)<50){
			R = channel==0 ? 160 + rand.nextInt(96) : 32 + rand.nextInt(64);
			G = channel==1 ? 160 + rand.nextInt(96) : 32 + rand.nextInt(64);
			B = channel==2 ? 160 + rand.nextInt(96) : 32 + rand.nextInt(64);
			
			return Color.rgb(R, G, B);
		}
		else {
			R = channel==0 ? 32 + rand.nextInt(64) : 160 + rand.nextInt(96);
			G = channel==1 ? 32 + rand.nextInt(64) : 160 + rand.nextInt(96);
			B = channel==2 ? 32 + rand.nextInt(64) : 160 + rand.nextInt(96);
			
			return Color.rgb(R, G, B);
		}
	}
	public int[] Apply(int[] pixels, int width, int height) {
		try {
			int strength = intPar[0].getValue();
			int strength2 = 100-strength;
			
			float[] r = Grayscale.redValues();
			float[] g = Grayscale.greenValues();
			float[] b = Grayscale.blueValues();
		
			int tcolorR = (colorPar[0].getValue()>>16) & 0xFF; 
			int tcolorG = (colorPar[0].getValue()>>8) & 0xFF; 
			int tcolorB = colorPar[0].getValue() & 0xFF;
			
			for(int i=0;i<pixels.length;i++){
				int temp = pixels[i];
				
				int aPixel = (temp >> 24) & 0xFF;
				int rPixel = (temp >> 16) & 0xFF;
				int gPixel = (temp >> 8) & 0xFF;
				int bPixel = temp & 0xFF;
				
				// The three weights sum to 1, so gray stays within 0 to 255.
				int gray = (int)(r[rPixel] + g[gPixel] + b[bPixel]);
				
				if(strength<100){
					// Division by 255 happens before the strength multiply. With gray 128, red
					// tint 224 and strength 90: 128*224/255 is 112, so red becomes (112*90 +
					// r*10)/100.
					rPixel = (gray*tcolorR/255*strength + rPixel*strength2)/100; 
					gPixel = (gray*tcolorG/255*strength + gPixel*strength2)/100; 
					bPixel = (gray*tcolorB/255*strength + bPixel*strength2)/100;
					}
				else {
					rPixel = gray*tcolorR/255; 
					gPixel = gray*tcolorG/255; 
					bPixel = gray*tcolorB/255;
					}
				pixels[i] = ((aPixel<<24) & 0xFF000000) | ((rPixel<<16) & 0xFF0000) | ((gPixel<<8) & 0xFF00) | (bPixel & 0xFF);
				}
			return null;
			} 
		catch (Exception e) {}
		return null;
		}
}
