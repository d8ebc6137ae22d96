/*
 * Adds random noise to each pixel of an ARGB array and keeps its alpha. Apply reads the Amount and
 * Monochromatic parameters. It then either shifts every channel by its own random offset, or
 * darkens or lightens the whole pixel by one shared random weight. Results are written back
 * through Out, which is the same array as In.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class AddNoise extends Filter{
    public AddNoise(){
        effectType=EffectType.AddNoise;
        //intPara是噪点的强度
        intPar[0]=new IntParameter("Amount","%",20,0,100);
        //boolPara是是否是黑白色的，这里我们将其设置为false
        boolPar[0]=new BoolParameter("Monochromatic",false);
    }
    @Override
    public int[] Apply(final int[] In, int Width, int Height) {
        int[] Out=In;
        try {
            int amount=intPar[0].getValue();
            boolean mono=boolPar[0].value;//获取bool的value来进行条件判断
            // The noise span grows with Amount up to 512; at 20% it is 102, so the offsets below
            // run from -51 to 50.
            int range =(amount*512)/100;//噪声幅度范围
            for(int h=0;h<Height;++h)//循环取值
            {
                for(int w=0;w<Width;++w)
                {
                    int p=In[h*Width+w];
                    int r=(p>>>16)&0x00ff;
                    int g=(p>>>8)&0x00ff;
                    int b=p&0x00ff;
                    int r2,g2,b2;
                    if(mono){//如果为黑白
                        // One weight w1, from 0 to amount-1 percent, is shared by all three
                        // channels, so the pixel turns darker or lighter as a whole instead of
                        // changing hue.
                        float w1=(float)rand.nextInt(amount)/100.0f;
                        float w2=1.0f-w1;
                        if(rand.nextBoolean())//黑和白的噪点
                        {
                            r2=MyMath.ClampToByte(r*w2);
                            g2=MyMath.ClampToByte(g*w2);
                            b2=MyMath.ClampToByte(b*w2);
                        }
                        else {
                            r2=MyMath.ClampToByte(r+(255-r)*w1);
                            g2=MyMath.ClampToByte(g+(255-g)*w1);
                            b2=MyMath.ClampToByte(b+(255-b)*w1);
                        }

                    }
                    else{
                        // Each channel gets an independent offset, clamped to 0..255.
                        r2=MyMath.ClampToByte(rand.nextInt(range)+r-(range/2));
                        g2=MyMath.ClampToByte(rand.nextInt(range)+g-(range/2));
                        b2=MyMath.ClampToByte(rand.nextInt(range)+b-(range/2));
                    }

                    Out[h*Width+w]=(p&0xff000000)|((r2<<16)&0x00ff0000)|((g2<<8)&0x0000ff00)|(b2&0x00000ff);
                }
            }
        } catch (Exception e) {}
        return null;
    }
}
