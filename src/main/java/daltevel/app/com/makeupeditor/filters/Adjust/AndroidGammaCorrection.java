/*
 * Wraps GammaCorrection behind a 10 to 400 slider and hands the Bitmap processing to it. Values
 * above 100 are stretched onto the inner filter's 100 to 999 range; values up to 100 pass through
 * unchanged.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class AndroidGammaCorrection extends Filter {

    private GammaCorrection gammaCorrection;
    //gamma correction
    public AndroidGammaCorrection()
    {
        gammaCorrection=new GammaCorrection();
        effectType=EffectType.GammaCorrection;
        intPar[0]=new IntParameter("Gamma",100,10,400);
    }
    @Override
    public Bitmap Apply(Bitmap inbitmap) {
        try
        {
            int gamma=intPar[0].getValue();
            // 100 means identity, so a copy is returned.
            if(gamma==100)//no change
                return MyImage.Clone(inbitmap);
            else if(gamma>100)
            {
                gamma-=100;
                long g=gamma;
                // Example: slider 250 gives 150*899/300 = 449, so the inner gamma becomes 549;
                // slider 400 gives 999.
                g=g*(999-100)/(400-100);//convert the range of 100~400 to 100~999
                gamma=(int)g+100;
            }
            gammaCorrection.intPar[0].setValue(gamma);//pass the value to gammacorrection
            return gammaCorrection.Apply(inbitmap);
        } catch (Exception e) {}
        return null;
    }
}
