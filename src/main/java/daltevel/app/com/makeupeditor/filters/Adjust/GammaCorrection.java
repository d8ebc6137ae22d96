/*
 * Applies gamma correction to an ARGB array through a 256-entry lookup table built from the Gamma
 * parameter, where 100 stands for 1.0. Red, green and blue are remapped through the same table and
 * alpha is kept.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class GammaCorrection extends Filter{

    public GammaCorrection()
    {
        Init(100);
    }
    public GammaCorrection(int gamma)
    {
        Init(gamma);
    }

    private void Init(int gamma)
    {
        effectType=EffectType.GammaCorrection;
        intPar[0]=new IntParameter("Gamma",gamma,10,999);
    }
    @Override
    public int[] Apply(final int[] In,int Width,int Height) {
        int[] Out=In;
        try
        {
            int gamma= intPar[0].getValue();
            // Gamma 100 maps every level to itself, so null signals no change.
            if(gamma==100)//there are not parameter changed
                return null;
            int[] colormap=new int[256];//hold new color of differnent specific level of lighting
            double g=gamma/100.0;
            double incv=1.0/g;//inverted
            for(int i=0;i<256;++i)
            {
                double v=((double)i)/255.0;//the ratio of every gray value
                // Each level becomes 255*(i/255)^(100/gamma), rounded; for gamma 200, level 64
                // gives 255*0.501+0.5, stored as 128. Math.min keeps rounding from going past 255.
                colormap[i]=Math.min(255, (int) ((255.0*Math.pow(v, incv))+0.5));
            }
            for(int i=0;i<Out.length;++i){
                //保留每个像素的alpha值，映射RGB
                final int pixel = In[i];
                Out[i]=(pixel & 0xff000000) |
                        ((colormap[(pixel>>16)&0x00ff]<<16)&0x00ff0000)|
                        ((colormap[(pixel>>8)&0x00ff]<<8)&0x0000ff00)|
                        ((colormap[(pixel)&0x00ff]) &0x000000ff);
            }

        }catch (Exception e) {}
        return Out;//picture
    }
}
