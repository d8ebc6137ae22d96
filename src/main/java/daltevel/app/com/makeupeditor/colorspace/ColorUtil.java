package daltevel.app.com.makeupeditor.colorspace;

public class ColorUtil
{
    // The color with its alpha replaced
    public static int getColor(int alpha, int color)
    {
        return ((alpha & 0xff) << 24) | (color & 0x00ffffff);
    }

    // An opaque color
    public static int getColor(int red, int green, int blue)
    {
        return 0xff000000 | ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff);
    }
}
