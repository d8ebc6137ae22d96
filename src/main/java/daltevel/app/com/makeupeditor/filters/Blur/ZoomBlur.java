/*
 * Blurs a bitmap along lines running outward from the image center. Streaks are longer the farther
 * a pixel lies from the center. Each output pixel averages source pixels on the line through it
 * and the center, read from the untouched source array and written to a separate result array. A
 * new ARGB_8888 bitmap is returned, or null if anything throws.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class ZoomBlur extends Filter {
	
	public ZoomBlur(){
		effectType = Filter.EffectType.ZoomBlur;
		intPar[0] = new IntParameter("Radius","px",50,0,100);
	}
	
	public Bitmap Apply(Bitmap image) {
		try {
			int radius = intPar[0].getValue();
			if (radius==0) return MyImage.Clone(image);
			int width = image.getWidth();
			int height = image.getHeight();
			int [] pixels = new int [width*height];
			int [] result = new int [width*height];
			image.getPixels(pixels, 0, width, 0, 0, width, height);
			double d,d2;
			int x,y;
			int rPixel, gPixel, bPixel;
			int activeWeights, rSum, gSum, bSum;
			
			// The center-to-corner distance; a pixel at this distance gets the full radius as its
			// half-length.
			double maxDistance = MyMath.Pythagoras(width/2,height/2);
			Point center = new Point();
			
			center.x = width/2;
			center.y = height/2;
			
			for (y = 0; y < height; y++) {
				for (x = 0; x < width; x++) {
					d = MyMath.Pythagoras(x - center.x,y - center.y);
					if (d!=0) {
						// blur length grows with the distance from the center
						d2 = radius * d / maxDistance;
						// Unit vector from the center toward the pixel. Stepping i both ways
						// samples inward and outward along that ray.
						double cosN = ((x - center.x)/d);
						double sinN = ((y - center.y)/d);
						int aZoom = (int)(d2);
						
						activeWeights=0;rSum=0;gSum=0;bSum=0;
						
						for (int i = -aZoom; i < aZoom + 1; i++) {
							
							
							int newX = (int)(x + i * cosN);
							int newY = (int)(y + i * sinN);
				
							if (newX>=0 && newX<width && newY>=0 && newY<height) {
								
								rPixel = (pixels[newY*width+newX] >> 16) & 0xFF;
								gPixel = (pixels[newY*width+newX] >> 8) & 0xFF;
								bPixel = pixels[newY*width+newX] & 0xFF;
							
								rSum += rPixel;
								gSum += gPixel;
								bSum += bPixel;
								
								activeWeights++;
								}
							}
						
						if (activeWeights==0) result[y*width+x] = pixels[y*width+x]; 
						else result[y*width+x] = ((((pixels[y*width+x] >> 24) & 0xFF)<<24) & 0xFF000000) | ((rSum/activeWeights<<16) & 0xFF0000) | ((gSum/activeWeights<<8) & 0xFF00) | ((bSum/activeWeights) & 0xFF);
					} 
					else result[y*width+x] = pixels[y*width+x]; 
				}
			}
			return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
		} 
		catch (Exception e) {}
		return null;
	}

}
