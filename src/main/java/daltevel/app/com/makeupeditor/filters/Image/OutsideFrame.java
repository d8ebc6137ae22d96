/*
 * Adds a solid-color frame around the image: dx pixels on the left and right, dy on the top and
 * bottom. An option forces the vertical border to equal the horizontal one. If the framed size
 * exceeds Globals.MaxSize(), MyImage.GetMaxSize supplies a smaller size, and the image and its
 * border are scaled together by drawing into a destination rectangle. Null comes back for a null
 * input or any exception.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class OutsideFrame extends Filter {

	public OutsideFrame(){
		effectType = daltevel.app.com.makeupeditor.filters.Filter.EffectType.OutsideFrame;

		intPar[0] = new IntParameter("Horizontal", "px", 50, 0, 400);
		intPar[1] = new IntParameter("Vertical", "px", 50, 0, 400);
		boolPar[0] = new BoolParameter("Vertical = Horizontal", true);
		colorPar[0] = new ColorParameter("Color", Color.WHITE);
	}	

	@Override
	public void RandomValues(boolean rollEnabled){
		// Random borders run from 10 to 200 px in steps of 10, and the option is forced on so both
		// sides match.
		intPar[0].setValue(rand.nextInt(20)*10+10);
		intPar[1].setValue(rand.nextInt(20)*10+10);
		boolPar[0].value = true;
		colorPar[0].setValue(PMS.RandomColor(rand));
	}
	
	@Override
	public Bitmap Apply(Bitmap input){
		if(input == null)
			return null;
		
		try{
			int imageWidth = input.getWidth();
			int imageHeight = input.getHeight();

			int dx = intPar[0].getValue();
			int dy = intPar[1].getValue();
			// When the option is on, the vertical parameter is ignored entirely.
			if(boolPar[0].value)		
				dy = dx;			

			// Example: an 800x600 image with a 50 px border needs 900x700.
			Point size = new Point(imageWidth + 2*dx, imageHeight + 2*dy);
            boolean isResized = false;
            int maxSize = Globals.MaxSize();

            // Calculate new size (Check for VM limits)
            if(size.x > maxSize || size.y > maxSize){
                Point s = MyImage.GetMaxSize(size.x, size.y);
                size.x = s.x; size.y = s.y;
                isResized = true;
            }

            // The whole output is first filled with the frame color, so the border is simply the
            // area the image does not cover.
            Bitmap out = MyImage.NewImage(size.x, size.y, colorPar[0].getValue(),false);
            Canvas canvas = new Canvas(out);

            if(isResized){
                Paint paint = new Paint();
                // Bitmap filtering smooths the image when it is scaled down to fit.
                paint.setFilterBitmap(true);

                // The factor comes from the width alone and is applied to both axes. Example: if a
                // 4200-wide frame is reduced to 2100, the factor is 0.5, and a 100 px border
                // places the image at 50,50 at half size.
                float scaleFactor = (float)size.x/(imageWidth + 2*dx);
                canvas.drawBitmap(input,
                        new Rect(0, 0, imageWidth, imageHeight),
                        new RectF(scaleFactor*dx, scaleFactor*dy,
                                scaleFactor*(dx + imageWidth),
                                scaleFactor*(dy + imageHeight)), paint);
            }                // Paste the image without resize
            else
                canvas.drawBitmap(input, dx, dy, null);

			return out;
		}
		catch(Exception e){
			return null;
		}
	}
}
