/*
 * Builds a new bitmap of the requested width and height, filled by MyImage.NewImage with the
 * background color or left transparent, and draws the unscaled source onto it at an offset chosen
 * by the anchor list. When the new size is smaller, the offset goes negative and the canvas clips
 * the source, so the same code both pads and crops. Null comes back for a null input, an unchanged
 * size or any exception.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class CanvasSize extends Filter {
	private final int[] percentage= {90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10};
	
	public CanvasSize(){
		effectType = daltevel.app.com.makeupeditor.filters.Filter.EffectType.CanvasSize;
		
		// Width, height, transparent
		intPar[0] = new IntParameter("Width", "px", 100, 0, Globals.MaxSize());
		intPar[1] = new IntParameter("Height", "px", 100, 0, Globals.MaxSize());
		boolPar[0] = new TransparentParameter(false);
		colorPar[0] = new BackColorParameter();
		
		// The nine anchors form a 3x3 grid in row order, so the column picks dx (left, centered,
		// right) and the row picks dy; the default index 4 is Center.
		listPar[0] = new ListParameter("Anchor", 4, new String[]{"Top Left", 
				"Top",  "Top Right", "Left", "Center",
				"Right", "Bottom Left", "Bottom", "Bottom Right"}, false);

	}

	@Override
	public void RandomValues(boolean rollEnabled){		
		int width = intPar[0].getValue();
		int height = intPar[1].getValue();
		// The target size is saved before the base randomizer runs and restored after it, so
		// rolling random values never changes the canvas dimensions.
		super.RandomValues(rollEnabled);				
		intPar[0].setValue(width);
		intPar[1].setValue(height);		
	}	
	
	@Override
	public Bitmap Apply(Bitmap image){
		if(image == null)
			return null;
		
		try{	
			// current width and height
			int imageWidth = image.getWidth();
			int imageHeight = image.getHeight();

			int listPosition = listPar[0].getValue();
			
			// new dimension
			int width = intPar[0].getValue();
			int height = intPar[1].getValue();

			if(width == imageWidth && height == imageHeight)
				return null;
				
			boolean transparent = boolPar[0].value;
				
			// Example: a 100x80 image on a 120x60 canvas anchored Center (4) gives dx = 10 and dy
			// = -10, so the image sits 10 px from the left and its top 10 rows are cut off. Odd
			// differences truncate toward zero, so -3/2 is -1.
			int dx = 0, dy = 0;
			if(listPosition == 0){
				dx = 0; dy = 0;
			}else if(listPosition == 1){
				dx = (width - imageWidth)/2; dy = 0;
			}else if(listPosition == 2){
				dx = width - imageWidth; dy = 0;
			}else if(listPosition == 3){
				dx = 0; dy = (height - imageHeight)/2;
			}else if(listPosition == 4){
				dx = (width - imageWidth)/2; dy = (height - imageHeight)/2;
			}else if(listPosition == 5){
				dx = width - imageWidth; dy = (height - imageHeight)/2;
			}else if(listPosition == 6){
				dx = 0; dy = height - imageHeight;
			}else if(listPosition == 7){
				dx = (width - imageWidth)/2; dy = height - imageHeight;
			}else if(listPosition == 8){
				dx = width - imageWidth; dy = height - imageHeight;
			}
			
			Bitmap outImage = MyImage.NewImage(width, height, colorPar[0].getValue(), transparent);
			
			Canvas canvas = new Canvas(outImage);
			// The source is drawn unscaled; any area it does not cover keeps the fill from
			// NewImage.
			canvas.drawBitmap(image, dx, dy, null);
			
			return outImage;
		}
		catch(Exception e){
			return null;
		}
	}
}
