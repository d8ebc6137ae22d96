/*
 * Builds text as a vector Path and draws it onto a copy of a bitmap, acting as one of several text
 * variants picked by the EffectType passed in. The constructor sets the variant flags and the
 * text, size, font and style parameters, then lets the base class add its own. getPath turns the
 * text into glyph outlines with the Paint from getPaint, stacks multiple lines, and records the
 * line count that getShader later reads to size its gradient. Apply measures that path so the
 * inherited draw can center the text horizontally on pos.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPath;

public class TextTool extends PathBase {

    /**
     * Font list indices below this array's length map to these built-in typefaces; higher indices
     * come from Globals.fonts().
     */
    private Typeface[] typeFaces = new Typeface[]{Typeface.SERIF, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.DEFAULT};
    private Context context = null;

    /**
     * Written by getPath and read by getShader, so the shader only matches the current text after
     * getPath has run.
     */
    private int lineCount = 1;

    public TextTool(Context context, EffectType type, Bitmap bmp, int extraInfo) {
        this.context = context;
        effectType = type;

        this.extraInfo = extraInfo;

        this.isGeneral = (type == EffectType.Text);
        this.isStyle = (type == EffectType.TextStyle);
        this.isShadow = (type == EffectType.TextShadow);
        this.isOutline = (type == EffectType.TextOutline);
        this.isOutlineTool = (type == EffectType.TextOutlineTool);
        this.isD3Effect = (type == EffectType.TextD3Effect);
        this.isGlowEffect = (type == EffectType.TextGlowEffect);

        stringPar[0] = new StringParameter("Text", "");
        int size;
        // Default size is a fifth of the image height, for example 1000 px high gives 200 px, or
        // 200 px with no bitmap.
        if(bmp==null) {
            size = 200;
        }
        else {
            size = bmp.getHeight() / 5;
        }
        // The trailing flags depend on the variant: size for style, outline, shadow and
        // outline-tool, font for anything except general and style, and bold, italic and center
        // for anything except style.
        intPar[0] = new IntParameter("Size", "px", size, 1, MyImage.MaxSelectionSize(), isStyle || isOutline || isShadow || isOutlineTool);

        String fontNames[] = new String[Globals.fonts().size()];
        for (int i = 0; i < fontNames.length; i++) {
            fontNames[i] = Globals.fonts().get(i).name;
        }
        // Picks a random index from the fonts past the built-in slots, so the starting font is
        // never a built-in one. nextInt needs a positive bound, so this requires more fonts than
        // typeFaces has entries.
        int num = (rand.nextInt(fontNames.length - typeFaces.length) + typeFaces.length);
        listPar[0] = new ListParameter("Font", num, fontNames, !(isGeneral || isStyle));
        listPar[0].isFont = true;

        boolPar[7] = new BoolParameter("Bold", false, !isStyle);
        boolPar[8] = new BoolParameter("Italic", false, !isStyle);
        boolPar[10] = new BoolParameter("Align center", true, !isStyle);

        initBaseParams();

        // intPar[1], colorPar[0] and the boolPar slots that initBubbleText touches are not created
        // here, so the bubble setup has to come after initBaseParams.
        if (extraInfo == 1) {
            initBubbleText(true);
        }
    }

    /**
     * Applies speech-bubble defaults: hides size and intPar[1], makes the color black, and clears
     * a fixed set of base switches. With initList false the chosen font is kept.
     */
    public void initBubbleText(boolean initList) {
        intPar[0].hide = true; // size
        intPar[1].hide = true;
        colorPar[0].setValue(Color.BLACK);
        if(initList) {
            // use the "Comic" font if available, otherwise the first one
            int fontIndex = 0;
            for (int i = 0; i < Globals.fonts().size(); i++) {
                if (Globals.fonts().get(i).name.equalsIgnoreCase("Comic")) {
                    fontIndex = i;
                    break;
                }
            }
            // When no font matches, index 0 falls inside the built-in range and resolves to
            // Typeface.SERIF in getPaint.
            listPar[0].setValue(fontIndex);
        }

        boolPar[0].value = false;
        boolPar[1].value = false;
        boolPar[3].value = false;
        boolPar[5].value = false;
        boolPar[6].value = false;
        boolPar[14].value = false;
    }

    @Override
    public void RandomValues(boolean onlyColors) {
        // Colors are randomized if onlyColors is set or for the general variant, and bold and
        // italic if onlyColors is set or for the style variant. The font itself changes only for
        // the style variant when onlyColors is false.
        if (onlyColors || isGeneral) {
            colorPar[0].setValue(PMS.RandomColor(rand));
        }
        if (onlyColors || isStyle) {
            if (!onlyColors) {
                setRandomList(0);
            }
            boolPar[7].value = rand.nextBoolean();
            boolPar[8].value = rand.nextBoolean();
        }

        // For a bubble, if random(25) holds, the bubble defaults are reapplied in place of the
        // base class randomization.
        if ((extraInfo == 1) && (random(25))) // speech bubble
            initBubbleText(false);
        else
            super.RandomValues(onlyColors);
    }

    @Override
    public Bitmap Apply(Bitmap bmp) {
        try {
            Bitmap res = MyImage.Clone(bmp);
            Canvas canvas = new Canvas(res);
            // The path is built at the origin only to measure its width; shifting x left by half
            // of it puts pos.x at the horizontal center of the text.
            Path path = getPath(0, 0, 1.0f, true);
            RectF rect = MyPath.computeBounds(path);
            float xmove = pos.x - rect.width() / 2;
            draw(canvas, xmove, pos.y, 1.0f);
            return res;
        } catch (Exception ex) {
        }
        // Any exception while drawing makes Apply return null.
        return null;
    }

    public Paint getPaint() {
        Paint paint = new Paint();
        try {
            int index = listPar[0].getValue();
            boolean hasbold = boolPar[7].value;
            boolean hasitalic = boolPar[8].value;
            // Bold and italic are applied only to the built-in typefaces; fonts from
            // Globals.fonts() are used as they load.
            if (index < typeFaces.length) {
                Typeface predefinedfont = typeFaces[index];
                if (hasbold && hasitalic) {
                    paint.setTypeface(Typeface.create(predefinedfont, Typeface.BOLD_ITALIC));
                } else if (hasbold)
                    paint.setTypeface(Typeface.create(predefinedfont, Typeface.BOLD));
                else if (hasitalic)
                    paint.setTypeface(Typeface.create(predefinedfont, Typeface.ITALIC));
                else
                    paint.setTypeface(predefinedfont);
            } else {
                paint.setTypeface(Globals.fonts().get(index).getTypeFace(context));
            }
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        } catch (Exception ex) {
        }
        // On an exception the Paint is returned with whatever was set before it.
        return paint;
    }

    @Override
    public Path getPath(float x, float y, float scale, boolean editmode) {

        Path path = new Path();
        try {
            Paint paint = getPaint();
            paint.setTextSize(intPar[0].getValue() * scale);

            String text = stringPar[0].getValue();
            // Null or empty text is drawn as the placeholder "Text", so the path is never empty
            // for lack of input.
            if ((text == null) || (text.length() == 0)) {
                text = "Text";
            }

            // String.split drops trailing empty strings, so "Hi\n" counts as one line.
            String[] lines = text.split("\n");
            lineCount = Math.max(1, lines.length);

            if (lines.length > 1) {
                Path p0 = new Path();
                paint.getTextPath("ABCDEF", 0, 6, x, y, p0);
                RectF bounds0 = new RectF();
                p0.computeBounds(bounds0, true);

                // Line spacing is five quarters of the height of a sample string, for example a 40
                // px height gives 50 px between baselines.
                float linespace = 5.0f * bounds0.height() / 4.0f;
                paint.getTextPath(lines[0], 0, lines[0].length(), x, y, path);
                RectF bounds1 = new RectF();
                path.computeBounds(bounds1, true);
                float width1 = bounds1.width();
                float ypos = linespace;
                for (int i = 1; i < lines.length; i++) {
                    Path p = new Path();
                    String line = lines[i];
                    paint.getTextPath(line, 0, line.length(), x, y, p);
                    RectF bounds = new RectF();
                    p.computeBounds(bounds, true);
                    float w = bounds.width();
                    // Each later line is shaped at the same origin and moved down by ypos. With
                    // centering on, it is shifted right by half the width difference from the
                    // first line, for example (300 - 200) / 2 = 50.
                    path.addPath(p, (boolPar[10].value) ? (width1 - w) / 2 : 0, ypos);
                    ypos += linespace;
                }
            } else {
                paint.getTextPath(text, 0, text.length(), x, y, path);

            }
        } catch (Exception e) {
        }
        return path;
    }

    @Override
    protected Shader getShader(RectF bounds) {
        // linear:

        Shader shader;

        // For stacked text at an angle that is a multiple of 180, the gradient spans one line
        // height and repeats, so each line gets the full color1 to color2 run. For example, 3
        // lines in 150 px bounds give a 50 px period. Otherwise one clamped gradient spans the
        // whole bounds.
        if ((lineCount != 1) && (getAngle() % 180 == 0)) {
            shader = new LinearGradient(bounds.centerX(), bounds.top,
                    bounds.centerX(), bounds.top + bounds.height() / this.lineCount,
                    colorPar[0].getValue(), colorPar[1].getValue(),
                    Shader.TileMode.REPEAT);
        } else {
            shader = new LinearGradient(bounds.centerX(), bounds.top,
                    bounds.centerX(), bounds.bottom,
                    colorPar[0].getValue(), colorPar[1].getValue(),
                    Shader.TileMode.CLAMP);
        }
        return shader;
    }


}
