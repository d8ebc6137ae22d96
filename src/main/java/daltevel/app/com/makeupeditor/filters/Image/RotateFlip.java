/*
 * Performs the horizontal and vertical flips and the 90, 180 and 270 degree rotations; the
 * constructor's effectType picks which one. A Matrix is built to move every source pixel into the
 * output's positive quadrant, and the output is allocated with swapped sides for 90 and 270. Any
 * other type gives null.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.util.MyImage;

// Rotate 90, 180, 270 and Flipping can be handled by this class
public class RotateFlip extends Filter{		
	public RotateFlip(EffectType effectType){
		this.effectType = effectType;			
	}
	
	@Override
	public Bitmap Apply(Bitmap image){
		if(image == null)
			return null;
		
		try{
			Matrix matrix = new Matrix();
			
			int width = image.getWidth();
			int height= image.getHeight();

			Bitmap result;
			
			if(effectType == EffectType.FlipHorizontal){
				// Scaling x by -1 maps columns into [-width,0]; the translation shifts them back
				// into [0,width].
				matrix.setScale(-1, 1);
				matrix.postTranslate(width, 0);
				result = MyImage.NewImage(width, height);
			}						
			else if(effectType == EffectType.FlipVertical){
				matrix.setScale(1, -1);
				matrix.postTranslate(0, height);
				result = MyImage.NewImage(width, height);
			}						
			else if(effectType == EffectType.Rotate90){
				// With Android's y-down axes, a 90° rotation sends (x,y) to (-y,x), so x spans
				// [-height,0] and is shifted by height.
				matrix.postRotate(90);				
				matrix.postTranslate(height, 0);
				result= MyImage.NewImage(height, width);
			}
			else if(effectType == EffectType.Rotate180){
				matrix.postRotate(180);				
				// A 180° rotation negates both coordinates, so both axes are shifted back by the
				// full size.
				matrix.postTranslate(width, height);
				result= MyImage.NewImage(width, height);
			}
			else if(effectType == EffectType.Rotate270){
				matrix.postRotate(270);				
				// A 270° rotation sends (x,y) to (y,-x), so y spans [-width,0] and is shifted by
				// width.
				matrix.postTranslate(0, width);
				result= MyImage.NewImage(height, width);
			}
            else
                return null;
									
			Canvas canvas = new Canvas(result);
			canvas.setMatrix(matrix);
			canvas.drawBitmap(image, 0, 0, new Paint());
	
			return result;
		}
		catch(Exception e){
			return null;
		}
	}
}
