/*
 * Keeps hue wrapped into 0-360 and saturation and lightness clamped to 0-1. The constructor goes
 * through the setters, although the public fields can still be written directly.
 */
package daltevel.app.com.makeupeditor.colorspace;

public class HSL
{
    public float hue;           // 0-360
    public float saturation;    // 0-1
    public float lightness;     // 0-1

    public HSL(float h, float s, float l)
    {
        setH(h);
        setS(s);
        setL(l);
    }

    public float getH()
    {
        return hue;
    }

    public void setH(float h)
    {
        // % keeps the sign, so a negative hue is shifted up: -30 becomes 330, and 360 becomes 0.
        hue = h % 360f;
        if (hue < 0)
            hue += 360f;
    }

    public float getS()
    {
        return saturation;
    }

    public void setS(float s)
    {
        saturation = Math.max(0f, Math.min(1f, s));
    }

    public float getL()
    {
        return lightness;
    }

    public void setL(float l)
    {
        lightness = Math.max(0f, Math.min(1f, l));
    }
}
