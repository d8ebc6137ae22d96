package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class BrightnessContrast extends Filter {
    public BrightnessContrast(){
        effectType=EffectType.BrightnessContrast;
        intPar[0]=new IntParameter("Brightness",0,-200,200);
        intPar[1]=new IntParameter("Contrast",100,0,500);
    }
    @Override
    public Bitmap Apply(Bitmap inbitmap) {
        Bitmap outbitmap=null;
        try {
            if(intPar[0].getValue()!=0)//if the brightness parameter is not 0
            {
                HSLLinear hsll=new HSLLinear();
                // Brightness -200..200 divided by 200 gives the -1..1 range setBrightness expects.
                hsll.setBrightness((float)intPar[0].getValue()/200);//set the brightness
                outbitmap=hsll.Apply(inbitmap);//set the out put bitmap
            }
            if(intPar[1].getValue()!=100) {
                HSLLinear hsll=new HSLLinear();
                // Contrast 0..500 divided by 100 gives 0..5, where 1 means unchanged.
                hsll.setContrast((float)intPar[1].getValue()/100);
                if(outbitmap==null)//if the out put bitmap has not been created yet
                {
                    outbitmap=hsll.Apply(inbitmap);
                }
                else {//apply to the brightness result and free it
                    // The intermediate brightness bitmap is recycled only after the contrast
                    // result exists; inbitmap itself is never recycled.
                    Bitmap contrastMap=hsll.Apply(outbitmap);
                    outbitmap.recycle();
                    outbitmap=contrastMap;}
            }
            // With neither parameter changed, a clone is returned so the result is always a
            // separate bitmap.
            if(outbitmap==null)

                return MyImage.Clone(inbitmap);
            else //out put bitmap
                return outbitmap;
        } catch (Exception e) {}
        return null;
    }

}
