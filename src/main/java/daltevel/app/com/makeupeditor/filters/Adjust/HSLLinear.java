/*
 * Remaps each pixel's HSL luminance linearly from an input range to an output range and keeps hue,
 * saturation and alpha. setBrightness or setContrast picks both ranges. Apply then sets luminance
 * above the input maximum to the output maximum and luminance below the input minimum to the
 * output minimum. It scales the rest with slope sc and intercept incpt, writing back into the
 * array it was given. Each setter replaces both ranges, so only the last one called takes effect.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class HSLLinear extends Filter{
    private RangeD inLuminance=new RangeD(0,1);
    private RangeD outLuminance=new RangeD(0,1);

    public class RangeD//这个RangeD存储Luminance的取值范围
    {
        public float Min;
        public float Max;
        public RangeD(float min,float max)
        {
            Min=min;Max=max;
        }
    }

    /**
     * Sets the brightness, from -1 to 1
     * @param brightness -1 to 1
     */
    public void setBrightness(float brightness)
    {
        brightness = MyMath.Clamp(brightness, -1,1);
        if(brightness>0)
        {
            // Brightness 0.25 maps input 0..0.75 onto 0.25..1, giving slope 1 and intercept 0.25,
            // so luminance 0.5 becomes 0.75.
            inLuminance = new RangeD(0,1-brightness);
            outLuminance = new RangeD(brightness,1);
        }
        else
        {
            brightness = -brightness;
            inLuminance = new RangeD(brightness,1);
            outLuminance = new RangeD(0,1-brightness);

        }
    }

    /**
     * Sets the contrast level
     * @param contrast
     */
    public void setContrast(float contrast)
    {
        contrast = Math.max(0, contrast);
        inLuminance = new RangeD(0,1);
        outLuminance = new RangeD(0,1);

        // Contrast 2 narrows the input to 0.25..0.75, giving slope 2 and intercept -0.5, so
        // luminance 0.6 becomes 0.7. Contrast 0.5 narrows the output to 0.25..0.75 instead.
        if(contrast>1)
            inLuminance = new RangeD(0.5f - (0.5f/contrast),0.5f +(0.5f/contrast));
        else if(contrast<1)
            outLuminance = new RangeD(0.5f - (0.5f*contrast),0.5f +(0.5f*contrast));
    }


    //将亮度从输入范围线性映射到输出范围
    @Override
    public int[] Apply(final int[] In, int Width, int Height) {
        int[] Out = In;
        try
        {
            float sc;
            float incpt;
            float maxin=inLuminance.Max;
            float minin=inLuminance.Min;
            // Equal bounds occur at brightness 1 or -1; every luminance then falls into one of the
            // clamping branches, so the zero slope is never used.
            if(maxin != minin )
            {
                sc= (outLuminance.Max-outLuminance.Min)/(inLuminance.Max-inLuminance.Min);
                incpt = (outLuminance.Min - inLuminance.Min*sc);
            }
            else {
                sc=0;incpt=0;
            }
            for(int i=0;i<In.length;++i)//for every color
            {
                ///使用一个For()循环来对图像中的所有像素点做循环操作
                //透明度alpha的值保持不变
                int pixel=In[i];
                int alpha=(pixel>>24)&0x00ff;//&0x00ff表示去最后的8位，即得到的就是单独的alpha值
                //超出输入范围的亮度分别赋值输出范围的最大值和最小值
                HSL hsl=ColorSpaceConverter.RGB2HSL((pixel>>16)&0x00ff, (pixel>>8)&0x00ff, (pixel)&0x00ff);
                float L = hsl.getL();
                if(L>=inLuminance.Max)
                    hsl.setL(outLuminance.Max);
                else if(L<=inLuminance.Min)
                    hsl.setL(outLuminance.Min);
                else{
                    hsl.setL(L*sc+incpt);
                }
                In[i]=ColorSpaceConverter.HSL2RGB(hsl, alpha);
                //sc是缩放系数，incpt是截距
            }

        }catch (Exception e) {}
        return Out;
    }
}
