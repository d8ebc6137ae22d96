/*
 * Pairs a name with one int packing the low eight bits of r, g and b under a top byte of 0xff.
 */
package daltevel.app.com.makeupeditor.colorspace;

public class PMSColor
{
    public String name;
    public int color;
    public PMSColor(String name,int r,int g,int b)
    {
        this.name  = name;
        int A = 0xffffffff & (0xff000000);
        int R = 0x00ff0000 & (r<<16);
        int G = 0x0000ff00 & (g<<8);
        int B = 0x000000ff & (b);
        color = A | R | G | B;
    }
}
