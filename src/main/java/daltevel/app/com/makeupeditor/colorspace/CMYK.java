/*
 * Holds four ink amounts, each kept within 0 to 1. The constructor goes through the setters, so
 * every stored value is clamped: 1.2 becomes 1.0 and -0.1 becomes 0.0.
 */
package daltevel.app.com.makeupeditor.colorspace;

public class CMYK
{
    private double c, m, y, k;  // 0-1

    public CMYK(double c, double m, double y, double k)
    {
        setC(c);
        setM(m);
        setY(y);
        setK(k);
    }

    private static double clamp(double v)
    {
        return Math.max(0.0, Math.min(1.0, v));
    }

    public double getC() { return c; }
    public double getM() { return m; }
    public double getY() { return y; }
    public double getK() { return k; }

    public void setC(double c) { this.c = clamp(c); }
    public void setM(double m) { this.m = clamp(m); }
    public void setY(double y) { this.y = clamp(y); }
    public void setK(double k) { this.k = clamp(k); }
}
