/*
 * Rotates the image by the angle parameter. Angles of 0 and 360 give null, and exact right angles
 * are handed to RotateFlip for a lossless turn. Any other angle is drawn through a Matrix into a
 * new canvas. That canvas is the rotated bounding box, or the original size with clipped corners
 * when "Keep canvas size" is set. Areas the rotated image does not cover get the background color
 * or stay transparent.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class RotateByAngle extends Filter
{
	public RotateByAngle(){
		effectType = daltevel.app.com.makeupeditor.filters.Filter.EffectType.RotateByAngle;		

		intPar[0] = new AngleParameter();
		boolPar[0] = new TransparentParameter(true);
		boolPar[1] = new BoolParameter("Keep canvas size", false);
		colorPar[0] = new BackColorParameter();
	}


	@Override
	public Bitmap Apply(Bitmap image){
		if(image == null)
			return null;
		
		int angle = intPar[0].getValue();
		if(angle == 0 || angle == 360 )
			return null;
		else if( angle == 90){
			try{
				RotateFlip rotateFlip = new RotateFlip(EffectType.Rotate90);
				return rotateFlip.Apply(image);
			}
			catch(Exception e){
				return null;
			}
		}
		else if(angle == 180){
			RotateFlip rotateFlip = new RotateFlip(EffectType.Rotate180);
			return rotateFlip.Apply(image);
		}
		else if(angle == 270){			
			RotateFlip rotateFlip = new RotateFlip(EffectType.Rotate270);
			return rotateFlip.Apply(image);			
		}
		else {
			int width = image.getWidth();
			int height= image.getHeight();
				
			int widthNew, heightNew;
			// Keep same size
			if(boolPar[1].value == true){ 
				widthNew = width;
				heightNew = height;
			}
			// New image dimension
			else{
			    double radian = angle*Math.PI/180;
				// The bounding box of a rotated rectangle. Example: 100x50 at 30° gives 86.6+25 =
				// 111 wide and 50+43.3 = 93 high after truncation.
				widthNew = (int)(width*Math.abs(Math.cos(radian)) + 
							  height*Math.abs(Math.sin(radian)));
				  
				heightNew = (int)(width*Math.abs(Math.sin(radian)) +
						   	   height*Math.abs(Math.cos(radian)));
			}			
			boolean transparent = boolPar[0].value;
			Bitmap output = MyImage.NewImage(widthNew, heightNew, colorPar[0].getValue(), transparent);
			
			// Rotate
			Matrix matrix = new Matrix();	

			// Transform image
			matrix.postRotate(angle, width/(float)2, height/(float)2);
			matrix.postTranslate((widthNew - width)/(float)2, (heightNew - height)/(float)2);
			
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			// Anti-aliasing and bitmap filtering smooth the edges and the resampled pixels of a
			// non-right-angle rotation.
			paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
			canvas.drawBitmap(image, matrix, paint);
			return output;
		}
	}
}
