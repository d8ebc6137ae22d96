/*
 * A Filter that paints a vector Path onto a bitmap, optionally with a vertical gradient fill, an
 * outline, a drop shadow, stacked outlines, a 3D extrusion or a glow. Every setting lives in the
 * inherited indexed arrays intPar, boolPar, colorPar and listPar: initBaseParams creates the
 * slots, RandomValues fills them, and the draw methods read them at paint time. Apply clones the
 * input bitmap, asks getPath for a shape at pos, then draws the shape and then drawText on top.
 * The setSize overloads and ratioParameters keep the width slot intPar[0], the height slot
 * intPar[12], the flip flags and the pixel-sized values in step with the image size.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPath;

/**
 * Slot layout used throughout: intPar 0 width, 1 angle, 2 shadow opacity, 3 shadow radius, 4 and 5
 * shadow offset, 6 outline width, 7 and 8 outline effect count and width, 9 3D size, 10 glow size,
 * 12 height; boolPar 0 shadow, 1 outline, 2 fill, 3 outline effect, 4 alternating, 5 3D, 6 glow,
 * 11 round corners, 12 and 13 flips, 14 gradient, 15 dashed; colorPar 0 and 1 gradient ends, 2
 * outline, 3 3D, 4 glow.
 */
public class PathBase extends Filter {

    public Paint fillPaint = new Paint();
    public TextTool textTool = null;

    /**
     * Each is* flag is passed negated as the final constructor argument of its own parameter group
     * in initBaseParams.
     */
    protected boolean isGeneral = true;
    protected boolean isStyle = false;
    protected boolean isShadow = false;
    protected boolean isOutline = false;
    protected boolean isOutlineTool = false;
    protected boolean isD3Effect = false;
    protected boolean isGlowEffect=false;

    protected PointF pos = new PointF(0, 0);

    /**
     * Unit step per listPar[1] direction, in label order: index 0 is Top Left (-1,-1), and the
     * default 4 is Bottom Right (1,1).
     */
    int[] xdir = {-1, 0, 1, 1, 1, 0, -1, -1};
    int[] ydir = {-1, -1, -1, 0, 1, 1, 1, 0};

    public boolean bubble = false;

    protected int curCategory = -1;
    protected int curShape = -1;

    /**
     * Threshold in pixels below which setSize(double,double) toggles a flip. ratioParameters
     * resets it to 4% of the mean image dimension, with a minimum of 1.
     */
    private int flipMinSize = 40;

    /**
     * Latches so each drop below flipMinSize toggles the flip only once. They re-arm once the
     * dimension is back at or above the threshold.
     */
    public boolean canFlipX = true;
    public boolean canFlipY = true;

    public void setPosition(PointF position) {
        pos = position;
    }

    public boolean drawShadow() {
        return (boolPar[0].value);
    }

    public void drawShadow(boolean draw) {
        boolPar[0].value = draw;
    }

    public boolean drawOutline() {
        return boolPar[1].value;
    }

    public void drawOutline(boolean draw) {
        boolPar[1].value = draw;
    }

    /**
     * Stacked outlines, 3D and glow are all suppressed for speech bubbles; shadow and the single
     * outline are not.
     */
    public boolean drawOutlines() {
        return (boolPar[3].value && !isSpeechBubble());
    }

    public void drawOutlines(boolean draw) {
        boolPar[3].value = draw;
    }

    public boolean drawD3Effect() {
        return (boolPar[5].value && !isSpeechBubble());
    }

    public void drawD3Effect(boolean draw) {
        boolPar[5].value = draw;
    }

    public boolean drawGlowEffect()
    {
        return boolPar[6].value&&!isSpeechBubble();
    }

    public void drawGlowEffect(boolean draw)
    {
        boolPar[6].value=draw;
    }

    /**
     * Bubbles are never rotated. The angle reads as 0 and setAngle is ignored.
     */
    public int getAngle() {
        return bubble ? 0 : intPar[1].getValue();
    }

    public void setAngle(int angle) {
        if (!bubble) intPar[1].setValue(angle);
    }

    protected boolean getFill() {
        return boolPar[2].value;
    }

    /**
     * Round Corners chooses ROUND joins; otherwise MITER joins, capped by MITER_LIMIT.
     */
    private Paint.Join getStrokeJoin() {
        return (boolPar[11].value ? Paint.Join.ROUND : Paint.Join.MITER);
    }

    protected final int MAX_STROKE_WIDTH = 200;
    protected final float MITER_LIMIT = 20.0f;

    private float getStrokeWidth(float scale) {
        return intPar[6].getValue() * scale;
    }

    /**
     * Reads the size from intPar[0], so that slot must already be set. Must run before any draw or
     * RandomValues call, which index these slots. Example: size 600 gives a default outline width
     * of 10 px.
     */
    public void initBaseParams() {

        bubble = isSpeechBubble();

        int size = getSize();

        intPar[1] = new AngleParameter(!isGeneral || bubble);

        boolPar[14] = new BoolParameter("Gradient", true, !isGeneral);

        colorPar[0] = new ColorParameter("Color1", bubble ? Color.WHITE : 0xffe73228, !isGeneral);
        colorPar[1] = new ColorParameter("Color2", bubble ? 0xffe0e0e0 : 0xff0060c8, !isGeneral);

        intPar[6] = new IntParameter("Outline Width", "px", size / 60, 1, MAX_STROKE_WIDTH, !isOutline);
        boolPar[1] = new BoolParameter("Outline", bubble, !isOutline);
        boolPar[2] = new BoolParameter("Fill", true, !isOutline);
        boolPar[15] = new BoolParameter("Dashed", false, !isOutline);

        colorPar[2] = new ColorParameter("Outline Color", 0xff000000, !isOutline);

        intPar[2] = new OpacityParameter(50, !isShadow);
        intPar[3] = new IntParameter("Radius", "px", 15, 1, 100, !isShadow);
        intPar[4] = new IntParameter("dx", "px", 12, -100, 100, !isShadow);
        intPar[5] = new IntParameter("dy", "px", 16, -100, 100, !isShadow);
        boolPar[0] = new BoolParameter("Shadow", true, !isShadow);

        intPar[7] = new IntParameter("Count", "", 2, 0, 8, !isOutlineTool);
        intPar[8] = new IntParameter("Outline Width", "", 15, 1, MAX_STROKE_WIDTH, !isOutlineTool);

        boolPar[3] = new BoolParameter("Outline Effect", !bubble, !isOutlineTool);
        boolPar[4] = new BoolParameter("Alternating Colors", false, !isOutlineTool);
        boolPar[11] = new BoolParameter("Round Corners", true, !isOutlineTool && !isOutline);

        // Entries 0 and 1 are fixed white and black; alternating outlines use only these two.
        colorPalette = new ColorParameter[8];
        colorPalette[0] = new ColorParameter(0xffffffff);
        colorPalette[1] = new ColorParameter(0xff000000);
        for (int i = 2; i < 8; i++)
            colorPalette[i] = new ColorParameter(PMS.RandomColor(rand));
        hidePalette = !isOutlineTool;

        intPar[9] = new IntParameter("3D Size", "", 12, 1, 200, !isD3Effect);
        listPar[1] = new ListParameter("Direction", 4, new String[]{"Top Left", "Top", "Top Right", "Right", "Bottom Right", "Bottom", "Bottom Left", "Left"}, !isD3Effect);
        boolPar[5] = new BoolParameter("3D Effect", false, !isD3Effect);
        colorPar[3] = new ColorParameter("3D Color", 0xff5a2a00, !isD3Effect);

        boolPar[6]=new BoolParameter("Glow Effect", false, !isGlowEffect);
        intPar[10]=new IntParameter("Glow Size","",40,1,100,!isGlowEffect);
        colorPar[4]=new ColorParameter("Glow Color",0xff00c0ff,!isGlowEffect);

    }

    /**
     * A single roll r in 0..9 picks the effect mix: outline for 3, 4 and 5; stacked outlines for 6
     * and 9; 3D for 5, 7 and 9; glow for 8. When threadSafe is false, a set is* flag forces its
     * own effect on.
     */
    @Override
    public void RandomValues(boolean threadSafe) {

        boolean bubble = isSpeechBubble();
        boolean isText = isText() && extraInfo == 1;
        int size = getSize();
        int r;

        if (bubble) {
            if (!threadSafe) boolPar[16].value = random(33);
            // Bubbles need textTool to be non-null here and in the colour branches below.
            textTool.RandomValues(threadSafe);
        }

        r = rand.nextInt(10);
        // For text, r above 7 or a 50% chance rerolls r into 0..4, which leaves a plain outline (3
        // or 4) as the only possible effect.
        if (isText && (r > 7 || random(50))) r = rand.nextInt(5);

        if (threadSafe || isGeneral) {
            colorPar[0].setValue(PMS.RandomColor(rand));
            colorPar[1].setValue(PMS.RandomColor(rand));
            boolPar[14].value = isText ? random(33) : rand.nextBoolean();
        }

        boolPar[1].value = bubble || (!threadSafe && isOutline) || r == 3 || r == 4 || r == 5;
        if (boolPar[1].value) {
            // Example at size 800: text gets 20 px, a bubble 10 and anything else 16. Dashing then
            // cuts 16 to 12.
            intPar[6].setValue(isText ? size / 40 : (bubble ? size / 80 : size / 50));
            boolPar[2].value = isText || bubble ? true : random(75);
            boolPar[15].value = isText ? false : random(20);
            if (boolPar[15].value) {
                boolPar[14].value = false;
                intPar[6].setValue(intPar[6].getValue() * 3 / 4);
            }
            if (!bubble) {
                colorPar[0].setValue(PMS.RandomColor(rand));
                colorPar[1].setValue(PMS.RandomColor(rand));
                colorPar[2].setValue(PMS.RandomColor(rand));
            } else {
                if (random(33)) {
                    //White
                    colorPar[0].setValue(Color.WHITE);
                    colorPar[1].setValue(PMS.GetLightColor(rand));
                    colorPar[2].setValue(PMS.GetLightColor(rand));
                    textTool.initBubbleText(false);
                } else if (random(50)) {
                    //Black
                    colorPar[0].setValue(PMS.GetDarkColor(rand));
                    colorPar[1].setValue(PMS.GetDarkColor(rand));
                    colorPar[2].setValue(Color.WHITE);
                    textTool.colorPar[0].setValue(PMS.GetLightColor(rand));
                } else {
                    //Light->Dark
                    colorPar[0].setValue(PMS.GetLightColor(rand));
                    colorPar[1].setValue(PMS.RandomColor(rand));
                    colorPar[2].setValue(PMS.GetDarkColor(rand));
                    textTool.colorPar[0].setValue(PMS.GetDarkColor(rand));
                }
            }
        }

        // With threadSafe false and isShadow set, the shadow is always on. Size 600 gives offsets
        // of 15 and 20 px.
        boolPar[0].value = (threadSafe || !isShadow) ? rand.nextBoolean() : true;
        if (boolPar[0].value) {
            setRandomInt(2, 30, 60);
            setRandomInt(3, 1, 10);
            intPar[4].setValue(size / 40);
            intPar[5].setValue(size / 30);
        }

        boolPar[3].value = (!threadSafe && isOutlineTool) || r == 6 || r == 9;
        if (boolPar[3].value && !bubble) {
            setRandomInt(7, 2, 5);
            // Example at size 600: st is 12, and the upper bound adds up to 40 more.
            int st = Math.max(1, size / 50);
            setRandomInt(8, st, st + rand.nextInt(size / 15 + 1));
            boolPar[4].value = random(33);
            boolPar[11].value = true;
            for (ColorParameter c : colorPalette) c.setValue(PMS.RandomColor(rand));
            // In alternating mode the fill takes the palette's black entry.
            if (boolPar[4].value) colorPar[0].setValue(colorPalette[1].getValue());
        }

        boolPar[5].value = (!threadSafe && isD3Effect) || r == 5 || r == 7 || r == 9;
        if (boolPar[5].value && !bubble) {
            int st = Math.max(1, size / 40);
            setRandomInt(9, st, st + rand.nextInt(size / 20 + 1));
            setRandomList(1);
            // r 5 also turned on the outline, so the extrusion reuses the outline colour.
            // Otherwise it is a dark colour or the fill at half brightness, e.g. (200,100,50)
            // becomes (100,50,25).
            if (r == 5) {
                colorPar[3].setValue(colorPar[2].getValue());
            } else {
                colorPar[0].setValue(PMS.RandomColor(rand));
                if (random(25)) colorPar[3].setValue(PMS.GetDarkColor(rand));
                else
                    colorPar[3].setValue(Color.rgb(colorPar[0].getRed() / 2, colorPar[0].getGreen() / 2, colorPar[0].getBlue() / 2));
            }
        }

        boolPar[6].value=(!threadSafe&&isGlowEffect)||r==8;
        if(boolPar[6].value&&!bubble)
        {
            int st = Math.max(1, size / 50);
            setRandomInt(10, st, st + rand.nextInt(size / 10 + 1));
            if(random(33))
            {
                colorPar[0].setValue(Color.WHITE);
                colorPar[4].setValue(PMS.GetDarkColor(rand));
            }
            else {
                colorPar[0].setValue(PMS.RandomColor(rand));
                colorPar[4].setValue(PMS.RandomColor(rand));
            }
            // Glow is drawn alone by draw, so the other effects are switched off to match.
            drawShadow(false);
            drawOutline(false);
            drawOutlines(false);
            drawD3Effect(false);
        }

    }

    /**
     * Draws at scale 1 with effect set to true. Any exception makes the result null rather than a
     * partly drawn bitmap.
     */
    @Override
    public Bitmap Apply(Bitmap cutout) {
        Bitmap result;
        try {
            result = MyImage.Clone(cutout);
            Canvas canvas = new Canvas(result);
            draw(canvas, getPath(pos.x, pos.y, 1, true), 1);
            drawText(canvas,pos.x,pos.y,1);
        } catch (Exception ex) {
            result = null;
        }
        return result;
    }


    /**
     * Returns null here. The effect argument is true when called from Apply and false when called
     * from draw(Canvas,float,float,float).
     */
    public Path getPath(float x, float y, float scale, boolean effect) {
        return null;
    }

    public void draw(Canvas canvas, float x, float y, float scale) {
        try {
            draw(canvas, getPath(x, y, scale, false), scale);
        } catch (Exception ex) {
        }
    }

    /**
     * Order matters: glow is exclusive and returns early. Stacked outlines or 3D are painted first
     * so they sit under the fill. The fill is skipped only when the outline is on and Fill is off.
     * The single outline goes on top unless stacked outlines replace it.
     */
    public void draw(Canvas canvas, Path path, float scale) {
        try {
            MyPath.RotatePath(path, getAngle());

            // Set before any branch because the helpers copy fillPaint.
            fillPaint.setColor(colorPar[0].getValue());
            fillPaint.setAntiAlias(true);

            if(drawGlowEffect())
            {
                drawGlowEffect(canvas,path,scale);
                return;
            }
            if (drawOutlines())
                drawOutLines(canvas, path, scale);
            else if (drawD3Effect())
                drawD3Effect(canvas, path, scale);

            if (!drawOutline() || getFill()) drawPath(canvas, path, scale);

            if (drawOutline() && !drawOutlines()) drawOutLine(canvas, path, scale);

        } catch (Exception ex) {
        }
    }

    /**
     * Vertical gradient from Color1 at the path's top to Color2 at its bottom, clamped beyond the
     * bounds.
     */
    protected Shader getShader(RectF rect) {
        return new LinearGradient(rect.centerX(), rect.top, rect.centerX(), rect.bottom,
                colorPar[0].getValue(), colorPar[1].getValue(), Shader.TileMode.CLAMP);
    }

    public void drawPath(Canvas canvas, Path path, float scale) {
        try {

            Paint mainPaint = new Paint(fillPaint);
            Paint shadowPaint = null;

            // The shadow belongs to the fill only when no other effect is active, since each of
            // those effects casts its own.
            boolean hasShadow = drawShadow() && !drawOutlines() && !drawD3Effect()&&!drawGlowEffect();

            if (boolPar[14].value) {
                // With a gradient, a solid Color1 copy carries the shadow and is painted first.
                // The gradient paint then covers it without a shadow of its own.
                if (hasShadow) {
                    shadowPaint = new Paint(fillPaint);
                    shadowPaint.setColor(colorPar[0].getValue());
                }
                RectF rect = new RectF();
                path.computeBounds(rect, true);
                mainPaint.setShader(getShader(rect));
            }

            if (hasShadow) setShadow(shadowPaint == null ? mainPaint : shadowPaint, scale);

            if (shadowPaint != null) canvas.drawPath(path, shadowPaint);

            canvas.drawPath(path, mainPaint);

            // Publishes the last canvas drawn on through a static field.
            MainActivity.canvas = canvas;
        } catch (Exception ex) {
        }
    }

    private void drawOutLine(Canvas canvas, Path path, float scale) {
        try {
            Paint mainPaint = new Paint(fillPaint);
            mainPaint.setStyle(Paint.Style.STROKE);
            mainPaint.setStrokeJoin(getStrokeJoin());
            mainPaint.setStrokeMiter(MITER_LIMIT);

            float width = getStrokeWidth(scale);
            mainPaint.setStrokeWidth(width);

            // Dashed style: first a solid stroke of double width in Color1, then dashes in the
            // outline colour at normal width. Example: width 8 gives a 16 px backing and 16 px
            // dashes with 12 px gaps.
            if (boolPar[15].value) {
                mainPaint.setStrokeWidth(width * 2f);
                mainPaint.setColor(colorPar[0].getValue());
                canvas.drawPath(path, mainPaint);
                mainPaint.setStrokeWidth(width);
                mainPaint.setPathEffect(new DashPathEffect(new float[]{width * 2f, width * 1.5f}, 0));
            } else mainPaint.setPathEffect(null);

            mainPaint.setColor(colorPar[2].getValue());

            // A filled shape already cast the shadow, so the outline casts one only when there is
            // no fill and no other effect.
            if (!getFill() && !drawOutlines() && !drawD3Effect()&&!drawGlowEffect()) setShadow(mainPaint, scale);

            canvas.drawPath(path, mainPaint);

        } catch (Exception ex) {
        }
    }

    /**
     * Paints concentric strokes from widest to narrowest, each narrower one over the last. With
     * count 3 and width 15 the widths are 45, 30 and 15 times scale. Count is at most 8, which
     * matches the palette size.
     */
    private void drawOutLines(Canvas canvas, Path path, float scale) {
        try {

            final int count = intPar[7].getValue();
            if (count == 0)
                return;

            final int strokeWidth = intPar[8].getValue();
            final boolean alternating = boolPar[4].value;

            Paint mainPaint = new Paint(fillPaint);
            mainPaint.setStyle(Paint.Style.STROKE);
            mainPaint.setStrokeJoin(getStrokeJoin());
            mainPaint.setStrokeMiter(MITER_LIMIT);

            for (int i = count - 1; i >= 0; i--) {
                mainPaint.setStrokeWidth(Math.max(1, (i + 1) * strokeWidth) * scale);
                // Only the outermost stroke gets the shadow or the 3D backing; later passes clear
                // the layer.
                if (i != count - 1)
                    mainPaint.clearShadowLayer();
                else if (drawD3Effect()) {
                    mainPaint.setColor(colorPar[3].getValue());
                    drawD3Effect(canvas, path, mainPaint, scale);
                } else
                    setShadow(mainPaint, scale);
                // Alternating uses i%2, so the innermost stroke (i 0) is white and odd layers are
                // black.
                mainPaint.setColor((alternating ? colorPalette[i % 2] : colorPalette[i]).getValue());
                canvas.drawPath(path, mainPaint);
            }

        } catch (Exception ex) {
        }
    }

    private void drawD3Effect(Canvas canvas, Path path, float scale) {
        try {
            if (intPar[9].getValue() != 0) {
                Paint mainPaint = new Paint(fillPaint);
                mainPaint.setColor(colorPar[3].getValue());
                // With the outline on, the extrusion is also stroked at the outline width so that
                // it covers the stroke's edge.
                if (drawOutline()) {
                    mainPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    mainPaint.setStrokeJoin(getStrokeJoin());
                    mainPaint.setStrokeMiter(MITER_LIMIT);
                    mainPaint.setStrokeWidth(getStrokeWidth(scale));
                } else mainPaint.setStyle(Paint.Style.FILL);

                drawD3Effect(canvas, path, mainPaint, scale);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a solid extrusion from stepped copies. The farthest copy, (size-1) steps away, is
     * drawn first with the shadow; the copy is then moved back and redrawn one step at a time
     * without the shadow. Example: size 4 toward Bottom Right draws a shadowed copy at (3,3), then
     * copies at (1,1), (2,2) and (3,3). The caller paints the original over these.
     */
    private void drawD3Effect(Canvas canvas, Path path, Paint paint, float scale) {
        try {
            int size = (int) (intPar[9].getValue() * scale);
            if (size != 0) {
                int sx = xdir[listPar[1].getValue()];
                int sy = ydir[listPar[1].getValue()];

                Path tmp = new Path(path);
                Matrix matrix = new Matrix();
                matrix.setTranslate((size - 1) * sx, (size - 1) * sy);
                tmp.transform(matrix);
                setShadow(paint, scale);
                canvas.drawPath(tmp, paint);
                matrix.setTranslate(-(size - 1) * sx, -(size - 1) * sy);
                tmp.transform(matrix);
                paint.clearShadowLayer();

                matrix.reset();
                matrix.setTranslate(sx, sy);
                for (int i = 0; i < size - 1; i++) {
                    tmp.transform(matrix);
                    canvas.drawPath(tmp, paint);
                }
            }
        } catch(Exception ex){}
    }

    private void drawGlowEffect(Canvas canvas,Path path,float scale)
    {
        try
        {
            Paint mainPaint=new Paint(fillPaint);
            // A zero-offset shadow layer in the glow colour acts as a halo, its radius scaled with
            // the glow size. The fill is solid Color1, with no gradient.
            mainPaint.setShadowLayer((int)(intPar[10].getValue()*scale),0,0,colorPar[4].getValue());
            canvas.drawPath(path,mainPaint);
        } catch(Exception ex){}
    }

    /**
     * Opacity is a percentage mapped to alpha on black: 50 gives 127. At 100 opaque black is used
     * directly.
     */
    private void setShadow(Paint paint, float scale) {
        if (!drawShadow()) paint.clearShadowLayer();
        else if (intPar[2].getValue() == 100)
            paint.setShadowLayer(intPar[3].getValue() * scale, getShadowX(scale), getShadowY(scale), 0xff000000);
        else
            paint.setShadowLayer(intPar[3].getValue() * scale, getShadowX(scale), getShadowY(scale),
                    ColorUtil.getColor((intPar[2].getValue() * 255 / 100), 0xff000000));
    }

    /**
     * Both offsets are 0 while the shadow is off.
     */
    public float getShadowX(float scale) {
        return (boolPar[0].value ? intPar[4].getValue() * scale : 0);
    }

    public float getShadowY(float scale) {
        return (boolPar[0].value ? intPar[5].getValue() * scale : 0);
    }

    public int getSize() {
        return intPar[0].getValue();
    }

    /**
     * When positive, setSize(double,double) snaps the width-to-height ratio to this value; 0
     * disables the snap.
     */
    protected float orgRatio = 0;

    /**
     * Keeps the aspect ratio when a height slot exists. The ratio is read before the width
     * changes: width 200 and height 100 resized to 300 gives height 150.
     */
    public void setSize(int size) {
        if (intPar[12] == null)
            intPar[0].setValue(size);
        else {
            float ratio = (float) intPar[12].getValue() / intPar[0].getValue();
            intPar[0].setValue(size);
            intPar[12].setValue((int) (size * ratio));
        }
    }

    public boolean flipX() {
        return (boolPar[12] == null ? false : boolPar[12].value);
    }

    public boolean flipY() {
        return (boolPar[13] == null ? false : boolPar[13].value);
    }

    /**
     * After scaling, the width-to-height ratio is snapped to orgRatio when it is within 0.1:
     * orgRatio 2 with 300 by 145 becomes 300 by 150. Sizes within 1.5 times flipMinSize of each
     * other are then equalized: with threshold 40, 200 and 250 differ by 50, at most 60, so both
     * become 225.
     */
    public void setSize(double widthRatio, double heightRatio) {
        if (intPar[12] != null) {
            intPar[0].setValue((int) (intPar[0].getValue() * widthRatio));
            intPar[12].setValue((int) (intPar[12].getValue() * heightRatio));

            if (orgRatio > 0 && intPar[12] != null) {
                float ratio = (float) intPar[0].getValue() / intPar[12].getValue();
                if (ratio >= orgRatio - 0.1f && ratio <= orgRatio + 0.1f)
                    intPar[12].setValue((int) (intPar[0].getValue() / orgRatio));
            }

            if (Math.abs(intPar[0].getValue() - intPar[12].getValue()) <= (flipMinSize * 3 / 2)) {
                intPar[0].setValue((intPar[0].getValue() + intPar[12].getValue()) / 2);
                intPar[12].setValue(intPar[0].getValue());
            }

            // Shrinking a dimension below flipMinSize toggles that flip once; canFlipX holds it
            // until the width recovers.
            if (canFlipX && intPar[0].getValue() < flipMinSize) {
                boolPar[12].value = !boolPar[12].value;
                canFlipX = false;
            } else if (intPar[0].getValue() >= flipMinSize) canFlipX = true;

            if (canFlipY && intPar[12].getValue() < flipMinSize) {
                boolPar[13].value = !boolPar[13].value;
                canFlipY = false;
            } else if (intPar[12].getValue() >= flipMinSize) canFlipY = true;

        }
    }

    /**
     * Example: a 1000 by 600 image gives st 800 and flipMinSize 32. Moving from a parameterScale
     * of 400 to 800 doubles every integer slot except 1, 2, 7, 11 and 13, so size, height, widths
     * and offsets scale with the image.
     */
    public void ratioParameters(int width, int height) {
        int st = (width + height) / 2;
        flipMinSize = Math.max(1, st * 40 / 1000);
        if (st != parameterScale) {
            float ratio = (float) st / parameterScale;
            parameterScale = st;
            for (int i = 0; i < intPar.length; i++)
                if (i != 1 && i != 2 && i != 7 && i != 11 && i != 13 && intPar[i] != null)
                    intPar[i].setValue((int) (intPar[i].getValue() * ratio));
        }
    }

    /**
     * Empty here. Apply calls it after the shape so that any text is painted on top.
     */
    public void drawText(Canvas canvas, float x, float y, float scale)
    {

    }
}
