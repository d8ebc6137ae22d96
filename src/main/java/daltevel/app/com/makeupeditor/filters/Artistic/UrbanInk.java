/*
 * Turns the picture into a two-tone ink look: it grays and brightens the pixels in place, fills a
 * separate buffer with the four-color gradient, and uses each pixel's inverted gray level to
 * choose between them. Pixels below the threshold take the gradient color. The next 16 levels
 * blend the two, and brighter levels keep the brightened gray. The four color parameters mirror
 * slots 1 to 4 of the owned gradient and are copied into it before every render.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import daltevel.app.com.makeupeditor.filters.Adjust.HSLLinear;
import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Tools.FourColorGradient;

public class UrbanInk extends Filter
{
    private Grayscale grayscale = new Grayscale();
    private HSLLinear hslLinear = new HSLLinear();
    private FourColorGradient fourColorGradient = new FourColorGradient();

    public UrbanInk()
    {
        effectType = EffectType.UrbanInk;
        intPar[0] = new IntParameter("Threshold",100,0,255);
        intPar[1] = new IntParameter("Brightness",40,0,100);
        // Defaults are cloned from the gradient's own colors, so a fresh filter starts with the
        // gradient's default palette but owns separate parameter objects.
        colorPar[0] = fourColorGradient.colorPar[1].Clone();
        colorPar[1] = fourColorGradient.colorPar[2].Clone();
        colorPar[2] = fourColorGradient.colorPar[3].Clone();
        colorPar[3] = fourColorGradient.colorPar[4].Clone();
    }

    @Override
    public void RandomValues(boolean randomColor)
    {
        // Randomizes the gradient first, then pulls its new colors back so both sides stay in
        // step.
        fourColorGradient.RandomValues(randomColor);
        colorPar[0].copyColor(fourColorGradient.colorPar[1]);
        colorPar[1].copyColor(fourColorGradient.colorPar[2]);
        colorPar[2].copyColor(fourColorGradient.colorPar[3]);
        colorPar[3].copyColor(fourColorGradient.colorPar[4]);
    }

    @Override
    public int[] Apply(int[] src,int w, int h)
    {
        try
        {
            int threshold = intPar[0].getValue();
            // Grayscale works in place on src, so both the snapshot and the brightness step below
            // see gray pixels.
            grayscale.boolPar[0].value = true;
            grayscale.Apply(src,w,h);

            // Taken before brightening, so the threshold test uses the plain gray level and not
            // the adjusted one.
            int[] srcBW = copyPix(src);

            // Maps the 0..100 slider to 0.5..1.0; the default 40 gives 140/200 = 0.7.
            hslLinear.setBrightness((float)((intPar[1].getValue() + 100) / 200f));
            hslLinear.Apply(src,w,h);

            int r,g,b,alpha,a,r2,g2,b2;
            int x,y;
            int index,L;
            int[] fourColor = new int[w*h];
            // Must run before the gradient renders, otherwise it draws the previous palette.
            fourColorGradient.colorPar[1].copyColor(colorPar[0]);
            fourColorGradient.colorPar[2].copyColor(colorPar[1]);
            fourColorGradient.colorPar[3].copyColor(colorPar[2]);
            fourColorGradient.colorPar[4].copyColor(colorPar[3]);
            fourColorGradient.Apply(fourColor,w,h);

            for(y=0; y<h; y++)
                for(x=0; x<w; x++)
                {
                    index = y * w + x;

                    alpha = src[index] & 0xFF000000;
                    r     = src[index] >> 16 & 0xFF;
                    g     = src[index] >> 8 & 0xFF;
                    b     = src[index] & 0xFF;
                    r2    = fourColor[index] >> 16 & 0xFF;
                    g2    = fourColor[index] >> 8 & 0xFF;
                    b2    = fourColor[index] & 0xFF;

                    //Luminance
                    L = 255 - (srcBW[index] & 0xFF);

                    // L inverts gray, so dark pixels have a high L. With threshold 100, any pixel
                    // with gray above 155 takes the gradient color.
                    if(L < threshold)
                    {
                        r = r2;
                        g = g2;
                        b = b2;
                    }
                    else if(L < threshold + 16)
                    {
                        // Blend weight runs from gradient (a = 0) toward the brightened pixel.
                        // Gray 150 gives L 105, a = 5, so r = (5·r + 11·r2) / 16.
                        a = L - threshold;
                        r = (a * r + (16 - a) * r2) / 16;
                        g = (a * g + (16 - a) * g2) / 16;
                        b = (a * b + (16 - a) * b2) / 16;
                    }

                    // Alpha always comes from the source pixel; only RGB is replaced.
                    src[index] = alpha & 0xFF000000
                            | ((r << 16) & 0xFF0000)
                            | (g << 8) & 0xFF00
                            | b & 0xFF;
                }
        }
        catch (Exception ex){}
        // The result lives in src, which was rewritten in place; the return value is null.
        return null;
    }
}
