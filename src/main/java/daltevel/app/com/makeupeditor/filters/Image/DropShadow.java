/*
 * Makes a drop shadow from the image's alpha channel, shifts it by dx, dy, blurs it with
 * GaussianBlur at the radius parameter, then draws the original on top. With "Keep canvas size"
 * the shadow goes onto a canvas made from the image. Otherwise the canvas grows by |dx|+2*radius
 * and |dy|+2*radius, and the input is halved first if that growth would exceed Globals.MaxSize().
 * The gaussianBlur field is reused on every call, and its radius is set just before each blur.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class DropShadow extends Filter{
	private GaussianBlur gaussianBlur;
	
	public DropShadow() {
		effectType = Filter.EffectType.DropShadow;
		
		gaussianBlur = new GaussianBlur();
		intPar[0] = new IntParameter("dx", "px", 12, -100, 100);
		intPar[1] = new IntParameter("dy", "px", 16, -100, 100);
		intPar[2] = new IntParameter("Radius", "px", 30, 1, 200);
		intPar[3] = new IntParameter("Strength", "%", 40, 1, 100);
		
		boolPar[0] = new TransparentParameter(false);
		boolPar[1] = new BoolParameter("Keep canvas size", false);
		colorPar[0] = new BackColorParameter();
	}
	
	@Override
	public void RandomValues(boolean rollEnabled){
		// Only offset, radius, strength, transparency and color are rolled; "Keep canvas size" is
		// left as the user set it.
		setRandomInt(0, -20, 20);
		setRandomInt(1, -20, 20);
		setRandomInt(2, 10, 80);
		setRandomInt(3, 20, 80);		
		boolPar[0].value = random(25);
		colorPar[0].setValue(PMS.RandomColor(rand));
	}
		
	@Override
	public Bitmap Apply(Bitmap image){
		if(image == null)
			return null;
		
		try{			
			int image_sizex = image.getWidth();
			int image_sizey = image.getHeight();
			
			int dx = intPar[0].getValue();
			int dy = intPar[1].getValue();
			int radius = intPar[2].getValue();
			int brightness = intPar[3].getValue();
			boolean transparent = boolPar[0].value;
			boolean keepCanvasSize = boolPar[1].value;
			int color = colorPar[0].getValue();
			
			// Input image is too big
			boolean isHalfSized = false;
			if(keepCanvasSize == false){
				int size = Globals.MaxSize();
				// Example: a 1000x800 image with dx 12, dy 16 and radius 30 needs 1072x876. The
				// input is halved once if either side exceeds the limit.
				int sizex = image_sizex + Math.abs(dx) + radius*2;
				int sizey = image_sizey +  Math.abs(dy) + radius*2;
				if(sizex > size || sizey > size){
					image = MyImage.HalfSize(image);
					image_sizex = image.getWidth();
					image_sizey = image.getHeight();
					
					isHalfSized = true;
				}				
			}	
			
			float factor;
			
			// Transparent: alpha is scaled by (strength+50)/100, e.g. 40 gives 0.9, and strengths
			// above 50 raise alpha (capped at 255). Opaque: color channels are scaled by
			// (100-strength)/50*64/255, e.g. 40 gives about 0.30, 100 gives 0 (black) and 1 gives
			// about 0.50.
			if(transparent == true)
				factor = (brightness + 50)/(float)100;
			else 
				factor = (100 - brightness)/(float)50*64/(float)255;
								
			// The shadow is worked on a copy because the unmodified image is drawn over the shadow
			// at the end.
			Bitmap shadowImage = MyImage.Clone(image);
			
			int[] pixels = new int[image_sizex*image_sizey];
			shadowImage.getPixels(pixels, 0, image_sizex, 0,0,image_sizex, image_sizey);
						
			for(int y = 0; y < image_sizey; y++)
				for(int x = 0; x < image_sizex; x++){		
					int i = y*image_sizex+x;
					// The shift is arithmetic, so the mask is needed to turn the sign-extended top
					// byte into 0..255.
					int alpha = (pixels[i] >> 24) & 0xFF;
					
					if(transparent == true){
						// In transparent mode each pixel becomes black with scaled alpha, so the
						// shadow is a dark silhouette over transparency.
						alpha = (int) Math.min(alpha*factor, 255);
						alpha = (alpha << 24) & 0xFF000000;
						pixels[i] = alpha;					
					} else {
						// In opaque mode each pixel keeps its own alpha but takes the background
						// color darkened by the factor, so the shadow reads as a darker patch of
						// the background.
						int r = (int)(((color >> 16) & 0xFF)*factor);
						int g = (int)(((color >> 8) & 0xFF)*factor);
						int b = (int)(((color) & 0xFF)*factor);
						
						alpha = (alpha << 24) & 0xFF000000;
						r = (r << 16) & 0x00FF0000;
						g = (g << 8) & 0x0000FF00;
						b = b & 0x000000FF;
						
						pixels[i] = alpha|r|g|b;
					}					
				}

			shadowImage.setPixels(pixels, 0, image_sizex, 0,0, image_sizex, image_sizey);
			
			// Blurred shadow	= filter(shadow)
			gaussianBlur.intPar[0].setValue(radius);
			if(keepCanvasSize == true){
				// The shadow is drawn at the raw offset on a canvas made from the image, so any
				// part shifted past an edge is clipped. The original is then drawn at 0,0.
				Bitmap newImage = MyImage.NewImage(image, color, transparent);				
				Canvas canvas = new Canvas(newImage);
				canvas.drawBitmap(shadowImage, dx, dy, null);
				// Each intermediate bitmap is recycled as soon as it has been drawn or blurred to
				// limit memory; neither may be used after this.
				shadowImage.recycle();
				// blur shadow
				Bitmap newShadow = gaussianBlur.Apply(newImage);
				newImage.recycle();
				// Output image = blurred shadow + image
				Canvas canvas2 = new Canvas(newShadow);
				canvas2.drawBitmap(image, 0, 0, null);	
				
				return newShadow;
			} 
			else { // Image canvas increases
				// Example: dx 12, dy 16 and radius 30 give margins of 72x76, so xPos is 36 and
				// yPos is 38. The shadow lands at (42,46) and the image at (30,30), keeping the
				// shadow dx, dy away from the image. With odd offsets, halving truncates and the
				// gap can be one pixel short.
				int width = Math.abs(dx) + radius*2;
				int height = Math.abs(dy) + radius*2;
				
				int xPos;
				int yPos;
				
				xPos = width/2;
				yPos = height/2;
				
				Bitmap newImage = MyImage.NewImage(image_sizex + width, image_sizey + height, color, transparent);				
				Canvas canvas = new Canvas(newImage);				
				canvas.drawBitmap(shadowImage, xPos + dx/2, yPos + dy/2, null);
				shadowImage.recycle();
								
				// blur shadow				
				Bitmap newShadow = gaussianBlur.Apply(newImage);
				newImage.recycle();
				// Output image = blurred shadow + image
				Canvas canvas2 = new Canvas(newShadow);
				canvas2.drawBitmap(image, xPos - dx/2, yPos - dy/2, null);
												
				// Only the halved copy made here is disposed; the caller's input bitmap is left
				// alone.
				if(isHalfSized == true)
					MyImage.DisposeBitmap(image);	
				
				return newShadow;
			}
		}
		catch(Exception e){
			return null;
		}
	}
}
