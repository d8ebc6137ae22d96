/*
 * Shifts the red, green, blue and alpha of each pixel by separate percentages using
 * ARGBBase.getValue, editing the array in place. An optional Gradient flag fades alpha across each
 * row, from 0 at the left to the adjusted value at the right.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class RedGreenBlue extends ARGBBase {

    public RedGreenBlue(){
        effectType=EffectType.RedGreenBlue;
        intPar[0]=new IntParameter("Red","%",0,-100,100);
        intPar[1]=new IntParameter("Green","%",0,-100,100);
        intPar[2]=new IntParameter("Blue","%",0,-100,100);
        intPar[3]=new IntParameter("Alpha","%",0,-100,100);
        boolPar[0]=new BoolParameter("Gradient",false,true);
    }
    /**
     * Base randomization also touches the Gradient flag, so its prior value is kept.
     */
    @Override
    public  void RandomValues(boolean log)
    {
        boolean grad=boolPar[0].value;
        super.RandomValues(log);//get all random value
        boolPar[0].value=grad;//restore the gradient flag
    }
    @Override
    public int[] Apply(final int[] In, int Width, int Height) {
        int[] Out=In;
        try {
            int Red= intPar[0].getValue();//red level
            int Green=intPar[1].getValue();//green
            int Blue=intPar[2].getValue();//blue
            int Alpha=intPar[3].getValue();//alpha
            // All four sliders at 0 means no change, signalled by null.
            if(Red==0&&Green==0&&Blue==0&&Alpha==0)
                return null;
            for(int i=0;i<Out.length;++i)
            {
                int pixel=In[i];//每个像素点
                int r=getValue((pixel>>16)&0x00ff, Red);
                int g=getValue((pixel>>8)&0x00ff, Green);
                int b=getValue((pixel)&0x00ff, Blue);
                int a=getValue(((pixel>>24)&0x00ff), Alpha);
                // For column x the alpha is x*a/(Width-1), so a pixel in the middle of a row keeps
                // about half of its adjusted alpha.
                if(boolPar[0].value)
                    a=(i%Width)*a/(Width-1);//alpha gradient along each row
                Out[i]=((r<<16)&0x00ff0000)|((a<<24)&0xff000000)|((g<<8)&0x0000ff00)|(b&0x000000ff);
            }

        } catch (Exception e) {}
        return Out;
    }
}
