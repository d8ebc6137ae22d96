/*
 * Adjusts the hue, saturation and luminance of each ARGB pixel through the HSL colour space. Apply
 * converts each pixel to HSL and adds the hue offset in degrees. It pushes saturation and
 * luminance toward 0 or 1 by percentage, then converts back and writes into the shared In/Out
 * array. With the Gradient flag set, alpha also fades in from the left edge of each row.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class HSLCorrection extends Filter{
    public HSLCorrection(){
        effectType=EffectType.HSLCorrection;
        intPar[0]=new IntParameter("Hue",0,-180,180);
        intPar[1]=new IntParameter("Saturation","%",0,-100,100);
        intPar[2]=new IntParameter("Luminance","%",0,-100,100);
        boolPar[0]=new BoolParameter("Gradient",false,true);
    }

    /**
     * Randomizing would also change the Gradient flag, so its value is saved before the base call
     * and put back after it.
     */
    @Override
    public void RandomValues(boolean log)
    {
        boolean grad=boolPar[0].value;
        super.RandomValues(log);//随机值会覆盖Gradient，先保存原值
        //存储完毕后进行原始值的恢复
        boolPar[0].value=grad;
    }

    /**
     ①图片用ARGB模型表示，一个像素由ARGB（透明度，红光，绿光，蓝光）构成，每个色彩如果换算成十进制，范围是0~255.

     ②在采用ARGB颜色模型的图像处理中，就是对彩色图像分别对3个颜色分量进行处理。常用的彩色模型有RGB模型、CMY模型、
     HSI模型以及Lab模型等。

     ③HSL分别是色相（H）、饱和度(S)、亮度（L）三个通道。

     H:	0	Hue(色相)是说色彩，即各种颜色呈现的样子。用一个0-360度的数字表示。比如红色为0度，黄色为60度，绿色为120度。

     S:	0~1	Saturation(饱和度)是说色彩的纯度，纯度越高，表现的越鲜艳，反之亦然。纯度一般用0-1之间的数字表示。

     L:	0~1	Luminance(亮度)是说色彩的明亮程度，一般也使用0-1之间表示，0为全黑，1为全白。
     */
    @Override
    public int[] Apply(final int[] In, int Width, int Height) {
        int[] Out = In;

        try {
            int hue=intPar[0].getValue();//获取Hue值for which color
            int sat=intPar[1].getValue();//获取饱和度值for colorful level
            int lum=intPar[2].getValue();//获取luminence值，表示对于亮度的val

            //当上面的三个值都为0时表示用户没有进行任何的操作
            if(hue==0 && sat==0 && lum==0)
                return null;
            for(int i=0;i<Out.length;++i)//从前往后进行数组循环赋值
            {
                int pixel=Out[i];
                //对alpha值进行提取,0x00ff=255.每个像素只取其最后8位
                int alpha = (pixel>>24)&0x00ff;
                HSL hsl=ColorSpaceConverter.RGB2HSL((pixel>>16)&0x00ff, (pixel>>8)&0x00ff, (pixel)&0x00ff);
                hsl.setH(hsl.getH()+hue);
                hsl.setS(getValue(hsl.getS(),sat));
                hsl.setL(getValue(hsl.getL(),lum));
                // Column 0 gets alpha 0 and the last column, Width-1, keeps the full alpha; in a
                // 101-pixel-wide image, column 50 with alpha 255 gets 50*255/100 = 127.
                if(boolPar[0].value)//如果需要可以按列做alpha渐变
                    alpha=(i%Width)*alpha/(Width-1);

                Out[i]=ColorSpaceConverter.HSL2RGB(hsl, alpha);
            }

        } catch (Exception e) {}
        return Out;
    }
    /**
     * Saturation 0.5 with adjust 40 becomes 0.5+0.5*0.4 = 0.7; with adjust -40 it becomes 0.3.
     */
    private float getValue(float C,int adjust){
        if(adjust<0)
            return C+(C*adjust)/100.0f;//adjust is a negative value,所以是减少
        else if(adjust>0)
            return C+((1.0f-C)*adjust)/100.0f;//return the value between 0 and 1
        return C;
    }
}
