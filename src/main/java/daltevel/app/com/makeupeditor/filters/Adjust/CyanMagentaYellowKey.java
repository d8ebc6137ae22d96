/*
 * Shifts each pixel's cyan, magenta, yellow and key components by percentage sliders. Each pixel's
 * RGB is converted to CMYK, and the private getValue pushes each component toward 0 or toward 1.
 * The result is converted back with the original alpha. Pixels are rewritten in place, since Out
 * is the same array as In.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.colorspace.CMYK;
import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

//该类是对颜色的CMYK各通道进行调整
public class CyanMagentaYellowKey extends Filter {
    public CyanMagentaYellowKey()
    {
        effectType = EffectType.CyanMagentaYellowKey;
        intPar[0] = new IntParameter("Cyan","%",0,-100,100);
        intPar[1] = new IntParameter("Magenta","%",0,-100,100);
        intPar[2] = new IntParameter("Yellow","%",0,-100,100);
        intPar[3] = new IntParameter("Key","%",0,-100,100);
    }
    @Override
    public int[] Apply(int[] In, int Width, int Height) {
        //该函数是对所有像素的CMYK值进行调整
        int[] Out = In;
        try {
                //先得到CMYK调整的参数，然后用该参数对用户所选择的图片进行操作·

            int C = intPar[0].getValue();
            int M = intPar[1].getValue();
            int Y = intPar[2].getValue();
            int K = intPar[3].getValue();
            //当C=0,M=0,Y=0,K=0，说明用户不需要改变图片
            if(C==0 && M==0 && Y==0 && K==0)
                return null;
            // When all four sliders are 0, null has already been returned as the no-change case.
            // Otherwise alpha is read before the CMYK round trip, so each rebuilt pixel keeps it.
            for(int i=0;i<Out.length;++i)
            {
                //(Out[i]>>24)&0x00ff:提取图片透明度
                int alpha = (Out[i]>>24)&0x00ff;
                //将RGB然后提取出来，然后生成新的颜色，再把颜色和alpha值融合在一起
                CMYK cmyk = ColorSpaceConverter.RGB2CMYK((Out[i]>>16)&0x00ff,(Out[i]>>8)&0x00ff,Out[i]&0x00ff);
                //adjust each CMYK channel
                cmyk.setC(getValue(cmyk.getC(),C));
                cmyk.setM(getValue(cmyk.getM(),M));
                cmyk.setY(getValue(cmyk.getY(),Y));
                cmyk.setK(getValue(cmyk.getK(),K));
                //将CMYK重新转为RGB，并将颜色融合起来，替换原来的In
                Out[i] = ColorSpaceConverter.CMYK2RGB(cmyk,alpha);
            }
        } catch (Exception e) {}
        return Out;
    }
    /**
     * Same rule as ARGBBase.getValue but on a 0..1 fraction: with C=0.4, adjust 50 gives 0.7 and
     * adjust -50 gives 0.2.
     */
    private double getValue(double C,int adjust){
        if(adjust<0)
            return C+(C*adjust)/100.0;
        else if(adjust>0)
            return C+((1.0-C)*adjust)/100.0;
        return C;
    }

}
