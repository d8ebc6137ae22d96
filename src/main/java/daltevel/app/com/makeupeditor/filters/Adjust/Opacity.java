/*
 * Scales each pixel's alpha by the Alpha percentage through ARGBBase.getValue, leaving the colour
 * bits untouched and editing the array in place.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

//该类调整图片的透明度
public class Opacity extends ARGBBase{
    public Opacity()
    {
        effectType=EffectType.Opacity;//调整图片的透明度
        intPar[0]=new IntParameter("Alpha","%",0,-100,100);//控制滑块的变量赋值
    }

    @Override
    public int[] Apply(final int[] In, int Width, int Height) {

        int[] Out=In;
        try {
            int A=intPar[0].getValue();//获取图片的透明度值
            // 0 is the no-change case, reported as null.
            if(A==0) //如果用户没有拖动滑块修改透明度，则不做修改
                return null;
            //否则就地修改每个像素的透明度
            for(int i=0;i<In.length;++i)//for()循环使用
            {
                int pixel=In[i];//每个像素点保存值到pixel
                // Alpha 200 with A=50 becomes 200+55*50/100 = 227; with A=-50 it becomes 100.
                Out[i] = (pixel&0x00ffffff)|(getValue(((pixel>>24)&0x00ff),A)<<24);//只替换alpha通道
            }
        } catch (Exception e) {}
        return Out;
    }
}
