/*
 * Sharpens a Bitmap by handing it to an UnsharpMask instance created once in the constructor, with
 * fixed values 8, 8 and 0 on its first three integer parameters; any exception yields null.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Sharpen extends Filter{

    private UnsharpMask unsharpMask=null;
    public Sharpen(){
        effectType=EffectType.Sharpen;
        unsharpMask=new UnsharpMask(EffectType.UnsharpMask);
        unsharpMask.intPar[0].setValue(8);
        unsharpMask.intPar[1].setValue(8);
        unsharpMask.intPar[2].setValue(0);
    }
    @Override
    public Bitmap Apply(Bitmap inbitmap)
    {
        try
        {
            return unsharpMask.Apply(inbitmap);
        }catch (Exception ex){}
        return null;
    }
}
