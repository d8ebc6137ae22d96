/*
 * Converts RGB colours, packed or as separate channels, to HSL and CMYK and back. Packed input
 * ignores the alpha byte. The reverse conversions take alpha as its own argument and put it in the
 * top byte, with each channel rounded and clamped to 0-255 by toByte.
 */
package daltevel.app.com.makeupeditor.colorspace;

public class ColorSpaceConverter
{
    public static HSL RGB2HSL(int color)
    {
        // Bits 16-23, 8-15 and 0-7 give red, green and blue; the alpha byte is dropped.
        return RGB2HSL((color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff);
    }

    // r, g, b 0-255 to H 0-360, S and L 0-1
    public static HSL RGB2HSL(int r, int g, int b)
    {
        float R = r / 255f, G = g / 255f, B = b / 255f;
        float max = Math.max(R, Math.max(G, B));
        float min = Math.min(R, Math.min(G, B));
        float l = (max + min) / 2f;
        float h = 0f, s = 0f;
        float d = max - min;
        if (d > 0f)
        {
            // For red (255, 0, 0): max 1, min 0 and l 0.5, which is not above 0.5, so s = 1 / (1 +
            // 0) = 1.
            s = (l > 0.5f) ? d / (2f - max - min) : d / (max + min);
            // The largest channel picks the hue sector. Adding 6 when G < B keeps red-sector hues
            // non-negative: magenta (255, 0, 255) gives (0 - 1) / 1 + 6 = 5, and 5 * 60 = 300.
            if (max == R)
                h = (G - B) / d + (G < B ? 6f : 0f);
            else if (max == G)
                h = (B - R) / d + 2f;
            else
                h = (R - G) / d + 4f;
            h *= 60f;
        }
        return new HSL(h, s, l);
    }

    public static int HSL2RGB(HSL hsl, int alpha)
    {
        float h = hsl.getH() / 360f, s = hsl.getS(), l = hsl.getL();
        float r = l, g = l, b = l;
        if (s > 0f)
        {
            // q and p are the highest and lowest channel values; for l 0.5 and s 1, q = 1 and p =
            // 0, which yields a fully saturated colour.
            float q = (l < 0.5f) ? l * (1f + s) : l + s - l * s;
            float p = 2f * l - q;
            r = hue2rgb(p, q, h + 1f / 3f);
            g = hue2rgb(p, q, h);
            b = hue2rgb(p, q, h - 1f / 3f);
        }
        return ((alpha & 0xff) << 24) | (toByte(r * 255f) << 16) | (toByte(g * 255f) << 8) | toByte(b * 255f);
    }

    private static float hue2rgb(float p, float q, float t)
    {
        // Wraps t back into 0-1, because h plus or minus 1/3 can fall outside that range.
        if (t < 0f) t += 1f;
        if (t > 1f) t -= 1f;
        if (t < 1f / 6f) return p + (q - p) * 6f * t;
        if (t < 1f / 2f) return q;
        if (t < 2f / 3f) return p + (q - p) * (2f / 3f - t) * 6f;
        return p;
    }

    private static int toByte(double v)
    {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    public static CMYK RGB2CMYK(int r, int g, int b)
    {
        // k is 1 minus the brightest channel. For (255, 128, 0): k = 0, c = 0, m = 0.498 and y =
        // 1.
        double k = 1.0 - Math.max(r, Math.max(g, b)) / 255.0;
        // Black is handled on its own because 1 - k would be 0 in the divisions below.
        if (k >= 1.0)
            return new CMYK(0, 0, 0, 1);
        return new CMYK((1.0 - r / 255.0 - k) / (1.0 - k), (1.0 - g / 255.0 - k) / (1.0 - k), (1.0 - b / 255.0 - k) / (1.0 - k), k);
    }

    public static int CMYK2RGB(CMYK cmyk, int alpha)
    {
        double k = 1.0 - cmyk.getK();
        return ((alpha & 0xff) << 24) | (toByte(255.0 * (1.0 - cmyk.getC()) * k) << 16)
                | (toByte(255.0 * (1.0 - cmyk.getM()) * k) << 8) | toByte(255.0 * (1.0 - cmyk.getY()) * k);
    }
}
