/*
 * Renders four kinds of gradient effect chosen at construction: a two-color linear gradient, a
 * two-color radial gradient, a multi-color linear gradient, and a colorize mode that recolors an
 * image by its brightness. The constructor fills only the parameter slots its effect uses, and the
 * other methods branch on effectType to read just those slots. Apply is the entry point. It either
 * hands the colorize case to ApplyGradientColorize or paints a gradient through Draw onto a new
 * bitmap. It then blends that result over a copy of the input by the opacity in intPar[0].
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Gradient extends Filter {
    public int getAngle() {
        return this.intPar[1].getValue();
    }

    public void setAngle(int value) {
        this.intPar[1].setValue(value);
    }

    public int getCount() {
        return this.intPar[2].getValue();
    }

    public void setCount(int value) {
        this.intPar[2].setValue(value);
    }

    /**
     * Writes one palette slot, creating its parameter if the slot is empty; the call is ignored
     * when this effect has no palette or idx is outside 0..9.
     */
    public void setColor(int idx, int color) {
        if (this.colorPalette != null && idx >= 0 && idx < 10) {
            if (this.colorPalette[idx] == null) {
                this.colorPalette[idx] = new ColorParameter(color);
            } else {
                this.colorPalette[idx].setValue(color);
            }
        }
    }

    /**
     * The parameter set depends on the effect: only MCGradient and Gradient get an angle, only the
     * two multi-color effects get a count and palette, and only Gradient and RadialGradient get
     * the two colorPar entries.
     */
    public Gradient(EffectType effect) {
        this.effectType = effect;
        this.intPar[0] = new OpacityParameter();
        Log.e("effectType:", effect+"");
        if (effect == EffectType.MCGradient) {
            this.intPar[1] = new AngleParameter();
            this.intPar[2] = new IntParameter("Color Count", "", 10, 2, 10);
            this.boolPar[0] = new BoolParameter("Alternating", false);
            this.colorPalette = new ColorParameter[10];
            this.colorPalette[0] = new ColorParameter(255, 0, 0);
            this.colorPalette[1] = new ColorParameter(255, 128, 0);
            this.colorPalette[2] = new ColorParameter(255, 255, 0);
            this.colorPalette[3] = new ColorParameter(128, 255, 0);
            this.colorPalette[4] = new ColorParameter(0, 255, 128);
            this.colorPalette[5] = new ColorParameter(0, 255, 255);
            this.colorPalette[6] = new ColorParameter(0, 128, 255);
            this.colorPalette[7] = new ColorParameter(0, 0, 255);
            this.colorPalette[8] = new ColorParameter(0, 128, 255);
            this.colorPalette[9] = new ColorParameter(0, 255, 255);
        } else if (effect == EffectType.MCGradientColorize) {
            this.intPar[2] = new IntParameter("Color Count", "", 4, 2, 10);
            this.boolPar[0] = new BoolParameter("Alternating", false);
            this.colorPalette = new ColorParameter[10];
            this.colorPalette[0] = new ColorParameter(0, 32, 64);
            this.colorPalette[1] = new ColorParameter(109, 33, 63);
            this.colorPalette[2] = new ColorParameter(210, 105, 30);
            this.colorPalette[3] = new ColorParameter(252, 94, 114);
            this.colorPalette[4] = new ColorParameter(219, 112, 147);
            this.colorPalette[5] = new ColorParameter(252, 127, 63);
            this.colorPalette[6] = new ColorParameter(0, 40, 104);
            this.colorPalette[7] = new ColorParameter(130, 12, 142);
            this.colorPalette[8] = new ColorParameter(0, 128, 255);
            this.colorPalette[9] = new ColorParameter(0, 255, 255);
        } else if (effect == EffectType.Gradient) {
            this.intPar[1] = new AngleParameter();
            this.boolPar[0] = new BoolParameter("Swap Colors", false);
            this.colorPar[0] = new ColorParameter("Left Color", Color.rgb(0, 128, 255));
            this.colorPar[1] = new ColorParameter("Right Color", Color.rgb(128, 0, 128));
        } else if (effect == EffectType.RadialGradient) {
            this.boolPar[0] = new BoolParameter("Swap colors", false);
            this.colorPar[0] = new ColorParameter("Center Color", Color.rgb(0, 128, 255));
            this.colorPar[1] = new ColorParameter("Surround Color", Color.rgb(128, 0, 128));
        }
    }

    @Override
    public void RandomValues(boolean full) {
        // nextInt(9) yields 0..8, so the angle becomes a multiple of 45 from 0 to 360.
        if (this.intPar[1] != null) {
            this.intPar[1].setValue(this.rand.nextInt(9) * 45);
        }
        if (this.boolPar[0] != null) {
            this.boolPar[0].value = false;
        }
        int i = 0;
        while (i < this.colorPar.length) {
            if (this.colorPar[i] != null) {
                this.colorPar[i].setValue(PMS.RandomColor(this.rand));
            }
            i++;
        }
        // Both multi-color effects fill all ten palette slots in the constructor, so the loop
        // below finds each slot set.
        if (this.effectType == EffectType.MCGradient || this.effectType == EffectType.MCGradientColorize) {
            if (this.effectType == EffectType.MCGradient) {
                setRandomInt(2, 3, 10);
            } else if (this.effectType == EffectType.MCGradientColorize) {
                setRandomInt(2, 2, 6);
            }
            this.boolPar[0].value = random(25);
            for (ColorParameter cp : this.colorPalette) {
                cp.setValue(PMS.RandomColor(this.rand));
            }
        }
    }

    public void Draw(Canvas canvas, Rect bounds) {
        Shader shader = null;
        // The colorize effect draws nothing here; it is handled pixel by pixel in
        // ApplyGradientColorize.
        if (this.effectType != EffectType.MCGradientColorize) {
            try {
                int startColor = 0;
                int endColor = 0;
                int width = bounds.width();
                int height = bounds.height();
                // Integer division before the float conversion: a 400x200 bounds gives r = 150, so
                // at angle 0 the gradient runs from x = 50 to x = 350 along y = 100, and CLAMP
                // paints the end colors beyond those points.
                float r = (width + height) / 4;
                float cx = width / 2.0f;
                float cy = height / 2.0f;
                if (this.effectType == EffectType.Gradient || this.effectType == EffectType.RadialGradient) {
                    // The swap flag exchanges the start and end colors rather than changing the
                    // parameters themselves.
                    startColor = this.boolPar[0].value ? this.colorPar[1].getValue() : this.colorPar[0].getValue();
                    endColor = this.boolPar[0].value ? this.colorPar[0].getValue() : this.colorPar[1].getValue();
                }
                if (this.effectType == EffectType.RadialGradient) {
                    shader = new RadialGradient(cx, cy, r, startColor, endColor, Shader.TileMode.CLAMP);
                } else {
                    double rad = (this.intPar[1].getValue() * Math.PI) / 180.0d;
                    float dx = (float) Math.cos(rad) * r;
                    float dy = (float) Math.sin(rad) * r;
                    float x1 = cx - dx;
                    float y1 = cy - dy;
                    float x2 = cx + dx;
                    float y2 = cy + dy;
                    if (this.effectType == EffectType.Gradient) {
                        shader = new LinearGradient(x1, y1, x2, y2, startColor, endColor, Shader.TileMode.CLAMP);
                    } else {
                        int clrCount = this.intPar[2].getValue();
                        int[] clrs = getColorPalette(clrCount);
                        // Alternating copies each color from two places back, so with count 5 the
                        // slots become c0, c1, c0, c1, c0: the first two colors repeat across the
                        // whole gradient.
                        if (this.boolPar[0].value) {
                            for (int z = 0; z < clrCount; z++) {
                                if (z > 1) {
                                    clrs[z] = clrs[z - 2];
                                }
                            }
                        }
                        shader = new LinearGradient(x1, y1, x2, y2, clrs, null, Shader.TileMode.CLAMP);
                    }
                }
                Paint paint = new Paint();
                paint.setShader(shader);
                canvas.drawRect(bounds, paint);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public Bitmap Apply(Bitmap img) {
        if (img == null) {
            return null;
        }
        try {
            if (this.effectType == EffectType.MCGradientColorize) {
                return ApplyGradientColorize(img);
            }
            int w = img.getWidth();
            int h = img.getHeight();
            Bitmap gradientImg = MyImage.NewImage(w, h);
            Draw(new Canvas(gradientImg), new Rect(0, 0, w, h));
            // Opacity 100 or more returns the bare gradient; lower values draw it over a copy of
            // the input with alpha opacity*255/100, so 50 gives 127.
            int opacity = this.intPar[0].getValue();
            if (opacity >= 100) {
                return gradientImg;
            }
            Bitmap c = MyImage.Clone(img);
            Paint paint = new Paint();
            paint.setAlpha((opacity * 255) / 100);
            new Canvas(c).drawBitmap(gradientImg, 0.0f, 0.0f, paint);
            gradientImg.recycle();
            return c;
        } catch (Exception ex) {
            return null;
        }
    }

    private Bitmap ApplyGradientColorize(Bitmap img) {
        int i;
        int w = img.getWidth();
        int h = img.getHeight();
        int clrCount = this.intPar[2].getValue();
        int[] clrs = getColorPalette(clrCount);
        // Same alternating rule as in Draw: slots from index 2 on repeat the first two colors.
        if (this.boolPar[0].value) {
            for (i = 0; i < clrCount; i++) {
                if (i > 1) {
                    clrs[i] = clrs[i - 2];
                }
            }
        }
        // The gradient is rendered once into a 1-pixel-high strip of this width so each pixel can
        // look its color up by index instead of evaluating the shader.
        int size = Globals.MaxSize();
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0.0f, 0.0f, size, 0.0f, clrs, null, Shader.TileMode.CLAMP));
        Bitmap strip = MyImage.NewImage(size, 1);
        new Canvas(strip).drawRect(new RectF(0.0f, 0.0f, size, 1.0f), paint);
        int[] gradient = new int[size];
        int[] pixels = new int[(w * h)];
        int[] res = new int[(w * h)];
        strip.getPixels(gradient, 0, size, 0, 0, size, 1);
        img.getPixels(pixels, 0, w, 0, 0, w, h);
        // The weighted sum counts green most; its range 0..255 is scaled to 0..size-1, so black
        // maps to gradient[0] and white to gradient[size-1].
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                i = (y * w) + x;
                int c = pixels[i];
                // map the pixel's luminance onto the gradient strip, keeping its alpha
                res[i] = ((255 << 24) & c) | (gradient[(int) ((((c >> 16) & 255) * 0.2125f + ((c >> 8) & 255) * 0.7154f + (c & 255) * 0.0721f) * (size - 1) / 255.0f)] & 0xFFFFFF);
            }
        }
        Bitmap cImg = Bitmap.createBitmap(res, w, h, Bitmap.Config.ARGB_8888);
        int alpha = this.intPar[0].getValue();
        if (alpha >= 100) {
            return cImg;
        }
        // Partial opacity blends the colorized image over a copy of the original in the same way
        // as Apply.
        Bitmap c1 = MyImage.Clone(img);
        Paint pnt = new Paint();
        pnt.setAlpha((alpha * 255) / 100);
        new Canvas(c1).drawBitmap(cImg, 0.0f, 0.0f, pnt);
        cImg.recycle();
        return c1;
    }

    /**
     * Loads an eight-color preset that runs from near-black red through red, orange and yellow to
     * white, with alternating turned off. Any exception is swallowed, so on an effect without a
     * count parameter or palette the call has no visible result.
     */
    public void FireGradient() {
        try {
            this.intPar[2].setValue(8);
            this.boolPar[0].value = false;
            this.colorPalette[0] = new ColorParameter(16, 0, 0);
            this.colorPalette[1] = new ColorParameter(128, 0, 0);
            this.colorPalette[2] = new ColorParameter(192, 0, 0);
            this.colorPalette[3] = new ColorParameter(255, 0, 0);
            this.colorPalette[4] = new ColorParameter(255, 128, 0);
            this.colorPalette[5] = new ColorParameter(255, 255, 0);
            this.colorPalette[6] = new ColorParameter(255, 255, 128);
            this.colorPalette[7] = new ColorParameter(255, 255, 255);
        } catch (Exception ex) {
        }
    }
}
