/*
 * Remaps each RGB channel through a sine-shaped lookup table, which pushes values toward white on
 * positive lobes and toward black on negative ones. It writes the result back into imageIn and
 * keeps alpha.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Psychedelic extends Filter {

    public Psychedelic(){
        this.effectType = EffectType.Psychedelic;
        intPar[0] = new IntParameter("Amount", 50,0,100);
        intPar[1] = new IntParameter("Frequency", 20,0,40);
    }
    @Override
    public int[] Apply(int[] imageIn, int width, int height) {
        try {
            int amount = intPar[0].getValue();
            int frequency = intPar[1].getValue();

            // Frequency/10 sets the number of sine periods across 0..255, and frequency 0 leaves
            // the table as identity. At amount 50 and frequency 20, i = 32 gives sin ≈ 1, so 32 +
            // 223*0.5 = 143. i = 96 gives sin ≈ -1, so 96 - 48 = 48.
            int[] lut = new int[256];
            for (int i = 0; i < 256; i++) {
                double d = 255.0 - i;
                double sin = Math.sin(((double)i / 255.0) * 2 * Math.PI * (double)frequency / 10.0);
                double v = sin * ((sin >= 0.0) ? d : (double)i);
                v = (double)i + v * (double)amount / 100.0;
                lut[i] = (int)Math.min(255.0, Math.max(0.0, v));

            }
//---Apply LUT
            int r, g, b;
            int color;
            for (int i = 0; i < imageIn.length; i++)
            {
                // get RGB components
                color = imageIn[i];
                r = (color >> 16) & 0xFF;
                g = (color >> 8) & 0xFF;
                b = color & 0xFF;
                // modify RGB components according to LUT
                r = (lut[r] << 16) & 0x00FF0000;
                g = (lut[g] << 8) & 0x0000FF00;
                b = lut[b] & 0x000000FF;
                // copy back
                imageIn[i]= (color & 0xFF000000) | r | g | b;
            }
                return null;
        } catch(Exception ex){ return null;}
    }

}
