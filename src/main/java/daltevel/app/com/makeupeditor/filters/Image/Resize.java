/*
 * Resizes the image to a size taken from a percentage list or from width/height parameters with an
 * optional aspect-ratio lock. The size then passes through MyImage.GetMaxSize before
 * MyImage.Resize is called. Null comes back when the final size equals the current one, or on any
 * exception.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Resize extends Filter{ 
	/**
	 * List entries 1 to 11 map onto this table by index-1; entry 0, the blank label, means the
	 * pixel parameters are used instead.
	 */
	private final int[] percentage= {90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10};
	
	public Resize(){
		effectType = Filter.EffectType.Resize;
		
		intPar[0] = new IntParameter("Width", "px", 100, 1, Globals.MaxSize());
		intPar[1] = new IntParameter("Height", "px", 100, 1, Globals.MaxSize());
		boolPar[0] = new BoolParameter("Keep aspect ratio", true);		
		listPar[0] = new ListParameter("Percentage", 0, new String[]{
				"", "90%", "80%",  "75%", "70%",
				"60%", "50%", "40%", "30%", "25%", "20%", "10%"
				}, false);		
	}
	
	public Resize(boolean dummy){
		this();
		// Presets list entry 6, which maps to percentage[5] = 50.
		listPar[0].setValue(6); // 50%
	}
	
	@Override
	public void RandomValues(boolean rollEnabled){
		// Height is rolled too, but it only matters if the aspect lock is later turned off.
		intPar[0].setValue(rand.nextInt(20)*10+10);
		intPar[1].setValue(rand.nextInt(20)*10+10);
		boolPar[0].value = true;	
	}
	
	@Override
	public Bitmap Apply(Bitmap image){
		if(image == null) return null;

		try{
			int width = image.getWidth();
			int height = image.getHeight();
			Point size;
			int listPos = listPar[0].getValue();
			if(listPos > 0){				
				// Multiplying before dividing keeps integer precision. Example: 1024x768 at entry
				// 6 (50%) becomes 512x384, and results truncate.
				int x = percentage[listPos-1]*width/100;
				int y = percentage[listPos-1]*height/100;
				size = new Point(x,y);	
			}			
			else{
				int x= intPar[0].getValue();
				int y; 
				// With the lock on, the height parameter is ignored and derived from the width.
				// Example: a 1000x750 image set to width 500 gets height 375.
				if(boolPar[0].value == true)
					y= x*height/width;				
				else
					y= intPar[1].getValue();
				size = new Point(x,y);
			}

			// Calculate new size (Check for VM limits)
			Point newSize = MyImage.GetMaxSize(size.x, size.y);

            if(newSize.x != width || newSize.y != height)
                return MyImage.Resize(image, newSize.x, newSize.y);
            else
                return null;
		}
		catch(Exception e){
			return null;
		}
	} 
}
