/*
 * Serves as the base of every image effect. Subclasses fill fixed-size parameter slot arrays, and
 * this class randomises those slots, writes them to a comma-separated string and reads them back
 * in the same order. GetFilter maps an EffectType to a concrete subclass or returns null, and the
 * Is... tests sort types into brushes, paths, text, speech bubbles, clip art and shapes. Apply
 * turns a Bitmap into row-major ARGB ints, passes them to the int[] Apply hook that subclasses
 * override, and builds a Bitmap from whatever comes back. Name and AndroidName supply display
 * text, and brushTypes lists the effects offered as brushes by index.
 */
package daltevel.app.com.makeupeditor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.Random;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Artistic.Holga;
import daltevel.app.com.makeupeditor.filters.Artistic.Holga2;
import daltevel.app.com.makeupeditor.filters.Artistic.Mondriaan;
import daltevel.app.com.makeupeditor.filters.Artistic.OilPainting;
import daltevel.app.com.makeupeditor.filters.Artistic.Psychedelic;
import daltevel.app.com.makeupeditor.filters.Artistic.UrbanInk;
import daltevel.app.com.makeupeditor.filters.Artistic.Vignette;
import daltevel.app.com.makeupeditor.filters.Color.Colorize;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.File.FileNew;
import daltevel.app.com.makeupeditor.filters.Image.CanvasSize;
import daltevel.app.com.makeupeditor.filters.Image.DropShadow;
import daltevel.app.com.makeupeditor.filters.Image.OutsideFrame;
import daltevel.app.com.makeupeditor.filters.Image.Resize;
import daltevel.app.com.makeupeditor.filters.Image.RotateByAngle;
import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.filters.Shape.Shape;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;
import daltevel.app.com.makeupeditor.filters.Shape.TextTool;
import daltevel.app.com.makeupeditor.filters.Tools.ConicalGradient;
import daltevel.app.com.makeupeditor.filters.Tools.FourColorGradient;
import daltevel.app.com.makeupeditor.filters.Tools.Gradient;
import daltevel.app.com.makeupeditor.util.MyImage;

/**
 * Abstract parent class of all filters (effects)
 */
public abstract class Filter {

    /**
     * Written as the first field by getParameters and read back first by setParameters, so a saved
     * string restores the scale along with the slots. Nothing in this class multiplies by it, and
     * the base scaleParameters leaves both this value and every slot untouched.
     */
    public int parameterScale = INITIAL_PARAMETER_SCALE;
    /**
     * Every new instance starts at this scale. A string saved by getParameters carries the scale
     * in force at that moment, and setParameters overwrites the field with it, so a reloaded
     * filter may no longer be at this value.
     */
    public static final int INITIAL_PARAMETER_SCALE = 1000;
    //1000 = 100%

    public int extraInfo = 0;

    /**
     * These five sizes set both the slot arrays below and the serialized layout. After its two
     * header fields, getParameters always writes 20 + 20 + 10 + 2 + 1 = 53 slot fields, whether or
     * not a slot is filled. Changing any of these constants therefore shifts every later field and
     * breaks strings saved under the old sizes.
     */
    public static final int MAX_INTPAR = 20;
    public static final int MAX_BOOLPAR = 20;
    public static final int MAX_COLORPAR = 10;
    public static final int MAX_LISTPAR = 2;
    public static final int MAX_STRINGPAR = 1;

    /**
     * Starts as None and is set by subclasses. getName, isWarholFilter, isBrush, isPath, isText,
     * isSpeechBubble, isClipArt and isShape read only this field. A subclass that leaves it at
     * None therefore reports the name "None" and false for every one of those tests.
     */
    public EffectType effectType = EffectType.None;
    /**
     * Subclasses place their parameters at fixed indices, and a null entry means the filter has no
     * parameter there. Every loop in this class skips null entries, but serialization still spends
     * one field on each, so a given index always maps to the same position in the string.
     */
    public IntParameter[] intPar = new IntParameter[MAX_INTPAR];
    public BoolParameter[] boolPar = new BoolParameter[MAX_BOOLPAR];
    public ColorParameter[] colorPar = new ColorParameter[MAX_COLORPAR];
    public ListParameter[] listPar = new ListParameter[MAX_LISTPAR];
    public StringParameter[] stringPar = new StringParameter[MAX_STRINGPAR];
    /**
     * Null means the filter has no palette. In that case getColorPalette returns null,
     * setColorPalette does nothing, and no palette fields are written or read. Unlike the slot
     * arrays its length is free, and the string stores no count, so the filter that writes and the
     * filter that reads must have palettes of the same length.
     */
    public ColorParameter[] colorPalette = null;
    /**
     * Only RandomValues consults this flag. hasParameters still counts a hidden non-empty palette,
     * and getParameters and setParameters write and read the palette whatever this flag says.
     */
    public boolean hidePalette = false;
    public String tip = null;
    /**
     * Starts at -1 and is not among the fields that getParameters writes, so it is not carried
     * through a saved parameter string.
     */
    public int categoryIndex = -1;

    /**
     * A tip counts only when it is non-null and non-empty: null and "" both give false, while "x"
     * gives true.
     */
    public boolean hasTip() {
        return tip != null && tip.length() > 0;
    }

    /**
     * nextInt(100) is uniform over 0..99, so the test passes for percent of the 100 outcomes. For
     * example, percent 30 passes on draws 0 through 29. Percent 0 or less never passes, and 100 or
     * more always passes.
     */
    protected boolean random(int percent) {
        return rand.nextInt(100) < percent;
    }

    /**
     * Resolves through Name, which falls back to AndroidName. For example, Holga1Left yields
     * "Holga (1) Left", and a type neither switch lists yields the empty string.
     */
    public String getName() {
        return Name(effectType);
    }

    /**
     * Copies palette values into a new array. A positive count caps the length and zero or a
     * negative count means all entries. With a palette of 5 entries, count 3 gives 3 values, count
     * 8 gives 5, and count 0 gives 5. Returns null when there is no palette, so callers must check
     * for null before reading the length.
     */
    public int[] getColorPalette(int count) {
        if (colorPalette == null)
            return null;
        int n = colorPalette.length;
        if (count > 0)
            n = Math.min(n, count);
        int[] pal = new int[n];
        for (int i = 0; i < n; ++i) {
            pal[i] = colorPalette[i].getValue();
        }
        return pal;
    }

    /**
     * Copies only as many values as both arrays hold. A 4-entry palette fed 6 values takes the
     * first 4, and fed 2 values it changes entries 0 and 1 and keeps the rest. Without a palette
     * the call does nothing; with one, a null pal throws when its length is read.
     */
    public void setColorPalette(int[] pal) {
        if (colorPalette != null) {
            int m = Math.min(colorPalette.length, pal.length);
            for (int i = 0; i < m; ++i) {
                colorPalette[i].setValue(pal[i]);
            }
        }
    }

    /**
     * True as soon as any non-null slot is not marked hide, checking the int, bool, colour, list
     * and string slots in that order. A palette of at least one entry also counts, even when
     * hidePalette is set. A filter whose slots are all null or hidden and that has no palette
     * reports false.
     */
    public boolean hasParameters() {
        for (int i = 0; i < intPar.length; ++i) {
            if (intPar[i] != null && !intPar[i].hide)
                return true;
        }
        for (int i = 0; i < boolPar.length; ++i) {
            if (boolPar[i] != null && !boolPar[i].hide)
                return true;
        }
        for (int i = 0; i < colorPar.length; ++i) {
            if (colorPar[i] != null && !colorPar[i].hide)
                return true;
        }
        for (int i = 0; i < listPar.length; ++i) {
            if (listPar[i] != null && !listPar[i].hide)
                return true;
        }
        for (int i = 0; i < stringPar.length; ++i) {
            if (stringPar[i] != null && !stringPar[i].hide)
                return true;
        }
        if (colorPalette != null && colorPalette.length > 0)
            return true;
        return false;
    }

    /**
     * Each instance owns one unseeded Random, so random values differ from run to run and between
     * filters. random, RandomValues and the setRandom methods all draw from this same generator.
     */
    protected Random rand = new Random();

    /**
     * In this base class getCategory and getShapeType return 0 and their setters store nothing. A
     * value passed to setCategory on an instance that does not override these methods is therefore
     * not returned by getCategory.
     */
    public int getCategory() {
        return 0;
    }

    public int getShapeType() {
        return 0;
    }

    public void setCategory(int category) {
    }

    public void setShapeType(int shapeType) {
    }

    /**
     * True for exactly ten types: Che, CocaCola, Coupe, DollarSign, Mao, Marilyn, Mercedes,
     * SelfPortrait1, SelfPortrait2 and TenMarilyns. Neighbouring types such as CocaCola2, Guns,
     * Sachiko1 or BasicEffect give false.
     */
    public boolean isWarholFilter() {
        return (effectType == EffectType.Che ||
                effectType == EffectType.CocaCola ||
                effectType == EffectType.Coupe ||
                effectType == EffectType.DollarSign ||
                effectType == EffectType.Mao ||
                effectType == EffectType.Marilyn ||
                effectType == EffectType.Mercedes ||
                effectType == EffectType.SelfPortrait1 ||
                effectType == EffectType.SelfPortrait2 ||
                effectType == EffectType.TenMarilyns);
    }

    //-------------set random values

    public void RandomValues(boolean maxOneHot) {
        // Gives a fresh value to every non-null int slot except thresholds, to every non-null
        // bool, colour and list slot, and to every palette entry unless hidePalette is set. String
        // slots are left as they are. A slot's hide flag is not checked, so hidden slots are
        // randomised as well.
        for (int i = 0; i < intPar.length; ++i) {
            // Threshold slots keep their current value. getThresholdParameter and
            // setThresholdParameter are the methods here that read and write them.
            if (intPar[i] != null && !intPar[i].isThreshold()) {
                setRandomInt(i);
            }
        }
        for (int i = 0; i < boolPar.length; ++i) {
            if (boolPar[i] != null) {
                // Each bool slot becomes true or false with even odds, independently of the
                // others.
                boolPar[i].value = rand.nextBoolean();
            }
        }
        for (int i = 0; i < colorPar.length; ++i) {
            if (colorPar[i] != null) {
                // Colours come from PMS.RandomColor, given this filter's rand, so every colour
                // slot draws from the same generator.
                colorPar[i].setValue(PMS.RandomColor(rand));
            }
        }
        for (int i = 0; i < listPar.length; ++i) {
            if (listPar[i] != null) {
                setRandomList(i);
            }
        }
        // The palette is randomised entry by entry only when it exists and hidePalette is false,
        // so a hidden palette keeps its colours through a randomise.
        if (colorPalette != null && !hidePalette)
            for (int i = 0; i < colorPalette.length; ++i) {
                colorPalette[i].setValue(PMS.RandomColor(rand));
            }
    }

    //random value within the parameter's range
    protected void setRandomInt(int index) {
        // Picks uniformly from the slot's own min..max, inclusive. nextInt(max - min + 1) yields
        // 0..max-min, and min is then added. With min 10 and max 20 this is nextInt(11), giving 10
        // through 20. Equal bounds always give min, and max below min makes the bound zero or
        // negative, so Random.nextInt throws IllegalArgumentException.
        if (intPar[index] != null) {
            int min = intPar[index].min;
            intPar[index].setValue(min + rand.nextInt(intPar[index].max - min + 1));
        }
    }

    /**
     * Uses the caller's bounds instead of the slot's, inclusive at both ends: min 0 and max 3
     * gives one of 0, 1, 2 or 3. The strict max > min test means equal bounds, or reversed bounds,
     * leave the slot unchanged rather than throwing.
     */
    protected void setRandomInt(int index, int min, int max) {
        if (max > min && intPar[index] != null)
            intPar[index].setValue(min + rand.nextInt(max - min + 1));
    }

    //random value within the parameter's range
    protected void setRandomList(int index) {
        // Same inclusive draw as setRandomInt, using the list slot's min and max. A list with min
        // 0 and max 4 gets nextInt(5), which is one of five entries. Reversed bounds make nextInt
        // throw.
        if (listPar[index] != null) {
            int min = listPar[index].min;
            listPar[index].setValue(min + rand.nextInt(listPar[index].max - min + 1));
        }
    }

    /**
     * A caller-chosen sub-range for a list slot. It only runs when max is strictly greater than
     * min, so a range of one entry leaves the current selection in place.
     */
    protected void setRandomList(int index, int min, int max) {
        if (max > min && listPar[index] != null)
            listPar[index].setValue(min + rand.nextInt(max - min + 1));
    }

    //---------------PARAMETERS TO STRING AND BACK

    public static final String SEPARATOR = ",";
    /**
     * A slot written as this marker is skipped on reading, so the reading filter keeps its own
     * current value there. Null slots and empty string slots are both written this way.
     */
    public static final String PAR_NULL = "[<NULL>]";
    /**
     * Stands in for a comma inside string values so that split does not break them apart. For
     * example, "a,b" is written as "a[<COMMA>]b" and becomes "a,b" again when read.
     */
    public static final String ESCAPE_SEPARATOR = "[<COMMA>]";

    /**
     * Does nothing in this base class: no slot or scale changes unless an overriding class acts on
     * the two arguments.
     */
    public void scaleParameters(int increasedParameterScale, int decrease) {
    }

    /**
     * Builds parameterScale, extraInfo, then 20 int, 20 bool, 10 colour, 2 list and 1 string
     * field, then one field per palette entry, each followed by a separator. Without a palette
     * that is always 55 fields. For example, scale 1000, extraInfo 0 and intPar[0] = 7 with
     * intPar[1] null begins "1000,0,7,[<NULL>],".
     */
    public String getParameters() {
        // The leading "" makes the first + a string concatenation rather than integer addition.
        // Without it, 1000 + extraInfo would be added numerically before being joined to the
        // separator.
        String par = "" + parameterScale + SEPARATOR + extraInfo + SEPARATOR;
        for (int i = 0; i < intPar.length; ++i) {
            // Int slots are written as decimal text and read back with Integer.parseInt, so any
            // int, including a negative one, round-trips.
            par += (intPar[i] == null ? PAR_NULL : intPar[i].getValue()) + SEPARATOR;
        }
        for (int i = 0; i < boolPar.length; ++i) {
            // Booleans become "true" or "false" through concatenation. The reader uses
            // Boolean.parseBoolean, so these two words restore exactly.
            par += (boolPar[i] == null ? PAR_NULL : boolPar[i].value) + SEPARATOR;
        }
        for (int i = 0; i < colorPar.length; ++i) {
            // Colours are written as signed decimal ints. Opaque red 0xFFFF0000, for example,
            // appears as -65536 and parses back to the same bits.
            par += (colorPar[i] == null ? PAR_NULL : colorPar[i].getValue()) + SEPARATOR;
        }
        for (int i = 0; i < listPar.length; ++i) {
            par += (listPar[i] == null ? PAR_NULL : listPar[i].getValue()) + SEPARATOR;
        }
        for (int i = 0; i < stringPar.length; ++i) {
            //escape the comma from strings
            par += (stringPar[i] == null || stringPar[i].getValue().length() == 0 ? PAR_NULL :
                    stringPar[i].getValue().replace(SEPARATOR, ESCAPE_SEPARATOR)) + SEPARATOR;
        }
        // Palette entries follow the string slot with no count in front. Only the reader's own
        // palette length says how many fields to consume.
        if (colorPalette != null)
            for (int i = 0; i < colorPalette.length; ++i) {
                par += colorPalette[i].getValue() + SEPARATOR;
            }
        // The result always ends with a separator. String.split drops trailing empty strings, so
        // setParameters sees no extra empty field from it.
        return par;
    }

    /**
     * @return index of next unread element after this filter, or 0 if nothing was read
     */
    public int setParameters(String par) {
        // Null or empty input reads nothing and returns 0. Otherwise the string is split on the
        // separator and read from position 0. A plain string for a filter without a palette splits
        // into 55 parts, and the call returns 55.
        return (par == null || par.length() == 0) ? 0 : setParameters(par.split(SEPARATOR), 0);
    }

    /**
     * index is index of first read element, which is usually 0 unless this follows something else
     *
     * @return index of next unread element after this filter, or 0 if nothing was read
     */
    public int setParameters(String[] par, int index) {
        // Reading from index lets several filters share one split array: the value returned for
        // the first filter is passed as index for the next. An index at or past the end returns 0,
        // which cannot be told apart from a read that starts and finishes at 0.
        if (par == null || index >= par.length)
            return 0;
        // Both header fields must be integers. A malformed field throws NumberFormatException, and
        // a short array throws ArrayIndexOutOfBoundsException. Neither is caught here, so slots
        // already set stay set when the exception reaches the caller.
        parameterScale = Integer.parseInt(par[index]);
        extraInfo = Integer.parseInt(par[index + 1]);
        // Slot data starts two places after index, past the scale and extra-info fields.
        int i = index + 2;
        // The ++i in each loop header advances for every slot, null or not. This keeps every later
        // field at the position getParameters gave it, even when this filter has fewer parameters
        // than the one that wrote the string.
        for (int k = 0; k < intPar.length; ++k, ++i)
            if (intPar[k] != null && !par[i].equals(PAR_NULL)) {
                intPar[k].setValue(Integer.parseInt(par[i]));
            }
        for (int k = 0; k < boolPar.length; ++k, ++i)
            if (boolPar[k] != null && !par[i].equals(PAR_NULL)) {
                // Boolean.parseBoolean gives true only for "true", ignoring case, so any other
                // text sets the slot to false rather than failing.
                boolPar[k].value = Boolean.parseBoolean(par[i]);
            }
        for (int k = 0; k < colorPar.length; ++k, ++i)
            if (colorPar[k] != null && !par[i].equals(PAR_NULL)) {
                colorPar[k].setValue(Integer.parseInt(par[i]));
            }
        for (int k = 0; k < listPar.length; ++k, ++i)
            if (listPar[k] != null && !par[i].equals(PAR_NULL)) {
                listPar[k].setValue(Integer.parseInt(par[i]));
            }
        for (int k = 0; k < stringPar.length; ++k, ++i)
            if (stringPar[k] != null && !par[i].equals(PAR_NULL)) {
                //unescape the comma
                stringPar[k].setValue(par[i].replace(ESCAPE_SEPARATOR, SEPARATOR));
            }
        // The reader's own palette length decides how many fields are consumed. If the writer had
        // more entries, the surplus is left for the next reader. If the writer had fewer, the read
        // runs into the next filter's fields or past the array end.
        if (colorPalette != null)
            for (int k = 0; k < colorPalette.length; ++k, ++i) {
                if (k < colorPalette.length && !par[i].equals(PAR_NULL))
                    colorPalette[k].setValue(Integer.parseInt(par[i]));
            }
        // i is the first position not consumed. Read from 0 without a palette, it is 2 + 53 = 55,
        // which is where a second filter's data would begin.
        return i;
    }

    /**
     * Returns the value of the first int slot marked as a threshold, scanning from index 0, or
     * defClipping when none is marked. For example, passing 50 to a filter with no threshold slot
     * gives 50.
     */
    public int getThresholdParameter(int defClipping) {
        int n = defClipping;
        for (int i = 0; i < intPar.length; ++i) {
            if (intPar[i] != null && intPar[i].isThreshold()) {
                n = intPar[i].getValue();
                break;
            }
        }
        return n;
    }

    /**
     * Unlike the getter, this sets every threshold-marked slot, not only the first. With two such
     * slots both take n, while getThresholdParameter reports only the lower-indexed one.
     */
    public void setThresholdParameter(int n) {
        for (int i = 0; i < intPar.length; ++i) {
            if (intPar[i] != null && intPar[i].isThreshold()) {
                intPar[i].setValue(n);
            }
        }
    }

    /**
     * Same search as getThresholdParameter but for contrast-marked slots: the first match wins,
     * and defContrast is returned unchanged when none is marked.
     */
    public int getContrastParameter(int defContrast) {
        int n = defContrast;
        for (int i = 0; i < intPar.length; ++i) {
            if (intPar[i] != null && intPar[i].isContrast()) {
                n = intPar[i].getValue();
                break;
            }
        }
        return n;
    }

    /**
     * Sets every contrast-marked int slot to n, so filters with several such slots keep them
     * equal.
     */
    public void setContrastParameter(int n) {
        for (int i = 0; i < intPar.length; ++i) {
            if (intPar[i] != null && intPar[i].isContrast()) {
                intPar[i].setValue(n);
            }
        }
    }

    //---------------- static methods to construct filters

    public static Filter GetFilter(EffectType effectType, int clipping, Bitmap img) {
        // Passes a null Context. SpeechBubble and TextTool then receive null as their context,
        // while every other constructor here takes no context at all.
        return GetFilter(null, effectType, clipping, img);
    }

    /**
     * Builds the filter for effectType, first through the if-else chain and then through the
     * switch for types the chain did not match. The first match wins, so a type that appears in
     * both places is served by the chain.
     */
    public static Filter GetFilter(Context context, EffectType effectType, int clipping, Bitmap img) {
        // None is answered before the try block, so asking for it never constructs anything.
        if (effectType == EffectType.None)
            return null;
        // Any exception thrown by a constructor is logged under the tag "Filter" and the method
        // returns null. Callers therefore get null both for types that are not built and for
        // failed construction, and must check for it.
        try {
            // Holga1Right and Holga2Right construct Holga, while Holga1Left and Holga2Left
            // construct Holga2, each with its own type. FileInsert and Sticker both construct
            // FileInsert with the requested type, so each instance records which of the two was
            // asked for.
            if (effectType == EffectType.CanvasSize)
                return new CanvasSize();
            else if (effectType == EffectType.DropShadow)
                return new DropShadow();
            else if (effectType == EffectType.FileInsert)
                return new FileInsert(effectType);
            else if (effectType == EffectType.FileNew)
                return new FileNew();
            else if (effectType == EffectType.Holga1Right)
                return new Holga(effectType);
            else if (effectType == EffectType.Holga2Right)
                return new Holga(effectType);
            else if (effectType == EffectType.Holga1Left)
                return new Holga2(effectType);
            else if (effectType == EffectType.Holga2Left)
                return new Holga2(effectType);
            else if (effectType == EffectType.Mondriaan)
                return new Mondriaan();
            else if (effectType == EffectType.OilPainting)
                return new OilPainting();
            else if (effectType == EffectType.OutsideFrame)
                return new OutsideFrame();
            else if (effectType == EffectType.Psychedelic)
                return new Psychedelic();
            else if (effectType == EffectType.Resize)
                return new Resize();
            else if (effectType == EffectType.Selection)
                return new Selection();
            else if (effectType == EffectType.Sticker)
                return new FileInsert(effectType);
            else if (effectType == EffectType.UrbanInk)
                return new UrbanInk();
            else if (effectType == EffectType.Vignette)
                return new Vignette();
            else if (effectType == EffectType.ShapeShadow) {
                // Every Shape variant in this part of the chain constructs Shape with its own type
                // and the current value of Globals.srcImg. That static is read at the moment of
                // the call, so a filter built before it is assigned receives whatever it held
                // then.
                return new Shape(effectType, Globals.srcImg);
            } else if (effectType == EffectType.ShapeOutline) {
                return new Shape(effectType, Globals.srcImg);
            } else if (effectType == EffectType.ShapeOutlineTool) {
                return new Shape(effectType, Globals.srcImg);
            } else if (effectType == EffectType.ShapeD3Effect) {
                return new Shape(effectType, Globals.srcImg);
            } else if (effectType == EffectType.ShapeGlowEffect) {
                return new Shape(effectType, Globals.srcImg);
            } else if (effectType == EffectType.Shape)
                return new Shape(effectType, Globals.srcImg);
            else if (effectType == EffectType.Shape1)
                return new Shape(effectType, Globals.srcImg);
            else if (IsSpeechBubble(effectType))
                return new SpeechBubble(context, effectType, Globals.srcImg);
            else if (effectType == EffectType.FlipHorizontal)
                return new RotateFlip(effectType);
            else if (effectType == EffectType.FlipVertical)
                return new RotateFlip(effectType);
            else if (effectType == EffectType.Rotate180 || effectType == EffectType.Rotate270)
                return new RotateFlip(effectType);
            else if (effectType == EffectType.Text) {
                // Text, TextStyle, TextOutline, TextShadow, TextGlowEffect, TextArt,
                // TextOutlineTool and TextD3Effect all construct TextTool with the caller's
                // context, Globals.srcImg and clipping. clipping is handed to no other constructor
                // in this method.
                return new TextTool(context, effectType, Globals.srcImg, clipping);
            } else if (effectType == EffectType.TextStyle) {
                return new TextTool(context, effectType, Globals.srcImg, clipping);
            } else if (effectType == EffectType.TextOutline) {
                return new TextTool(context, effectType, Globals.srcImg, clipping);
            } else if (effectType == EffectType.TextShadow) {
                return new TextTool(context, effectType, Globals.srcImg, clipping);
            } else if (effectType == EffectType.TextGlowEffect) {
                return new TextTool(context, effectType, Globals.srcImg, clipping);
            } else if (effectType == EffectType.TextArt) {
                return new TextTool(context, effectType, Globals.srcImg, clipping);
            } else if (effectType == EffectType.TextOutlineTool) {
                return new TextTool(context, effectType, Globals.srcImg, clipping);
            } else if (effectType == EffectType.TextD3Effect) {
                return new TextTool(context, effectType, Globals.srcImg, clipping);
            } else if (effectType == EffectType.TextGlowEffect) {
                return new TextTool(context, effectType, Globals.srcImg, clipping);
            } else if (effectType == EffectType.ConicalGradient) {
                // ConicalGradient and FourColorGradient take no arguments, so every instance
                // starts from whatever defaults those classes set.
                return new ConicalGradient();
            } else if (effectType == EffectType.FourColorGradient) {
                return new FourColorGradient();
            } else if (effectType == EffectType.Gradient) {
                // A Gradient request is served by a Gradient constructed with MCGradientColorize,
                // not Gradient. The resulting instance's type therefore differs from the type that
                // was requested.
                if (effectType == EffectType.Gradient)
                    return new Gradient(EffectType.MCGradientColorize);
                else
                    return new Gradient(effectType);
            } else if (effectType == EffectType.MCGradient) {
                // MCGradient and MCGradientColorize both construct Gradient with their own type.
                return new Gradient(effectType);
            } else if (effectType == EffectType.MCGradientColorize) {
                return new Gradient(effectType);
            } else if (effectType == EffectType.Colorize) {
                // Colorize takes no arguments, unlike the Gradient types beside it.
                return new Colorize();
            } else if (effectType == EffectType.RadialGradient) {
                // RadialGradient also constructs Gradient with its own type, as MCGradient and
                // MCGradientColorize do.
                return new Gradient(effectType);
            } else
                switch (effectType) {
                    // Of this group, ClipArt1, ClipArtD3Effect, ClipArtGlowEffect, ClipArtOutline,
                    // ClipArtOutlineTool, ClipArtShadow and OutlineTool are matched only here, and
                    // each gets a Gradient carrying its own type.
                    case ClipArt1:
                    case ClipArtD3Effect:
                    case ShapeD3Effect:
                    case TextD3Effect:
                    case OutlineTool:
                    case ShapeGlowEffect:
                    case TextGlowEffect:
                    case ClipArtOutline:
                    case ShapeOutline:
                    case TextOutline:
                    case ClipArtGlowEffect:
                    case ClipArtOutlineTool:
                    case ShapeOutlineTool:
                    case ClipArtShadow:
                    case ShapeShadow:
                    case TextShadow:
                    case TextStyle:
                    case Text:
                    case MCGradient:
                    case Shape1: {
                        return new Gradient(effectType);
                    }
                    // Of this group, ClipArtBackground, ValentineStripes, ToolsMagicPen and
                    // RotateByAngle are matched only here, and each gets a RotateByAngle built
                    // with no arguments, so the requested type is not passed on.
                    case SpeechBubbleOutline:
                    case SpeechBubbleShadow:
                    case ClipArtBackground:
                    case SpeechBubble:
                    case FlipHorizontal:
                    case FlipVertical:
                    case Rotate180:
                    case Rotate270:
                    case RadialGradient:
                    case ValentineStripes:
                    case ToolsMagicPen:
                    case MCGradientColorize:
                    case RotateByAngle:
                    case Gradient: {
                        return new RotateByAngle();
                    }
                    // Every other type yields null, for example Rotate90, Checkerboard or
                    // GaussianBlur.
                    default:
                        return null;
                }
        } catch (Exception e) {
            // Logs the type and the exception text only; no stack trace is kept, and the null
            // return below follows.
            Log.e("Filter", "GetFilter " + effectType + ": " + e);
        }
        return null;
    }

    //-----------BRUSHES

    public boolean isBrush() {
        // Delegates to the static test with this instance's effectType.
        return IsBrush(effectType);
    }

    /**
     * True for Brush, Effectbrush, ColorAccent, Eraser and ToolsMagicPen only. Types such as
     * ToolsBrush, Historybrush, SplatterBrush and ToolsEraser give false.
     */
    public static boolean IsBrush(EffectType effectType) {
        return (effectType == EffectType.Brush ||
                effectType == EffectType.Effectbrush ||
                effectType == EffectType.ColorAccent ||
                effectType == EffectType.Eraser ||
                effectType == EffectType.ToolsMagicPen);
    }

    public boolean isPath() {
        return IsPath(effectType);
    }

    /**
     * Every brush is also a path. Pencil, Line, Polyline and Polygon are paths without being
     * brushes, while TextPolyline, TextPolygon, PathPolyline and PathPolygon are not paths by this
     * test.
     */
    public static boolean IsPath(EffectType effectType) {
        return (IsBrush(effectType) ||
                effectType == EffectType.Pencil ||
                effectType == EffectType.Line ||
                effectType == EffectType.Polyline ||
                effectType == EffectType.Polygon);
    }

    public boolean isText() {
        return IsText(effectType);
    }

    public boolean isSpeechBubble() {
        return IsSpeechBubble(effectType);
    }

    public boolean isClipArt() {
        return IsClipArt(effectType);
    }

    public boolean isShape() {
        return IsShape(effectType);
    }

    /**
     * True for seven types: Text and its Style, Outline, Shadow, OutlineTool, D3Effect and
     * GlowEffect variants. TextArt is not included, although GetFilter builds a TextTool for it.
     */
    public static boolean IsText(EffectType effectType) {
        return (effectType == EffectType.Text ||
                effectType == EffectType.TextStyle ||
                effectType == EffectType.TextOutline ||
                effectType == EffectType.TextShadow ||
                effectType == EffectType.TextOutlineTool ||
                effectType == EffectType.TextD3Effect ||
                effectType == EffectType.TextGlowEffect);
    }

    /**
     * True only for SpeechBubble, SpeechBubbleOutline and SpeechBubbleShadow. GetFilter uses this
     * test to route all three to SpeechBubble.
     */
    public static boolean IsSpeechBubble(EffectType effectType) {
        return (effectType == EffectType.SpeechBubble ||
                effectType == EffectType.SpeechBubbleOutline ||
                effectType == EffectType.SpeechBubbleShadow);
    }

    /**
     * True for ClipArt1 and its D3Effect, GlowEffect, Outline, Shadow and OutlineTool variants.
     * ClipArt2 and ClipArtBackground give false.
     */
    public static boolean IsClipArt(EffectType effectType) {
        return (effectType == EffectType.ClipArt1 ||
                effectType == EffectType.ClipArtD3Effect ||
                effectType == EffectType.ClipArtGlowEffect ||
                effectType == EffectType.ClipArtOutline ||
                effectType == EffectType.ClipArtShadow ||
                effectType == EffectType.ClipArtOutlineTool);
    }

    /**
     * True for Shape, Shape1 and the ShapeD3Effect, ShapeGlowEffect, ShapeOutline, ShapeShadow and
     * ShapeOutlineTool variants. ShapeCutout, MCShape and CircularShape give false.
     */
    public static boolean IsShape(EffectType effectType) {
        return (effectType == EffectType.Shape1 || effectType == EffectType.Shape ||
                effectType == EffectType.ShapeD3Effect ||
                effectType == EffectType.ShapeGlowEffect ||
                effectType == EffectType.ShapeOutline ||
                effectType == EffectType.ShapeShadow ||
                effectType == EffectType.ShapeOutlineTool);
    }

    /**
     * Linear search of brushTypes that returns the first matching index. An unlisted type also
     * returns 0, the index of FourColorGradient, so a caller cannot tell "not a brush" from "the
     * first brush".
     */
    protected int getEffectIndex(EffectType e) {
        for (int i = 0; i < brushTypes.length; ++i)
            if (brushTypes[i] == e) {
                return i;
            }
        return 0;
    }

    /**
     * @param withTransparent add transparency as last entry in list
     * @return names of brushes that result from different filters
     */
    protected String[] brushNames(boolean withTransparent) {
        // One name per brush type in array order, so names[i] matches getBrushType(i). With the 85
        // entries of brushTypes, passing true gives 86 names, with "Transparent" at index 85, one
        // past the last brush index.
        String[] names = new String[brushTypes.length + (withTransparent ? 1 : 0)];
        for (int i = 0; i < brushTypes.length; ++i)
            names[i] = Name(brushTypes[i]);
        if (withTransparent)
            names[names.length - 1] = "Transparent";
        return names;
    }

    /**
     * Indices outside 0..brushTypes.length-1 give None rather than throwing. That includes the
     * extra "Transparent" index that brushNames(true) adds.
     */
    public EffectType getBrushType(int i) {
        return (i < 0 || i >= brushTypes.length) ? EffectType.None : brushTypes[i];
    }

    /**
     * Builds the filter through GetFilter with clipping 0 and no image. It therefore returns null
     * for an out-of-range index and for any listed brush type that GetFilter does not construct,
     * such as Checkerboard.
     */
    public Filter getBrushFilter(int i) {
        return (i < 0 || i >= brushTypes.length) ? null : GetFilter(brushTypes[i], 0, null);
    }

    /**
     * Applies brush i to bmp and returns a new bitmap, or null when the filter cannot be built,
     * bmp is null, or Apply fails.
     */
    public Bitmap getBrushBitmap(int i, Bitmap bmp) {
        Filter filter = getBrushFilter(i);
        if (filter == null || bmp == null)
            return null;
        // Scales the blur to the image. (width + height) / 40, never below 5, is stored in the
        // first int slot. An 800x600 image gives 1400 / 40 = 35, while 100x80 gives 180 / 40 = 4,
        // raised to 5. The code assumes that slot is non-null for this type.
        if (filter.effectType == EffectType.GaussianBlur)
            filter.intPar[0].setValue(Math.max(5, (bmp.getWidth() + bmp.getHeight()) / 40));
        return filter.Apply(bmp);
    }

    /**
     * Returns a new array of the same length with each element copied, so later writes to either
     * array leave the other untouched. Null input gives null.
     */
    protected int[] copyPix(int[] pix) {
        if (pix != null) {
            int[] pix2 = new int[pix.length];
            for (int i = 0; i < pix.length; ++i)
                pix2[i] = pix[i];
            return pix2;
        } else
            return null;
    }

    /**
     * returns image filtered by this
     *
     * @param img
     * @return image or null
     */
    public Bitmap Apply(Bitmap img) {
        // A null image gives null without calling the pixel hook.
        if (img == null) return null;
        try {
            int w = img.getWidth();
            int h = img.getHeight();
            // Pixels are held row-major with stride w, so pixel (x, y) is pix[y * w + x]. The
            // array holds w * h ints, and this product would overflow int for very large images.
            int[] pix = new int[w * h];
            img.getPixels(pix, 0, w, 0, 0, w, h);
            // The hook may return a full pixel array, a one-element opacity result, or null. It
            // may also write into pix itself, and both the opacity and the null paths below draw
            // from pix after the call.
            int[] pix2 = Apply(pix, w, h);
            if (pix2 != null) {
                // A one-element result from an image with more than one pixel is read as an
                // opacity percentage. The pix.length test keeps a 1x1 image, whose single pixel
                // also has length 1, on the normal path.
                if (pix2.length == 1 && pix.length > 1) {
                    Log.e("GGGGGGGGGGGG", "..............");
                    //this is opacity result, so we must draw over previous image
                    Bitmap img2 = MyImage.Clone(img);
                    // Takes its pixels from pix, after any in-place edits by the hook, and draws
                    // them over the bitmap that MyImage.Clone returned.
                    Bitmap img3 = Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    // Maps the percentage to a 0..255 alpha with integer arithmetic. For example,
                    // 40 gives 255 * 40 / 100 = 102, 100 gives 255 and 0 gives 0.
                    paint.setAlpha(255 * pix2[0] / 100);
                    Canvas canvas = new Canvas(img2);
                    canvas.drawBitmap(img3, 0, 0, paint);

                    // The temporary bitmap is no longer needed once drawn, so it is recycled here.
                    // The bitmap returned to the caller is never recycled here.
                    img3.recycle();
                    return img2;
                }
                Log.e("oooooooooooooooooooooo", "..............");
                // A new ARGB_8888 bitmap receives the hook's pixels. If pix2 holds fewer than w *
                // h ints, setPixels throws, and the outer catch turns that into a null return.
                img = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                img.setPixels(pix2, 0, w, 0, 0, w, h);
            } else {
                // When the hook returns null, a new bitmap is built from pix, so a subclass that
                // edits pix in place and returns null still has its edits applied. With the base
                // hook, the result is an unchanged copy of the input pixels.
                Bitmap img2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                try {
                    img2.setPixels(pix, 0, w, 0, 0, w, h);
                    Log.e("ppppppppppppppppp", "..............");
                } catch (Exception ex) {
                }
                return img2;
            }
        } catch (Exception e) {
            // Any exception on the way, whether in reading pixels, building a bitmap or inside the
            // hook, turns the whole result into null.
            img = null;
        }
        return img;
    }

    /**
     * @param pix
     * @param w
     * @param h
     * @return image pixels, a single opacity value, or null
     */
    public int[] Apply(int[] pix, int w, int h) {
        // The base hook returns null, which Apply(Bitmap) treats as "use pix as it now stands".
        // Subclasses override it to return new pixels, a single opacity value, or null after
        // editing pix in place.
        return null;
    }

    /**
     * Runs the image through MainActivity.flipHorizontally, applies the same three-way pixel
     * handling as Apply, and then passes whichever result it produces through flipHorizontally
     * again. Null input gives null, and any exception gives null.
     */
    public Bitmap ApplyLeft(Bitmap img) {
        if (img == null) return null;
        try {
            // The flip happens before the pixels are read, so w, h and pix describe the flipped
            // image and the hook works in that frame.
            img = MainActivity.flipHorizontally(img);
            int w = img.getWidth();
            int h = img.getHeight();
            int[] pix = new int[w * h];
            img.getPixels(pix, 0, w, 0, 0, w, h);
            int[] pix2 = Apply(pix, w, h);
            if (pix2 != null) {
                if (pix2.length == 1 && pix.length > 1) {
                    Log.e("GGGGGGGGGGGG", "..............");
                    //this is opacity result, so we must draw over previous image
                    Bitmap img2 = MyImage.Clone(img);
                    Bitmap img3 = Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    paint.setAlpha(255 * pix2[0] / 100);
                    Canvas canvas = new Canvas(img2);
                    canvas.drawBitmap(img3, 0, 0, paint);

                    img3.recycle();
                    // The opacity result is flipped back as well, so it lines up with the input as
                    // the other two paths do.
                    return MainActivity.flipHorizontally(img2);
                }
                Log.e("oooooooooooooooooooooo", "..............");
                img = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                img.setPixels(pix2, 0, w, 0, 0, w, h);
                // Flips the hook's output back before returning it. If setPixels above threw, this
                // line is not reached, and the catch returns null.
                img = MainActivity.flipHorizontally(img);
            } else {
                Bitmap img2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                try {
                    img2.setPixels(pix, 0, w, 0, 0, w, h);
                    Log.e("ppppppppppppppppp", "..............");
                } catch (Exception ex) {
                }
                // The null-result path also flips back. Without this, pix edited in place would
                // come back in the flipped frame.
                return MainActivity.flipHorizontally(img2);
            }
        } catch (Exception e) {
            img = null;
        }
        return img;
    }

    /**
     * copy alpha from x and put into y
     *
     * @param x image whose alpha is taken
     * @param y image that receives the alpha
     */
    protected void copyAlpha(Bitmap x, Bitmap y) {
        // Gives y the alpha of x wherever x is not fully opaque, keeping y's RGB. Nothing happens
        // when x has no alpha channel or when the two sizes differ. Any exception, such as a null
        // argument or an immutable y, is swallowed and leaves y untouched.
        try {
            if (!x.hasAlpha())
                return;
            int w = x.getWidth();
            int h = x.getHeight();
            if (w != y.getWidth() || h != y.getHeight())
                return;
            int[] pix = new int[w * h];
            //we put result here and get back to y
            y.getPixels(pix, 0, w, 0, 0, w, h);
            for (int u = 0; u < h; ++u) {
                for (int v = 0; v < w; ++v) {
                    // Pixels are read one at a time from x through getPixel. The row index u comes
                    // first, so i = u * w + v addresses the same pixel in y's row-major array.
                    int a = x.getPixel(v, u) & 0xFF000000;
                    // Only pixels of x whose alpha is below 255 change y. Where x is opaque, y
                    // keeps its own alpha, so y's transparent pixels stay transparent there.
                    if ((a >>> 24) < 255) {
                        int i = u * w + v;
                        // Keeps y's low 24 bits and puts x's alpha on top. For example, x =
                        // 0x80FFFFFF and y = 0xFF102030 give 0x80102030.
                        pix[i] = (pix[i] & 0x00FFFFFF) | a;
                    }
                }
            }
            y.setPixels(pix, 0, w, 0, 0, w, h);
        } catch (Exception e) {
        }
    }

    /**
     * Turns position and size into Rect's left, top, right and bottom. For example, (10, 20, 30,
     * 40) becomes Rect(10, 20, 40, 60).
     */
    protected Rect getRect(int x, int y, int w, int h) {
        return new Rect(x, y, x + w, y + h);
    }

    /**
     * Float form of getRect: (1.5, 2, 10, 4) gives RectF(1.5, 2, 11.5, 6).
     */
    protected RectF getRectF(float x, float y, float w, float h) {
        return new RectF(x, y, x + w, y + h);
    }

    /**
     * get color map of image, or null if fail
     *
     * @param img
     * @return map[x][y] = {a, r, g, b}
     */
    protected int[][][] getMap(Bitmap img) {
        // Returns a per-pixel channel table indexed map[x][y], column first, unlike the row-major
        // pix array. Any exception, such as a null img, gives null.
        try {
            int w = img.getWidth();
            int h = img.getHeight();
            int[][][] map = new int[w][h][4];
            int[] pix = new int[w * h];
            img.getPixels(pix, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; ++y) {
                for (int x = 0; x < w; ++x) {
                    int a = pix[y * w + x];
                    // Each pixel is split into 0..255 channels in a, r, g, b order. For example,
                    // 0x80FF4020 gives {128, 255, 64, 32}.
                    map[x][y][0] = (a >> 24) & 0xFF;
                    map[x][y][1] = (a >> 16) & 0xFF;
                    map[x][y][2] = (a >> 8) & 0xFF;
                    map[x][y][3] = a & 0xFF;
                }
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * get clamped and interpolated pixel, defColor if x or y not in range
     *
     * @param pix
     * @param w
     * @param h
     * @param x
     * @param y
     * @return interpolated color
     */
    protected int ClampBilinear(int[] pix, int w, int h, float x, float y, int defColor) {
        // Negative coordinates are rejected before the int cast, which would otherwise truncate
        // -0.5 to 0 and sample a real pixel.
        if (x < 0 || y < 0) return defColor;
        // Coordinates at or beyond w or h are out of range. For example, x = 5.0 with w = 5
        // returns defColor, while 4.9 is sampled.
        if (x >= w || y >= h) return defColor;
        int x1 = (int) x;
        int y1 = (int) y;
        // On the last column or row the second sample repeats the first. A point such as x = 4.5
        // with w = 5 then blends pixel 4 with itself and returns it unchanged, without reading
        // past the row.
        int x2 = x1 == w - 1 ? x1 : x1 + 1;
        int y2 = y1 == h - 1 ? y1 : y1 + 1;
        float dx = x - x1;
        if (dx < 0) dx = 0;
        float dy = y - y1;
        if (dy < 0) dy = 0;
        float i_dx = 1.f - dx;
        float i_dy = 1.f - dy;

        int c1 = pix[y1 * w + x1];
        int c2 = pix[y1 * w + x2];
        int c3 = pix[y2 * w + x1];
        int c4 = pix[y2 * w + x2];
        // Each channel is blended along x within both rows and then between the rows, with the
        // result truncated by the int cast. For example, at x = 1.25 on a whole-numbered y, reds
        // of 100 and 200 give 0.75 * 100 + 0.25 * 200 = 125.
        int a = (int) ((i_dx * ((c1 >> 24) & 0xFF) + dx * ((c2 >> 24) & 0xFF)) * i_dy
                + (i_dx * ((c3 >> 24) & 0xFF) + dx * ((c4 >> 24) & 0xFF)) * dy) & 0xFF;
        int r = (int) ((i_dx * ((c1 >> 16) & 0xFF) + dx * ((c2 >> 16) & 0xFF)) * i_dy
                + (i_dx * ((c3 >> 16) & 0xFF) + dx * ((c4 >> 16) & 0xFF)) * dy) & 0xFF;
        int g = (int) ((i_dx * ((c1 >> 8) & 0xFF) + dx * ((c2 >> 8) & 0xFF)) * i_dy
                + (i_dx * ((c3 >> 8) & 0xFF) + dx * ((c4 >> 8) & 0xFF)) * dy) & 0xFF;
        int b = (int) ((i_dx * ((c1) & 0xFF) + dx * ((c2) & 0xFF)) * i_dy
                + (i_dx * ((c3) & 0xFF) + dx * ((c4) & 0xFF)) * dy) & 0xFF;
        // The channels are repacked in the same ARGB layout as the input pixels.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }


    /**
     * Covers effects together with menu commands, help topics, palettes and UI actions in one
     * list. GetFilter builds filters for only a small part of it, and Name and AndroidName give
     * the display text. Members are compared by identity throughout this class.
     */
    public enum EffectType {
        Circle,
        RotateByAngle,
        Circles,
        ClipArtD3Effect,
        ClipArtGlowEffect,
        ClipArtOutline,
        ClipArtOutlineTool,
        ClipArtShadow,
        ClipArtBackground,
        Collage,
        CollageCamera,
        CollageDelete,
        CollageOpen,
        ColorizeMe,
        Cone,
        FileCamera,
        FileCameraInsert,
        FileInsert,
        FileOpenFromURL,
        FileShare,
        Frame,
        Minecraft,
        Opacity,
        OpArt,
        Polygon,
        Polyline,
        RadialGradient,
        RoundCorner,
        TextD3Effect,
        TextGlowEffect,
        TextOutline,
        TextOutlineTool,
        TextShadow,
        TextStyle,
        ShapeCutout,
        ShapeD3Effect,
        ShapeGlowEffect,
        ShapeOutline,
        ShapeOutlineTool,
        ShapeShadow,
        SnapshotFocus,
        SpeechBubble,
        SpeechBubbleOutline,
        SpeechBubbleShadow,
        ValentineStripes,
        AddRemoveNoise,
        Brightness,
        BrightnessContrast,
        ColorBalance,
        Colorize,
        ContrastCorrection,
        Curves,
        CyanMagentaYellowKey,
        GammaCorrection,
        GaussianBlur,
        Grid,
        HSLFiltering,
        HSLLinear,
        HSLCorrection,
        Levels,
        Mean,
        RedGreenBlue,
        Sharpen,
        TransparencyFromColor,
        UnsharpMask,
        Coupe,
        SelfPortrait1,
        BasicEffect,
        BrooklynBridge1,
        BrooklynBridge2,
        BrooklynBridge3,
        Che,
        CocaCola,
        DollarSign,
        Guns,
        KarenKain,
        Mao,
        Marilyn,
        Mercedes,
        MildredScheel,
        Sachiko1,
        Sachiko2,
        SelfPortrait2,
        SpeedSkater1,
        SpeedSkater2,
        SpeedSkater3,
        Sticker,
        TenMarilyns,
        WillyBrandt,
        AnimationWizard,
        AnimationConvertToImage,
        AnimationConvertImageToAnimation,
        AnimationDeleteFrame,
        AnimationDuplicateFrame,
        AnimationExport,
        AnimationLayerFrameProperties,
        AnimationMoveFrameLeft,
        AnimationMoveFrameRight,
        AnimationNew,
        AnimationOpenTemplate,
        AnimationPreviewInBrowser,
        AnimationReverseFrames,
        AnimationThumbnailSize,
        AnimationTween,
        EditCopy,
        EditCut,
        EditInsertImage,
        EditPaste,
        EditPasteAsNewImage,
        EditPasteFromClipboard,
        EditPasteFromClipboardAsNewImage,
        EditRedo,
        EditRedoAll,
        EditReload,
        EditReset,
        EditUndo,
        EditUndoAll,
        D3Effects,
        BatchWarhol,
        EffectsArtistic,
        EffectsBlur,
        EffectsCollage,
        EffectsColors,
        EffectsDesign,
        EffectsDistort,
        EffectsEdge,
        EffectBrowser,
        EffectsFlags,
        EffectsFrame,
        EffectsGames,
        EffectsKaleidoscope,
        EffectsMaze,
        EffectsMosaic,
        EffectsPainting,
        EffectsPolaroid,
        EffectsReflection,
        EffectsRender,
        RepeatLastAction,
        EffectsSpecial,
        EffectsStylize,
        EffectsTessellation,
        EffectsTexture,
        EffectsTwoColors,
        EffectsTypographic,
        UltimateFractal,
        FileClearList,
        FileClose,
        FileCloseAll,
        FileCloseAllButThis,
        FileOpenContainingFolder,
        FileDelete,
        FileExit,
        FileFormatAssociations,
        GIFQuality,
        JPGQuality,
        FileNew,
        FileOpen,
        FilePageSetup,
        FilePrint,
        FilePrintPreview,
        FileRecentFiles,
        FileSave,
        FileSaveAs,
        FileSaveImage,
        FileSaveParameters,
        WebcamSnapshot,
        CheckAll,
        FunctionsClearList,
        Examples,
        FunctionsRemove,
        UncheckAll,
        FavoritesAndHistory,
        MenuBar,
        Palettes,
        ShortcutandFunctionKeys,
        StatusBar,
        Toolbars,
        UsingPreviewWindows,
        HelpAbout,
        HelpAboutFotoviewGraphing,
        HelpAboutPopArtBooth,
        HelpAboutPopArtStudio,
        HelpAboutUltimateFractal,
        HelpAboutWordArtist,
        HelpEnterKey,
        HelpIndex,
        HelpLanguage,
        HelpOnlineHelpFile,
        HelpOrder,
        HowDoIOpenATemplateInAnExistingImage,
        HowDoIAddTextBalloon,
        HowDoIApplyEffectsToRasterLayers,
        HowDoIRemoveRedEyes,
        HowDoICreateACollage,
        HowDoIColorAccent,
        HowDoICreateAPopArtImage,
        HowDoICreateALayeredImage,
        HowDoICreateAnAnimatedGIF,
        HowDoICreatePolygonsAndBeziers,
        HowDoICropImage,
        HowDoIDrawTextAlongAPath,
        HowDoIMakeSelections,
        HowDoIMovePixels,
        HowDoIEditPSDFiles,
        HowDoITheLittleBoyPopArtTutorial,
        HowDoIUseAndyWarholBatchConversion,
        HowDoIUsePopArtBooth,
        HowDoITextArt,
        HowDoIUseTween,
        HowDoIWorkWithLayers,
        AdvancedMultiply,
        CanvasSize,
        ColorCount,
        ContentAwareScale,
        CropNonRectangular,
        Crop,
        DropShadow,
        Duplicate,
        ImageFill,
        ImageFlip,
        GalleryWrap,
        Multiply,
        Offset,
        PrintSize,
        ImageProperties,
        Resize,
        ImageRotate,
        Split,
        Watermark,
        LayerApplyToBackground,
        LayerBringToFront,
        LayerCopy,
        LayerDelete,
        LayerDeleteGroup,
        LayerDuplicate,
        LayerFlattenImage,
        LayerHideAll,
        LayerHide,
        LBLayerBasics,
        LayerName,
        LayerNameAndVisibility,
        LayerMergeDown,
        LayerMergeGroup,
        LayerMergeVisible,
        LayerMoveDown,
        LayerMoveUp,
        LayerNew,
        LayerOpacity,
        LayerPaste,
        LayerProperties,
        LayerSendToBack,
        LayerShowAll,
        LayerShow,
        LayerThumbnailSize,
        OptionsAddToFavorites,
        OptionsColors,
        OptionsDeleteAllFavorites,
        OptionsDeleteFavorite,
        OptionsDownloadFavorites,
        FractalEditGradient,
        OptionsOpenGradient,
        OptionsOrganizeFavorites,
        OptionsPredefinedGradients,
        OptionsRandomColors,
        ViewFavoritesAndHistory,
        Buddha1,
        Buddha2,
        CocaCola2,
        Dots,
        Elvis1,
        Elvis2,
        Elvis3,
        Halftone,
        Martini,
        NeonArt,
        NeonGlow2,
        Panels,
        PopArtGirls,
        RobertRauschenberg,
        Lichtenstein,
        EndlessSummer,
        TomSlaughter,
        Whisky,
        YesWeCan,
        ClearImage,
        SelectionClipArt,
        SelectionDeselect,
        SelectionEllipse,
        SelectionErase,
        SelectionExpandContract,
        SelectionInvert,
        SelectionLasso,
        MagicWand,
        SelectionMove,
        SelectionOpenPolygon,
        SelectionPolygon,
        SelectionRectangle,
        SelectionRotate,
        SelectionSavePolygon,
        SelectionScale,
        SelectionSelectAll,
        SelectionBrush,
        SelectionText,
        SelectionCurve,
        Dingbats,
        TextEllipse,
        TextDrawAlongPath,
        TextSpiral,
        Symbol,
        Text,
        TextArt,
        Batch,
        ToolsBrush,
        ToolsClipArt,
        CloneStampTool,
        ToolsPalette,
        ColorPicker,
        ToolsColors,
        ToolsDistort,
        ToolsEraser,
        FotoviewGraphing,
        ToolsGradient,
        Line,
        LineStyle,
        ToolsMagicPen,
        Measure,
        MovePixels,
        OutlineTool,
        PaintBucket,
        Hand,
        ToolsPath,
        Pencil,
        RedEyeRemoval,
        ToolsRetouch,
        ToolsShape,
        ToolsSS,
        ViewAxes,
        ViewDefaultValues,
        ViewDerivative,
        ViewFullScreen,
        ViewGrid,
        ViewGridProperties,
        Histogram,
        ViewLegend,
        ViewMagnifier,
        ViewMultiplesOfPi,
        ViewNextImage,
        ViewOptions,
        ViewPreviewInBrowser,
        ViewPreviousImage,
        ViewRefresh,
        ViewRulers,
        SlideShow,
        ViewSnapToGrid,
        ViewStatusBar,
        ViewToolbars,
        ViewUnits,
        ViewWindows,
        ViewZoom,
        ViewZoomInX,
        ViewZoomInY,
        ViewZoomOutX,
        ViewZoomOutY,
        AddNoise,
        Despeckle,
        EdgePreservingBlur,
        Median,
        ChannelFiltering,
        AnimationExportAllFrames,
        AnimationExportToGif,
        AnimationExportToAVI,
        AnimationExportToFlash,
        AnimationLarge,
        AnimationMedium,
        AnimationSmall,
        Blue,
        Cyan,
        /**
         * Used by GetFilter as the construction type when Gradient is requested, and also built as
         * a Gradient of its own type when requested directly.
         */
        MCGradientColorize,
        Green,
        Hue,
        Magenta,
        Red,
        Yellow,
        BevelEdges,
        Cube,
        MapImage,
        Photobend,
        Photofold,
        MapImageRandom,
        BlackPencil,
        ClipArtCutOut1,
        ClipArtCutOut2,
        ColorAccent,
        DiscoLights,
        Glow,
        Graffiti,
        NeonGlow,
        PhotoMosaicSimple,
        Posterize,
        Psychedelic,
        Sketch,
        Solarize,
        StainedGlass,
        StreetArtStencil,
        ThresholdLines,
        UrbanInk,
        UserDefined,
        MotionBlur,
        RadialBlur,
        SpinBlur,
        ZoomBlur,
        CollageOfHangingPolaroids,
        FilmStripCollage,
        GalateaCollage,
        PhotoCollage,
        PictureWallCollage,
        PostageStampCollage,
        ShapeCollage,
        StampSheetCollage,
        Grayscale,
        Holga,
        /**
         * The Left variants construct Holga2 and the Right variants construct Holga in GetFilter.
         * The plain Holga member is not routed there and yields null.
         */
        Holga1Left,
        Holga1Right,
        Holga2Left,
        Holga2Right,
        Invert,
        InvertLuminance,
        ReduceColors,
        ReplaceColor,
        RotateColors,
        Sepia,
        Swap,
        BrickWall,
        Checkerboard,
        RenderCircles,
        ColoredCircles,
        Fifties,
        Honeycomb,
        RenderLines,
        Maze,
        RandomSizedDots,
        Rays,
        RenderRectangles,
        RetroCircles,
        RetroPopCircles1,
        RetroPopCircles2,
        RetroPopSquares,
        RetroSquares,
        TechnoDots,
        TechnoSquares,
        RenderWaves,
        BendImage,
        Bulge,
        CurledPage,
        Curls,
        DistortFlag,
        Fold,
        Glass,
        InsideOut,
        Pixelate,
        PolarCoordinates,
        PolarInversion,
        Ripple,
        Shift,
        Skew,
        Sphere,
        Swirl,
        TimeWarp,
        Twist,
        Waves,
        Contour,
        GlowingEdges,
        Laplace,
        Outline,
        Sobel,
        Canny,
        Australia,
        Canada,
        FlagBackground,
        Flags,
        Germany,
        UnitedKingdom,
        UnitedStates,
        FrameBrush,
        InsideCircles,
        FrameEffect,
        FrameImage,
        MeanderBorder,
        OutsideFrame,
        FrameParty,
        PictureFrame,
        RadialStripes,
        InsideSquares,
        Squares,
        Stripes,
        Vignette,
        Lego,
        Ministeck,
        Puzzle,
        SlidingPuzzle,
        Tetris,
        Kaleidoscope30,
        Kaleidoscope45,
        Kaleidoscope60,
        KaleidoscopeDouble,
        KaleidoscopePattern,
        RandomKaleidoscope,
        KaleidoscopeSeamlessTile,
        ArcadeStyle,
        HexagonMaze,
        MazeFromClipArt,
        MazeFromShape,
        MazeGenerator,
        PacMan,
        TankBattalion,
        ClipArtMosaic,
        PhotoMosaic,
        TextMosaic,
        Cubism,
        Impressionism,
        Klee,
        Mondriaan,
        MondriaanMosaic,
        OilPainting,
        Pointillism,
        Galatea,
        TridemK,
        BigPicture,
        PolaroidDrosteEffect,
        HangingPolaroids,
        InsertImageAsBendedPhoto,
        InsertImageAsPolaroid,
        PolaroidPhoto,
        SinglePhotoCollage,
        PolaroidStack,
        VintagePolaroid1,
        VintagePolaroid2,
        Mirror,
        TileReflection,
        WaterReflection,
        WetFloorReflection,
        BloodSplatters,
        Canvas,
        Clouds,
        CubicMandelbrotFractal,
        Earth,
        Fire,
        Mars,
        Moon,
        NewtonFractal,
        QuarticMandelbrotFractal,
        Rain,
        Rainbow,
        RandomImage,
        RandomShape,
        Sand,
        Snow,
        Stars,
        Universe,
        WaterDrop,
        WaterDrops,
        BackgroundOfDollarBills,
        Blueprint,
        CloudsPortrait,
        DiscoBall,
        DollarBill,
        DollarBillsInACircle,
        DrosteEffect,
        FadeToEffect,
        MoneySky,
        Movie,
        NightVision,
        OldPhoto,
        OutOfBounds,
        PhotosInTheSky,
        SandsOfTime,
        TheMatrix,
        TiltShift,
        BrokenGlass,
        Extrude,
        FrostedGlass,
        ImageOnFire,
        Shatter,
        Smooth,
        StarLens,
        Wind,
        TessellationHexagons,
        MCEscher,
        Meander,
        TessellationSquares,
        TessellationTriangles,
        Emboss,
        Engraved,
        MosaicTiles,
        PaintingOnCrackedWall,
        ReliefMap,
        SeamlessBackground,
        SeamlessTile,
        Texture,
        WaveEngraving,
        WovenPhoto,
        DitheringBurkes,
        Dithering,
        TwoColorsDots,
        ErrorDiffusion,
        DitheringFloydSteinberg,
        DitheringOrdered,
        TwoColorsSquares,
        DitheringStucki,
        Threshold,
        AsciiArt,
        GrammyArt,
        SkyWriting,
        TypoEffect,
        FileOpenAnimation,
        FileOpenButton,
        FileOpenFile,
        FileOpenLogo,
        OIOpeningImages,
        FileOpenSpeechBubble,
        FileOpenTemplate,
        HelpGerman,
        HelpEnglish,
        HelpSpanish,
        HelpFrench,
        HelpItalian,
        HelpDutch,
        HelpPolish,
        HelpPortuguese,
        HelpRussian,
        HelpJapanese,
        FlipHorizontal,
        FlipVertical,
        Rotate180,
        Rotate270,
        /**
         * Unlike FlipHorizontal, FlipVertical, Rotate180 and Rotate270, this member is not routed
         * to RotateFlip by GetFilter, so asking for it gives null.
         */
        Rotate90,
        LayerNewGroup,
        LayerNewRasterLayer,
        LayerNewVectorLayer,
        LBBackgroundlayer,
        LBCopyAndPaste,
        LBGroups,
        LBLayerOpacity,
        LBRasterlayers,
        LBShowingAndHidingLayers,
        LBVectorlayers,
        MapOneEightSphere1,
        MapOneEightSphere2,
        MapOneEightSphere3,
        MapOneEightSphere4,
        MapCone1,
        MapCone2,
        MapCube1,
        MapCube2,
        MapCube3,
        MapCube4,
        MapCylinder1,
        MapCylinder2,
        MapPrism1,
        MapPrism2,
        MapPrism3,
        MapPrism4,
        MapPyramid,
        MapSphere,
        OptionsGradient,
        OptionsHue,
        AnimationPalette,
        ColorPalette,
        HistoryPalette,
        ImagesPalette,
        LayersPalette,
        NavigatorPalette,
        PastePropertiesPalette,
        SelectionPalette,
        ToolOptionsPalette,
        PanelsBasic,
        PanelsHue,
        PanelsHueModifier,
        PanelsNeonArt,
        PanelsNeonGlow,
        PanelsPsychedelic,
        PanelsThreshold,
        PopArtGirlsCaramel,
        PopArtGirlsLemon,
        PopArtGirlsRed,
        AceRuminations,
        JapRuminations,
        JohnRuminations,
        TextBezier,
        TextPolygon,
        TextPolyline,
        AdirondackChair,
        Camera,
        Hats,
        Watches,
        Suitcase,
        ToolbarEffects,
        ToolbarStandard,
        ToolbarText,
        ToolbarTools,
        ToolsAirbrush,
        Effectbrush,
        Historybrush,
        Brush,
        SplatterBrush,
        AddClipArt,
        ClipArt1,
        ClipArt2,
        OrganizeClipArt,
        BurnTool,
        DodgeTool,
        SpongeTool,
        CornerPin,
        Liquify,
        MeshWarp,
        Eraser,
        MagicEraser,
        FourColorGradient,
        SolidColor,
        ConicalGradient,
        Gradient,
        TransparencyGradient,
        MCGradient,
        ClipArtPen,
        RetroPen,
        TetrisPen,
        ColorPalettes,
        PaletteFromImage,
        PaletteSelection,
        PathAsymmetricPoint,
        PathBezier,
        PathCurveAfter,
        PathCurveBefore,
        PathCuspPoint,
        PathFlipPolygon,
        PathFlipHorizontalPolygon,
        PathFlipVerticalPolygon,
        PathInsertPoint,
        PathLineAfter,
        PathLineBefore,
        PathMovePoint,
        PathPoint,
        PathOpenPath,
        PathPolygon,
        PathPolyline,
        PathRemovePoint,
        PathSavePath,
        PathSymmetricPoint,
        PathPolygonToBezier,
        BlurTool,
        ContentAwareFill,
        HealingBrush,
        SharpenTool,
        SmudgeTool,
        SpotHealingBrush,
        D3Object,
        CircularShape,
        GridLines,
        MCShape,
        Shape1,
        Shape,
        SSNSidedShape2,
        SSNSidedShape3,
        SSNSidedShape4,
        SSNPointedCross,
        SSNPointedStar,
        SSNSidedPolygon,
        SSSymmetricShapeToBezier,
        SSSymmetricShapeToPolygon,
        SSSymmetricShapeToSelection,
        PWRestore,
        PWHelp,
        PWNavigate,
        PWOpacity,
        PWOpen,
        PWRandomValues,
        PWSave,
        PWSplitWindow,
        ViewMagnifier500,
        ViewMagnifier1000,
        ViewMagnifier3000,
        ViewMagnifierHide,
        ViewToolbarEffects,
        ViewToolbarStandard,
        ViewToolbarText,
        ViewUnitsCentimeters,
        ViewUnitsInches,
        ViewUnitsPixels,
        ViewAnimationWindow,
        ViewFitToWindow,
        ViewActualSize,
        ViewZoomIn,
        ViewZoomOut,
        WebCamFitToWindow,
        WebCamFlash,
        WebCamHelp,
        WebCamProperties,
        WebCamSound,
        WebCamZoomNormal,
        Whisky1,
        Whisky4,
        Whisky3,
        Whisky6,
        Whisky2,
        Whisky5,
        ColorPaletteColor,
        ColorPaletteMCGradient,
        ColorPalettePattern,
        ColorPaletteImage,
        MovePaletteDown,
        MovePaletteUp,
        NewColorPalette,
        OpenASE,
        OpenColorPalettes,
        RandomColorPalette,
        ReloadColorPalettes,
        RemovePalette,
        SaveAllColorPalettes,
        SaveASE,
        FrameParty0,
        FrameParty1,
        FrameParty2,
        FileClose2,
        LiquifyGrow,
        LiquifyMove,
        LiquifyPushLeft,
        LiquifyRotate,
        LiquifyShrink,
        OICapturingImages,
        OIDragAndDrop,
        OIOpeningExistingImages,
        OIPASFileformat,
        SwapBGR,
        SwapBRG,
        SwapGBR,
        SwapGRB,
        SwapRBG,
        Adjust,
        AndyWarhol,
        Animation,
        CmdApply,
        CmdApplyAsNewRasterLayer,
        CmdApplyAsNewVectorLayer,
        CmdApplyToBackground,
        CmdApplyToRaster,
        CmdPropertiesShape,
        BlackMask,
        CmdCancel,
        Chrome,
        CmdConvertToRasterLayer,
        Darken,
        Edit,
        Effect,
        Effects,
        File,
        Functions,
        GettingToKnowTheProgram,
        Help,
        HowDoI,
        Image,
        LayerBackground,
        Layers,
        Miscallenous,
        AnimationNewLayersVisibleInFrames,
        /**
         * The default effectType of every Filter. GetFilter returns null for it before trying any
         * constructor.
         */
        None,
        /**
         * Distinct from None: GetFilter does not short-circuit on it, and it reaches the switch
         * default, which also yields null.
         */
        Null,
        OpenFolder,
        Options,
        PopArt,
        PopArtBooth,
        Selection,
        Shadow,
        ShadowProperties,
        CmdPropertiesText,
        TextMain,
        Tools,
        CmdPolygonToBezier,
        Transition,
        View,
        AbstractBackground,
        AboriginalArt,
        PopArtBackground,
        Banksy,
        Vectorize,
        VectorPopArt,
        PopArtBackground1,
        PopArtBackground2,
        PopArtBackground3,
        TripleElvis,
        BohemianRhapsody
    }

    // EffectType to string
    public static String Name(EffectType effectType) {
        // Labels shared effect variants and a few general types, and hands everything else to
        // AndroidName. Types that neither switch lists come back as the empty string.
        switch (effectType) {
            case Circle:
                return "Circle";
            case Circles:
                return "Circles";
            case ClipArt1:
                return "Clip Art";
            case ClipArtD3Effect:
            // The ClipArt, Shape and Text variants of one effect share a label, so "3D Effect",
            // "Glow Effect", "Outline", "Outline Effect" and "Shadow" cannot be mapped back to a
            // single type.
            case ShapeD3Effect:
            case TextD3Effect:
                return "3D Effect";
            case ClipArtGlowEffect:
            case ShapeGlowEffect:
            case TextGlowEffect:
                return "Glow Effect";
            case ClipArtOutline:
            case ShapeOutline:
            case SpeechBubbleOutline:
            case TextOutline:
                return "Outline";
            case OutlineTool:
            case ClipArtOutlineTool:
            case ShapeOutlineTool:
            case TextOutlineTool:
                return "Outline Effect";
            case ClipArtShadow:
            case ShapeShadow:
            case SpeechBubbleShadow:
            case TextShadow:
                return "Shadow";
            case ClipArtBackground:
                return "ClipArt Background";
            case Collage:
                return "Collage";
            case ColorizeMe:
                return "Colorize Me";
            case Cone:
                return "Cone";
            case FileCamera:
                return "Take a Picture";
            case FileInsert:
                return "Insert Image";
            case FileOpenFromURL:
                return "Open Image from URL";
            case FileShare:
                return "Share";
            case Frame:
                return "Frame";
            case Grid:
                return "Grid";
            case Minecraft:
                return "Minecraft";
            case Opacity:
                return "Opacity";
            case OpArt:
                return "Op-Art";
            case Polygon:
                return "Polygon";
            case Polyline:
                return "Polyline";
            case RadialGradient:
                return "Radial Gradient";
            case RoundCorner:
                return "Round Corner";
            case SpeechBubble:
                return "Speech Bubble";
            case TextStyle:
                // Only Name gives TextStyle a label; AndroidName has no case for it.
                return "Style";
            case ShapeCutout:
                return "Shape Cutout";
            case SnapshotFocus:
                return "Snapshot Focus";
            case Sticker:
                return "Sticker";
            case ValentineStripes:
                return "Valentine Stripes";
            // Types not listed above are looked up in AndroidName. ClipArt1 has a case in both
            // switches, and the one here is reached first.
            default:
                return AndroidName(effectType);
        }
    }

    // EffectType to string
    public static String AndroidName(EffectType effectType) {
        // Maps the remaining types to display text. Labels are not unique: "Clear List", "Copy",
        // "Duplicate", "Opacity", "Text" and "Zoom 100%", among others, each belong to several
        // types.
        switch (effectType) {
            case AddRemoveNoise: return "Add / Remove Noise";
            case Brightness: return "Brightness";
            case BrightnessContrast: return "Brightness / Contrast";
            case ColorBalance: return "Color Balance";
            case Colorize: return "Colorize";
            case ContrastCorrection: return "Contrast Correction";
            case Curves: return "Curves";
            case CyanMagentaYellowKey: return "CMYK";
            case GammaCorrection: return "Gamma Correction";
            case GaussianBlur: return "Gaussian Blur";
            case HSLFiltering: return "HSL Filtering";
            case HSLLinear: return "HSL Linear";
            case HSLCorrection: return "Hue / Saturation / Luminance";
            case Levels: return "Levels";
            case Mean: return "Mean";
            case RedGreenBlue: return "RGBA";
            case Sharpen: return "Sharpen";
            case TransparencyFromColor: return "Transparency from Color";
            case UnsharpMask: return "Unsharp Mask";
            // Several labels carry a year after a comma. If such a label ends up in a string slot,
            // getParameters writes that comma as [<COMMA>] and setParameters turns it back.
            case Coupe: return "300 SL Coupe, 1954";
            case SelfPortrait1: return "Andy Warhol Self Portrait";
            case BasicEffect: return "Basic Andy Warhol Effect";
            case BrooklynBridge1: return "Brooklyn Bridge, 1983 (1)";
            case BrooklynBridge2: return "Brooklyn Bridge, 1983 (2)";
            case BrooklynBridge3: return "Brooklyn Bridge, 1983 (3)";
            case Che: return "Che";
            case CocaCola: return "Coca Cola";
            case DollarSign: return "Dollar Sign, 1982";
            case Guns: return "Guns, 1981-82";
            case KarenKain: return "Karen Kain, 1980";
            case Mao: return "Mao, 1972";
            case Marilyn: return "Marilyn";
            case Mercedes: return "Mercedes Type 400, 1925";
            case MildredScheel: return "Mildred Scheel, 1980";
            case Sachiko1: return "Sachiko, 1977 (1)";
            case Sachiko2: return "Sachiko, 1977 (2)";
            case SelfPortrait2: return "Self Portrait, 1966";
            case SpeedSkater1: return "Speed Skater, 1983 (1)";
            case SpeedSkater2: return "Speed Skater, 1983 (2)";
            case SpeedSkater3: return "Speed Skater, 1983 (3)";
            case TenMarilyns: return "Ten Marilyns";
            case WillyBrandt: return "Willy Brandt, 1976";
            case AnimationWizard: return "Animation Wizard";
            case AnimationConvertToImage: return "Convert Animation to Image";
            case AnimationConvertImageToAnimation: return "Convert Image to Animation";
            case AnimationDeleteFrame: return "Delete Frame";
            case AnimationDuplicateFrame: return "Duplicate Frame";
            case AnimationExport: return "Export";
            case AnimationLayerFrameProperties: return "Modify Frame Properties";
            case AnimationMoveFrameLeft: return "Move Frame Left";
            case AnimationMoveFrameRight: return "Move Frame Right";
            case AnimationNew: return "New animation";
            case AnimationOpenTemplate: return "Open Template";
            case AnimationPreviewInBrowser: return "Preview in Browser";
            case AnimationReverseFrames: return "Reverse Frames";
            case AnimationThumbnailSize: return "Thumbnail Size";
            case AnimationTween: return "Tween";
            case EditCopy: return "Copy";
            case EditCut: return "Cut";
            case EditInsertImage: return "Insert Image From File";
            case EditPaste: return "Paste";
            case EditPasteAsNewImage: return "Paste as New Image";
            case EditPasteFromClipboard: return "Paste from Clipboard";
            case EditPasteFromClipboardAsNewImage: return "Paste from Clipboard as New Image";
            case EditRedo: return "Redo";
            case EditRedoAll: return "Redo All";
            case EditReload: return "Reload Image";
            case EditReset: return "Reset";
            case EditUndo: return "Undo";
            case EditUndoAll: return "Undo All";
            case D3Effects: return "3D Effects";
            case BatchWarhol: return "Andy Warhol Batch Conversion";
            case EffectsArtistic: return "Artistic";
            case EffectsBlur: return "Blur";
            case EffectsCollage: return "Collage";
            case EffectsColors: return "Colors";
            case EffectsDesign: return "Design";
            case EffectsDistort: return "Distort";
            case EffectsEdge: return "Edge";
            case EffectBrowser: return "Effect Browser";
            case EffectsFlags: return "Flags";
            case EffectsFrame: return "Frame";
            case EffectsGames: return "Games";
            case EffectsKaleidoscope: return "Kaleidoscope";
            case EffectsMaze: return "Maze";
            case EffectsMosaic: return "Mosaic";
            case EffectsPainting: return "Painting";
            case EffectsPolaroid: return "Polaroid Madness";
            case EffectsReflection: return "Reflection";
            case EffectsRender: return "Render";
            case RepeatLastAction: return "Repeat Last Action";
            case EffectsSpecial: return "Special Effects";
            case EffectsStylize: return "Stylize";
            case EffectsTessellation: return "Tessellation";
            case EffectsTexture: return "Texture";
            case EffectsTwoColors: return "Two Colors";
            case EffectsTypographic: return "Typographic Effects";
            case UltimateFractal: return "Ultimate Fractal";
            case FileClearList: return "Clear List";
            case FileClose: return "Close";
            case FileCloseAll: return "Close All";
            case FileCloseAllButThis: return "Close All But This";
            case FileOpenContainingFolder: return "Open Containing Folder";
            case FileDelete: return "Delete";
            case FileExit: return "Exit";
            case FileFormatAssociations: return "File Format Associations";
            case GIFQuality: return "GIF Quality";
            case JPGQuality: return "JPG Quality";
            case FileNew: return "New";
            case FileOpen: return "Open";
            case FilePageSetup: return "Page Setup";
            case FilePrint: return "Print";
            case FilePrintPreview: return "Print Preview";
            case FileRecentFiles: return "Recent Files";
            case FileSave: return "Save";
            case FileSaveAs: return "Save As";
            case FileSaveImage: return "Save Image";
            case FileSaveParameters: return "Save Parameters";
            case WebcamSnapshot: return "Webcam Snapshot";
            case CheckAll: return "Check All";
            case FunctionsClearList: return "Clear List";
            case Examples: return "Examples";
            case FunctionsRemove: return "Remove";
            case UncheckAll: return "Uncheck All";
            case FavoritesAndHistory: return "Favorites and History";
            case MenuBar: return "Menu bar";
            case Palettes: return "Palettes";
            case ShortcutandFunctionKeys: return "Shortcut and Function Keys";
            case StatusBar: return "Status Bar";
            case Toolbars: return "Toolbars";
            case UsingPreviewWindows: return "Using Preview Windows";
            case HelpAbout: return "About";
            case HelpAboutFotoviewGraphing: return "About Fotoview Graphing";
            case HelpAboutPopArtBooth: return "About Pop Art Booth";
            case HelpAboutPopArtStudio: return "About Pop Art Studio";
            case HelpAboutUltimateFractal: return "About Ultimate Fractal";
            case HelpAboutWordArtist: return "About Word Artist";
            case HelpEnterKey: return "Enter Registration Key";
            case HelpIndex: return "Index and Search";
            case HelpLanguage: return "Language";
            case HelpOnlineHelpFile: return "Online Help File";
            case HelpOrder: return "Order";
            case HowDoIOpenATemplateInAnExistingImage: return "Add a Template to my Image";
            case HowDoIAddTextBalloon: return "Add a Text Balloon to my Image";
            case HowDoIApplyEffectsToRasterLayers: return "Apply Effects to a Raster Layer";
            case HowDoIRemoveRedEyes: return "Automatically correct red eyes";
            case HowDoICreateACollage: return "Create a Collage";
            case HowDoIColorAccent: return "Create a Color Accent";
            case HowDoICreateAPopArtImage: return "Create a Pop Art Image";
            case HowDoICreateALayeredImage: return "Create a Vector Logo";
            case HowDoICreateAnAnimatedGIF: return "Create an animated Gif";
            case HowDoICreatePolygonsAndBeziers: return "Create Polygons and Beziers";
            case HowDoICropImage: return "Crop an Image";
            case HowDoIDrawTextAlongAPath: return "Draw Text along a Path";
            case HowDoIMakeSelections: return "Make Selections";
            case HowDoIMovePixels: return "Move Pixels in a Raster Layer";
            case HowDoIEditPSDFiles: return "Open, edit and save files and layers in Adobe Photoshop (PSD) format";
            case HowDoITheLittleBoyPopArtTutorial: return "The 'Little Boy' Pop Art Tutorial";
            case HowDoIUseAndyWarholBatchConversion: return "Use Andy Warhol Batch Conversion";
            case HowDoIUsePopArtBooth: return "Use Pop Art Booth";
            case HowDoITextArt: return "Use the Text Art Tool";
            case HowDoIUseTween: return "Use the Tween command";
            case HowDoIWorkWithLayers: return "Work with Layers";
            case AdvancedMultiply: return "Advanced Multiply";
            case CanvasSize: return "Canvas Size";
            case ColorCount: return "Color Count";
            case ContentAwareScale: return "Content-Aware Scale";
            case CropNonRectangular: return "Crop non rectangular selection";
            case Crop: return "Crop to Selection";
            case DropShadow: return "Drop Shadow";
            case Duplicate: return "Duplicate";
            case ImageFill: return "Fill";
            case ImageFlip: return "Flip";
            case GalleryWrap: return "Gallery Wrap";
            case Multiply: return "Multiply";
            case Offset: return "Offset";
            case PrintSize: return "Print Size";
            case ImageProperties: return "Properties";
            case Resize: return "Resize";
            case ImageRotate: return "Rotate";
            case Split: return "Split";
            case Watermark: return "Watermark";
            case LayerApplyToBackground: return "Apply to Background";
            case LayerBringToFront: return "Bring to Front";
            case LayerCopy: return "Copy";
            case LayerDelete: return "Delete";
            case LayerDeleteGroup: return "Delete Group";
            case LayerDuplicate: return "Duplicate";
            case LayerFlattenImage: return "Flatten Image";
            case LayerHideAll: return "Hide All";
            case LayerHide: return "Hide Layer";
            case LBLayerBasics: return "Layer Basics";
            case LayerName: return "Layer Name";
            case LayerNameAndVisibility: return "Layer Name and Visibility";
            case LayerMergeDown: return "Merge Down";
            case LayerMergeGroup: return "Merge Group";
            case LayerMergeVisible: return "Merge Visible";
            case LayerMoveDown: return "Move Down";
            case LayerMoveUp: return "Move Up";
            case LayerNew: return "New";
            case LayerOpacity: return "Opacity";
            case LayerPaste: return "Paste";
            case LayerProperties: return "Properties";
            case LayerSendToBack: return "Send to Back";
            case LayerShowAll: return "Show All";
            case LayerShow: return "Show Layer";
            case LayerThumbnailSize: return "Thumbnail Size";
            case OptionsAddToFavorites: return "Add to Favorites";
            case OptionsColors: return "Colors";
            case OptionsDeleteAllFavorites: return "Delete All Favorites";
            case OptionsDeleteFavorite: return "Delete Favorite";
            case OptionsDownloadFavorites: return "Download Favorites";
            case FractalEditGradient: return "Edit Gradient";
            case OptionsOpenGradient: return "Open Gradient";
            case OptionsOrganizeFavorites: return "Organize Favorites";
            case OptionsPredefinedGradients: return "Predefined Gradients";
            case OptionsRandomColors: return "Random Colors";
            case ViewFavoritesAndHistory: return "View Favorites and History";
            case Buddha1: return "Buddha (1)";
            case Buddha2: return "Buddha (2)";
            case CocaCola2: return "Coca Cola";
            case Dots: return "Dots";
            case Elvis1: return "Elvis (1)";
            case Elvis2: return "Elvis (2)";
            case Elvis3: return "Elvis (3)";
            case Halftone: return "Halftone";
            case Martini: return "Martini";
            case NeonArt: return "Neon Art";
            case NeonGlow2: return "Neon Glow n x n";
            case Panels: return "Panels";
            case PopArtGirls: return "Pop Art Girls";
            case RobertRauschenberg: return "Robert Rauschenberg";
            case Lichtenstein: return "Roy Lichtenstein";
            case EndlessSummer: return "The Endless Summer";
            case TomSlaughter: return "Tom Slaughter";
            case Whisky: return "Whisky A Go Go";
            case YesWeCan: return "Yes We Can";
            case ClearImage: return "Clear Image";
            case SelectionClipArt: return "Clip Art Selection";
            case SelectionDeselect: return "Deselect / Apply";
            case SelectionEllipse: return "Ellipse";
            case SelectionErase: return "Erase Selected Pixels";
            case SelectionExpandContract: return "Expand / Contract Selection";
            case SelectionInvert: return "Invert";
            case SelectionLasso: return "Lasso";
            case MagicWand: return "Magic Wand";
            case SelectionMove: return "Move Selection";
            case SelectionOpenPolygon: return "Open Points";
            case SelectionPolygon: return "Polygon";
            case SelectionRectangle: return "Rectangle";
            case SelectionRotate: return "Rotate Selection";
            case SelectionSavePolygon: return "Save Points";
            case SelectionScale: return "Scale Selection";
            case SelectionSelectAll: return "Select All";
            case SelectionBrush: return "Selection Brush";
            case SelectionText: return "Text Selection";
            case SelectionCurve: return "Transform into Curve";
            case Dingbats: return "Dingbats";
            case TextEllipse: return "Draw along Ellipse";
            case TextDrawAlongPath: return "Draw along Path";
            case TextSpiral: return "Spiral Text";
            case Symbol: return "Symbol";
            case Text: return "Text";
            case TextArt: return "Text Art";
            case Batch: return "Batch Conversion";
            case ToolsBrush: return "Brush";
            case ToolsClipArt: return "Clip Art";
            case CloneStampTool: return "Clone Stamp Tool";
            case ToolsPalette: return "Color Palette";
            case ColorPicker: return "Color Selection";
            case ToolsColors: return "Colors";
            case ToolsDistort: return "Distort";
            case ToolsEraser: return "Eraser";
            case FotoviewGraphing: return "Fotoview Graphing";
            case ToolsGradient: return "Gradient";
            case Line: return "Line";
            case LineStyle: return "Line Style";
            case ToolsMagicPen: return "Magic Pen";
            case Measure: return "Measure";
            case MovePixels: return "Move Pixels";
            case OutlineTool: return "Outline Tool";
            case PaintBucket: return "Paint Bucket";
            case Hand: return "Pan";
            case ToolsPath: return "Path";
            case Pencil: return "Pencil";
            case RedEyeRemoval: return "Red-eye Removal";
            case ToolsRetouch: return "Retouch";
            case ToolsShape: return "Shapes";
            case ToolsSS: return "Symmetric Shape";
            case ViewAxes: return "Axes";
            case ViewDefaultValues: return "Default values";
            case ViewDerivative: return "Derivative";
            case ViewFullScreen: return "Full screen";
            case ViewGrid: return "Grid";
            case ViewGridProperties: return "Grid Properties";
            case Histogram: return "Histogram";
            case ViewLegend: return "Legend";
            case ViewMagnifier: return "Magnifier";
            case ViewMultiplesOfPi: return "Multiples of Pi";
            case ViewNextImage: return "Next Image";
            case ViewOptions: return "Options";
            case ViewPreviewInBrowser: return "Preview in Browser";
            case ViewPreviousImage: return "Previous image";
            case ViewRefresh: return "Refresh";
            case ViewRulers: return "Rulers";
            case SlideShow: return "Slide Show";
            case ViewSnapToGrid: return "Snap to Grid";
            case ViewStatusBar: return "Status Bar";
            case ViewToolbars: return "Toolbars";
            case ViewUnits: return "Units";
            case ViewWindows: return "Window";
            case ViewZoom: return "Zoom";
            case ViewZoomInX: return "Zoom in the X-Axis";
            case ViewZoomInY: return "Zoom in the Y-Axis";
            case ViewZoomOutX: return "Zoom out the X-Axis";
            case ViewZoomOutY: return "Zoom out the Y-Axis";
            case AddNoise: return "Add Noise";
            case Despeckle: return "Despeckle";
            case EdgePreservingBlur: return "Edge Preserving Smooth";
            case Median: return "Median";
            case ChannelFiltering: return "Channel Filtering";
            case AnimationExportAllFrames: return "Export All Frames";
            case AnimationExportToGif: return "Export to Animated GIF";
            case AnimationExportToAVI: return "Export to AVI";
            case AnimationExportToFlash: return "Export to Flash";
            case AnimationLarge: return "Large";
            case AnimationMedium: return "Medium";
            case AnimationSmall: return "Small";
            case Blue: return "Blue";
            case Cyan: return "Cyan";
            case MCGradientColorize: return "Gradient Colorization";
            case Green: return "Green";
            case Hue: return "Hue";
            case Magenta: return "Magenta";
            case Red: return "Red";
            case Yellow: return "Yellow";
            case BevelEdges: return "Bevel Edges";
            case Cube: return "Cube";
            case MapImage: return "Map Image to 3D Object";
            case Photobend: return "Photobend";
            case Photofold: return "Photofold";
            case MapImageRandom: return "Random 3D Object";
            case BlackPencil: return "Black Pencil";
            case ClipArtCutOut1: return "Clip Art Cut Out (1)";
            case ClipArtCutOut2: return "Clip Art Cut Out (2)";
            case ColorAccent: return "Color Accent";
            case DiscoLights: return "Disco Lights";
            case Glow: return "Glow";
            case Graffiti: return "Graffiti";
            case NeonGlow: return "Neon Glow";
            case PhotoMosaicSimple: return "Photo Mosaic (Simple)";
            case Posterize: return "Posterize";
            case Psychedelic: return "Psychedelic";
            case Sketch: return "Sketch";
            case Solarize: return "Solarize";
            case StainedGlass: return "Stained Glass";
            case StreetArtStencil: return "Street Art Stencil";
            case ThresholdLines: return "Threshold Lines";
            case UrbanInk: return "Urban Ink";
            case UserDefined: return "User Defined";
            case MotionBlur: return "Motion Blur";
            case RadialBlur: return "Radial Blur";
            case SpinBlur: return "Spin Blur";
            case ZoomBlur: return "Zoom Blur";
            case CollageOfHangingPolaroids: return "Collage of Hanging Polaroids";
            case FilmStripCollage: return "Film Strips";
            case GalateaCollage: return "Galatea Collage";
            case PhotoCollage: return "Photo Collage";
            case PictureWallCollage: return "Picture Wall Collage";
            case PostageStampCollage: return "Postage Stamps";
            case ShapeCollage: return "Shape Collage";
            case StampSheetCollage: return "Stamp Sheets";
            case Grayscale: return "Grayscale";
            case Holga: return "Holga";
            case Holga1Right: return "Holga (1)";
            case Holga2Right: return "Holga (2)";
            case Holga1Left: return "Holga (1) Left";
            case Holga2Left: return "Holga (2) Left";
            case Invert: return "Invert";
            case InvertLuminance: return "Invert Lightness";
            case ReduceColors: return "Reduce Colors";
            case ReplaceColor: return "Replace Color";
            case RotateColors: return "Rotate Color Channels";
            case Sepia: return "Sepia";
            case Swap: return "Swap Color Channels";
            case BrickWall: return "Brick Wall";
            case Checkerboard: return "Checkerboard";
            case RenderCircles: return "Circles";
            case ColoredCircles: return "Colored Circles";
            case Fifties: return "Fifties";
            case Honeycomb: return "Honeycomb";
            case RenderLines: return "Lines";
            case Maze: return "Maze";
            case RandomSizedDots: return "Random Sized Dots";
            case Rays: return "Rays";
            case RenderRectangles: return "Rectangles";
            case RetroCircles: return "Retro Circles";
            case RetroPopCircles1: return "Retro Pop Circles (1)";
            case RetroPopCircles2: return "Retro Pop Circles (2)";
            case RetroPopSquares: return "Retro Pop Squares";
            case RetroSquares: return "Retro Squares";
            case TechnoDots: return "Techno Dots";
            case TechnoSquares: return "Techno Squares";
            case RenderWaves: return "Waves";
            case BendImage: return "Bend Image";
            case Bulge: return "Bulge";
            case CurledPage: return "Curled Page";
            case Curls: return "Curls";
            case DistortFlag: return "Flag";
            case Fold: return "Fold";
            case Glass: return "Glass";
            case InsideOut: return "Inside Out";
            case Pixelate: return "Pixelate";
            case PolarCoordinates: return "Polar Coordinates";
            case PolarInversion: return "Polar Inversion";
            case Ripple: return "Ripple";
            case Shift: return "Shift";
            case Skew: return "Skew";
            case Sphere: return "Spherize";
            case Swirl: return "Swirl";
            case TimeWarp: return "Timewarp";
            case Twist: return "Twist";
            case Waves: return "Waves";
            case Contour: return "Contour";
            case GlowingEdges: return "Glowing Edges";
            case Laplace: return "Laplace";
            case Outline: return "Outline";
            case Sobel: return "Sobel";
            case Canny: return "Canny";
            case Australia: return "Australia";
            case Canada: return "Canada";
            case FlagBackground: return "Flag as background";
            case Flags: return "Flags";
            case Germany: return "Germany";
            case UnitedKingdom: return "United Kingdom";
            case UnitedStates: return "United States";
            case FrameBrush: return "Brush";
            case InsideCircles: return "Circles";
            case FrameEffect: return "Effect";
            case FrameImage: return "Image";
            case MeanderBorder: return "Meander";
            case OutsideFrame: return "Outside Frame";
            case FrameParty: return "Party";
            case PictureFrame: return "Picture Frame";
            case RadialStripes: return "Radial Stripes";
            case InsideSquares: return "Rectangles";
            case Squares: return "Squares";
            case Stripes: return "Stripes";
            case Vignette: return "Vignette";
            case Lego: return "Lego Mosaic";
            case Ministeck: return "Ministeck Mosaic";
            case Puzzle: return "Puzzle";
            case SlidingPuzzle: return "Sliding Puzzle";
            case Tetris: return "Tetris";
            case Kaleidoscope30: return "Kaleidoscope (30°)";
            case Kaleidoscope45: return "Kaleidoscope (45°)";
            case Kaleidoscope60: return "Kaleidoscope (60°)";
            case KaleidoscopeDouble: return "Kaleidoscope (double)";
            case KaleidoscopePattern: return "Kaleidoscope Pattern";
            case RandomKaleidoscope: return "Random Kaleidoscope";
            case KaleidoscopeSeamlessTile: return "Seamless Tile";
            case ArcadeStyle: return "Arcade Style";
            case HexagonMaze: return "Hexagon Maze";
            case MazeFromClipArt: return "Maze from Clip Art";
            case MazeFromShape: return "Maze from Image";
            case MazeGenerator: return "Maze Generator";
            case PacMan: return "Pac-Man";
            case TankBattalion: return "Tank Battalion";
            case ClipArtMosaic: return "Clip Art Mosaic";
            case PhotoMosaic: return "Photo Mosaic";
            case TextMosaic: return "Text Mosaic";
            case Cubism: return "Cubism";
            case Impressionism: return "Impressionism";
            case Klee: return "Klee";
            case Mondriaan: return "Mondriaan";
            case MondriaanMosaic: return "Mondriaan Mosaic";
            case OilPainting: return "Oil Painting";
            case Pointillism: return "Pointillism";
            case Galatea: return "Salvador Dali - Galatea of the Spheres";
            case TridemK: return "Victor Vasarely - Tridem K";
            case BigPicture: return "Big Picture";
            case PolaroidDrosteEffect: return "Droste Effect";
            case HangingPolaroids: return "Hanging Polaroids";
            case InsertImageAsBendedPhoto: return "Insert Image As Bended Photo";
            case InsertImageAsPolaroid: return "Insert Image As Polaroid";
            case PolaroidPhoto: return "Polaroid";
            case SinglePhotoCollage: return "Single Photo Collage";
            case PolaroidStack: return "Stack of Polaroids";
            case VintagePolaroid1: return "Vintage Polaroid Effect (1)";
            case VintagePolaroid2: return "Vintage Polaroid Effect (2)";
            case Mirror: return "Mirror";
            case TileReflection: return "Tile Reflection";
            case WaterReflection: return "Water Reflection";
            case WetFloorReflection: return "Wet Floor Reflection";
            case BloodSplatters: return "Blood Splatters";
            case Canvas: return "Canvas";
            case Clouds: return "Clouds";
            case CubicMandelbrotFractal: return "Cubic Mandelbrot Fractal";
            case Earth: return "Earth";
            case Fire: return "Fire";
            case Mars: return "Mars";
            case Moon: return "Moon";
            case NewtonFractal: return "Newton Fractal";
            case QuarticMandelbrotFractal: return "Quartic Mandelbrot Fractal";
            case Rain: return "Rain";
            case Rainbow: return "Rainbow";
            case RandomImage: return "Random Image";
            case RandomShape: return "Random Shape";
            case Sand: return "Sand";
            case Snow: return "Snow";
            case Stars: return "Stars";
            case Universe: return "Universe";
            case WaterDrop: return "Water Drop";
            case WaterDrops: return "Water Drops";
            case BackgroundOfDollarBills: return "Background of Dollar Bills";
            case Blueprint: return "Blueprint";
            case CloudsPortrait: return "Clouds Portrait";
            case DiscoBall: return "Disco Ball";
            case DollarBill: return "Dollar Bill";
            case DollarBillsInACircle: return "Dollar Bills in a Circle";
            case DrosteEffect: return "Droste Effect";
            case FadeToEffect: return "Fade To Effect";
            case MoneySky: return "Money Sky";
            case Movie: return "Movie";
            case NightVision: return "Night Vision";
            case OldPhoto: return "Old Photo";
            case OutOfBounds: return "Out of Bounds";
            case PhotosInTheSky: return "Photos in the Sky";
            case SandsOfTime: return "Sands of Time";
            case TheMatrix: return "The Matrix";
            case TiltShift: return "Tilt-Shift";
            case BrokenGlass: return "Broken Glass";
            case Extrude: return "Extrude";
            case FrostedGlass: return "Frosted Glass";
            case ImageOnFire: return "Image on Fire";
            case Shatter: return "Shatter";
            case Smooth: return "Smooth";
            case StarLens: return "Star Lens Filter";
            case Wind: return "Wind";
            case TessellationHexagons: return "Hexagons";
            case MCEscher: return "M.C. Escher";
            case Meander: return "Meander";
            case TessellationSquares: return "Squares";
            case TessellationTriangles: return "Triangles";
            case Emboss: return "Emboss";
            case Engraved: return "Engraved";
            case MosaicTiles: return "Mosaic Tiles";
            case PaintingOnCrackedWall: return "Painting on a Cracked Wall";
            case ReliefMap: return "Relief Map";
            case SeamlessBackground: return "Seamless Background";
            case SeamlessTile: return "Seamless Tile";
            case Texture: return "Texture";
            case WaveEngraving: return "Wave Engraving";
            case WovenPhoto: return "Woven Photo";
            case DitheringBurkes: return "Burkes Dithering";
            case Dithering: return "Dithering";
            case TwoColorsDots: return "Dots";
            case ErrorDiffusion: return "Error Diffusion";
            case DitheringFloydSteinberg: return "Floyd-Steinberg Dithering";
            case DitheringOrdered: return "Ordered Dithering";
            case TwoColorsSquares: return "Squares";
            case DitheringStucki: return "Stucki Dithering";
            case Threshold: return "Threshold";
            case AsciiArt: return "Ascii Art";
            case GrammyArt: return "Grammy Art";
            case SkyWriting: return "Sky Writing";
            case TypoEffect: return "Typo Effect";
            case FileOpenAnimation: return "Animation";
            case FileOpenButton: return "Button";
            case FileOpenFile: return "File";
            case FileOpenLogo: return "Logo";
            case OIOpeningImages: return "Opening Images";
            case FileOpenSpeechBubble: return "Speech Bubble";
            case FileOpenTemplate: return "Template Library";
            case HelpGerman: return "Deutsch";
            case HelpEnglish: return "English";
            case HelpSpanish: return "Español";
            case HelpFrench: return "Français";
            case HelpItalian: return "Italiano";
            case HelpDutch: return "Nederlands";
            case HelpPolish: return "Polski";
            case HelpPortuguese: return "Português";
            case HelpRussian: return "Русский";
            case HelpJapanese: return "日本語";
            // These labels and the Help language names use non-ASCII characters such as ° and
            // Cyrillic or Japanese script, so any display of them needs a font that covers those
            // characters.
            case FlipHorizontal: return "Flip horizontal";
            case FlipVertical: return "Flip vertical";
            case Rotate180: return "Rotate 180°";
            case Rotate270: return "Rotate 270°";
            case Rotate90: return "Rotate 90°";
            case RotateByAngle: return "Rotate by angle";
            case LayerNewGroup: return "New Group";
            case LayerNewRasterLayer: return "New Raster Layer";
            case LayerNewVectorLayer: return "New Vector Layer";
            case LBBackgroundlayer: return "Background layer";
            case LBCopyAndPaste: return "Copy and Paste";
            case LBGroups: return "Groups";
            case LBLayerOpacity: return "Layer Opacity";
            case LBRasterlayers: return "Raster layers";
            case LBShowingAndHidingLayers: return "Showing and hiding layers";
            case LBVectorlayers: return "Vector layers";
            case MapOneEightSphere1: return "1/8 Sphere1";
            case MapOneEightSphere2: return "1/8 Sphere2";
            case MapOneEightSphere3: return "1/8 Sphere3";
            case MapOneEightSphere4: return "1/8 Sphere4";
            case MapCone1: return "Cone1";
            case MapCone2: return "Cone2";
            case MapCube1: return "Cube1";
            case MapCube2: return "Cube2";
            case MapCube3: return "Cube3";
            case MapCube4: return "Cube4";
            case MapCylinder1: return "Cylinder1";
            case MapCylinder2: return "Cylinder2";
            case MapPrism1: return "Prism1";
            case MapPrism2: return "Prism2";
            case MapPrism3: return "Prism3";
            case MapPrism4: return "Prism4";
            case MapPyramid: return "Pyramid";
            case MapSphere: return "Sphere";
            case OptionsGradient: return "Gradient";
            case OptionsHue: return "Hue Variation";
            case AnimationPalette: return "Animation";
            case ColorPalette: return "Colors";
            case HistoryPalette: return "History";
            case ImagesPalette: return "Images";
            case LayersPalette: return "Layers";
            case NavigatorPalette: return "Navigator";
            case PastePropertiesPalette: return "Paste Properties";
            case SelectionPalette: return "Selection";
            case ToolOptionsPalette: return "Tool Options";
            case PanelsBasic: return "Basic";
            case PanelsHue: return "Hue";
            case PanelsHueModifier: return "Hue Shift";
            case PanelsNeonArt: return "Neon Art";
            case PanelsNeonGlow: return "Neon Glow";
            case PanelsPsychedelic: return "Psychedelic";
            case PanelsThreshold: return "Threshold";
            case PopArtGirlsCaramel: return "Pop Art Girls - Caramel";
            case PopArtGirlsLemon: return "Pop Art Girls - Lemon";
            case PopArtGirlsRed: return "Pop Art Girls - Red";
            case AceRuminations: return "Ace Ruminations";
            case JapRuminations: return "Jap Ruminations";
            case JohnRuminations: return "John Ruminations";
            case TextBezier: return "Bezier";
            case TextPolygon: return "Polygon";
            case TextPolyline: return "Polyline";
            case AdirondackChair: return "Adirondack Chair";
            case Camera: return "Camera";
            case Hats: return "Nine Hats";
            case Watches: return "Nine Watches";
            case Suitcase: return "Suitcase";
            case ToolbarEffects: return "Effects";
            case ToolbarStandard: return "Standard";
            case ToolbarText: return "Text";
            case ToolbarTools: return "Tools";
            case ToolsAirbrush: return "Airbrush";
            case Effectbrush: return "Effect Brush";
            case Historybrush: return "History Brush";
            case Brush: return "Paintbrush";
            case SplatterBrush: return "Splatter Brush";
            case AddClipArt: return "Add Clip Art";
            case ClipArt1: return "Clip Art";
            case ClipArt2: return "Clip Art Extra";
            case OrganizeClipArt: return "Organize Clip Art";
            case BurnTool: return "Burn Tool";
            case DodgeTool: return "Dodge Tool";
            case SpongeTool: return "Sponge Tool";
            case CornerPin: return "Corner Pin";
            case Liquify: return "Liquify";
            case MeshWarp: return "Mesh Warp";
            case Eraser: return "Eraser";
            case MagicEraser: return "Magic Eraser";
            case FourColorGradient: return "4-Color Gradient";
            case SolidColor: return "Color and Texture";
            case ConicalGradient: return "Conical Gradient";
            case Gradient: return "Gradient";
            case TransparencyGradient: return "Gradient Transparency";
            case MCGradient: return "Multi Color Gradient";
            case ClipArtPen: return "Clip Art Pen";
            case RetroPen: return "Retro Pen";
            case TetrisPen: return "Tetris Pen";
            case ColorPalettes: return "Color Palettes";
            case PaletteFromImage: return "Palette from Image";
            case PaletteSelection: return "Palette Selection";
            case PathAsymmetricPoint: return "Asymmetric";
            case PathBezier: return "Bezier";
            case PathCurveAfter: return "Curve After";
            case PathCurveBefore: return "Curve Before";
            case PathCuspPoint: return "Cusp";
            case PathFlipPolygon: return "Flip";
            case PathFlipHorizontalPolygon: return "Flip horizontal";
            case PathFlipVerticalPolygon: return "Flip vertical";
            case PathInsertPoint: return "Insert Node";
            case PathLineAfter: return "Line After";
            case PathLineBefore: return "Line Before";
            case PathMovePoint: return "Move Node";
            case PathPoint: return "Node";
            case PathOpenPath: return "Open Nodes";
            case PathPolygon: return "Polygon";
            case PathPolyline: return "Polyline";
            case PathRemovePoint: return "Remove Node";
            case PathSavePath: return "Save Nodes";
            case PathSymmetricPoint: return "Symmetric";
            case PathPolygonToBezier: return "Transform Polygon into Bezier";
            case BlurTool: return "Blur Tool";
            case ContentAwareFill: return "Content-Aware Fill";
            case HealingBrush: return "Healing Brush";
            case SharpenTool: return "Sharpen Tool";
            case SmudgeTool: return "Smudge Tool";
            case SpotHealingBrush: return "Spot Healing Brush";
            case D3Object: return "3D Object";
            case CircularShape: return "Circular Shape";
            case GridLines: return "Grid Lines";
            case MCShape: return "Multi Color Shape";
            case Shape1: return "Shape";
            case Shape: return "Shapes and Patterns";
            case SSNSidedShape2: return "2 - Points";
            case SSNSidedShape3: return "3 - Points";
            case SSNSidedShape4: return "4 - Points";
            case SSNPointedCross: return "N - Pointed Cross";
            case SSNPointedStar: return "N - Pointed Star";
            case SSNSidedPolygon: return "N - Sided Polygon";
            case SSSymmetricShapeToBezier: return "Transform into Bezier";
            case SSSymmetricShapeToPolygon: return "Transform into Polygon";
            case SSSymmetricShapeToSelection: return "Transform into Selection";
            case PWRestore: return "Default Values";
            case PWHelp: return "Help";
            case PWNavigate: return "Navigate";
            case PWOpacity: return "Opacity";
            case PWOpen: return "Open Effect Settings";
            case PWRandomValues: return "Random Values";
            case PWSave: return "Save Effect Settings";
            case PWSplitWindow: return "Split Window";
            case ViewMagnifier500: return "500%";
            case ViewMagnifier1000: return "1000%";
            case ViewMagnifier3000: return "3000%";
            case ViewMagnifierHide: return "Hide";
            case ViewToolbarEffects: return "Effects";
            case ViewToolbarStandard: return "Standard";
            case ViewToolbarText: return "Text";
            case ViewUnitsCentimeters: return "Centimeter";
            case ViewUnitsInches: return "Inch";
            case ViewUnitsPixels: return "Pixel";
            case ViewAnimationWindow: return "Animation";
            case ViewFitToWindow: return "Fit to window";
            case ViewActualSize: return "Zoom 100%";
            case ViewZoomIn: return "Zoom in";
            case ViewZoomOut: return "Zoom out";
            case WebCamFitToWindow: return "Fit to window";
            case WebCamFlash: return "Flash";
            case WebCamHelp: return "Help";
            case WebCamProperties: return "Properties";
            case WebCamSound: return "Sound";
            case WebCamZoomNormal: return "Zoom 100%";
            case Whisky1: return "Cream";
            case Whisky4: return "Iggy Pop";
            case Whisky3: return "The Animals";
            case Whisky6: return "The Beach Boys";
            case Whisky2: return "Them";
            case Whisky5: return "Van Morrison";
            // These four labels are full sentences rather than short names, so any layout that
            // shows Name results for them needs room for a longer line.
            case ColorPaletteColor: return "Use a color to fill the interior of a shape or an area of the image.";
            case ColorPaletteMCGradient: return "Use a multi color gradient to fill the interior of a shape or an area of the image.";
            case ColorPalettePattern: return "Use a pattern to fill the interior of a shape or an area of the image.";
            case ColorPaletteImage: return "Use an image to fill the interior of a shape or an area of the image.";
            case MovePaletteDown: return "Move palette down";
            case MovePaletteUp: return "Move palette up";
            case NewColorPalette: return "New Color Palette";
            case OpenASE: return "Open Adobe Swatch Exchange (ASE) file";
            case OpenColorPalettes: return "Open Color Palettes as XML file";
            case RandomColorPalette: return "Random Color Palette";
            case ReloadColorPalettes: return "Reload Color Palettes";
            case RemovePalette: return "Remove palette";
            case SaveAllColorPalettes: return "Save all Color Palettes as XML file";
            case SaveASE: return "Save as Adobe Swatch Exchange (ASE) file";
            case FrameParty0: return "Party - Image Colors";
            case FrameParty1: return "Party - Random Colors";
            case FrameParty2: return "Party - Two Colors";
            case FileClose2: return "Close";
            case LiquifyGrow: return "Grow";
            case LiquifyMove: return "Move";
            case LiquifyPushLeft: return "Push Left";
            case LiquifyRotate: return "Rotate";
            case LiquifyShrink: return "Shrink";
            case OICapturingImages: return "Capturing Images from the Computer Screen";
            case OIDragAndDrop: return "Drag and Drop Images";
            case OIOpeningExistingImages: return "Opening Existing Images";
            case OIPASFileformat: return "Pop Art Studio (PAS) file format";
            case SwapBGR: return "RGB → BGR";
            case SwapBRG: return "RGB → BRG";
            case SwapGBR: return "RGB → GBR";
            case SwapGRB: return "RGB → GRB";
            case SwapRBG: return "RGB → RBG";
            case Adjust: return "Adjust";
            case AndyWarhol: return "Andy Warhol";
            case Animation: return "Animation";
            case CmdApply: return "Apply";
            case CmdApplyAsNewRasterLayer: return "Apply as new Raster Layer";
            case CmdApplyAsNewVectorLayer: return "Apply as new Vector Layer";
            case CmdApplyToBackground: return "Apply to Background";
            case CmdApplyToRaster: return "Apply to Raster Layer";
            case CmdPropertiesShape: return "Background";
            case BlackMask: return "BlackMask";
            case CmdCancel: return "Cancel";
            case Chrome: return "Chrome";
            case CmdConvertToRasterLayer: return "Convert to Raster Layer";
            case Darken: return "Darken";
            case Edit: return "Edit";
            case Effect: return "Effect";
            case Effects: return "Effects";
            case File: return "File";
            case Functions: return "Functions";
            case GettingToKnowTheProgram: return "Getting to know the program";
            case Help: return "Help";
            case HowDoI: return "How Do I";
            case Image: return "Image";
            case LayerBackground: return "Layer Background";
            case Layers: return "Layers";
            case Miscallenous: return "Miscallenous";
            case AnimationNewLayersVisibleInFrames: return "New Layers Visible in All Frames";
            case None: return "None";
            case Null: return "Null";
            case OpenFolder: return "Open Folder";
            case Options: return "Options";
            case PopArt: return "Pop Art";
            case PopArtBooth: return "Pop Art Booth";
            case Selection: return "Selection";
            case Shadow: return "Shadow";
            case ShadowProperties: return "Shadow Properties";
            case CmdPropertiesText: return "Text";
            case TextMain: return "Text";
            case Tools: return "Tools";
            case CmdPolygonToBezier: return "Transform Polygon into Bezier";
            case Transition: return "Transition";
            case View: return "View";
            case AbstractBackground: return "Abstract Background";
            case AboriginalArt: return "Aboriginal Art";
            case PopArtBackground: return "Pop Art Background";
            case Banksy: return "Banksy";
            case Vectorize: return "Vectorize Image";
            case VectorPopArt: return "Vector Pop Art";
            case PopArtBackground1: return "Pop Art Background 1";
            case PopArtBackground2: return "Pop Art Background 2";
            case PopArtBackground3: return "Pop Art Background 3";
            case TripleElvis: return "Triple Elvis, 1964";
            case BohemianRhapsody: return "Bohemian Rhapsody";

            // Any type not listed in either switch ends here with an empty label. CollageCamera,
            // for example, yields "" from both Name and getName.
            default:
                return "";
        }
    }

    /**
     * A per-instance, non-final list whose order defines the brush index used by getEffectIndex,
     * getBrushType, getBrushFilter, getBrushBitmap and brushNames. Inserting or moving an entry
     * changes which brush every later index refers to. Entries that GetFilter does not construct
     * give a null filter.
     */
    protected EffectType[] brushTypes = new EffectType[]{
            EffectType.FourColorGradient,
            EffectType.BrooklynBridge1,
            EffectType.BrooklynBridge2,
            EffectType.BrooklynBridge3,
            EffectType.Checkerboard,
            EffectType.Circles,
            EffectType.ClipArtBackground,
            EffectType.ClipArt2,
            EffectType.Clouds,
            EffectType.CocaCola2,
            EffectType.ColoredCircles,
            EffectType.Colorize,
            EffectType.ConicalGradient,
            EffectType.Curls,
            EffectType.Dots,
            EffectType.EdgePreservingBlur,
            EffectType.Emboss,
            EffectType.Extrude,
            EffectType.ImageFill,
            EffectType.Fifties,
            EffectType.Fire,
            EffectType.FrostedGlass,
            EffectType.GaussianBlur,
            EffectType.Glass,
            EffectType.Glow,
            EffectType.Gradient,
            EffectType.MCGradientColorize,
            EffectType.Grayscale,
            EffectType.Guns,
            EffectType.Holga1Right,
            EffectType.Holga1Left,
            EffectType.Holga2Right,
            EffectType.Holga2Left,
            EffectType.Honeycomb,
            EffectType.InsideOut,
            EffectType.Invert,
            EffectType.InvertLuminance,
            EffectType.Martini,
            EffectType.Mirror,
            EffectType.Mondriaan,
            EffectType.MondriaanMosaic,
            EffectType.MotionBlur,
            EffectType.MCGradient,
            EffectType.NeonGlow,
            EffectType.OilPainting,
            EffectType.OpArt,
            EffectType.Pixelate,
            EffectType.PolarInversion,
            EffectType.PopArtGirls,
            EffectType.Posterize,
            EffectType.Psychedelic,
            EffectType.RadialGradient,
            EffectType.RandomSizedDots,
            EffectType.Rays,
            EffectType.ReliefMap,
            EffectType.RetroPopCircles1,
            EffectType.Ripple,
            EffectType.RotateColors,
            EffectType.Galatea,
            EffectType.Sachiko1,
            EffectType.Sachiko2,
            EffectType.Sand,
            EffectType.SandsOfTime,
            EffectType.Sepia,
            EffectType.Sharpen,
            EffectType.Shatter,
            EffectType.SlidingPuzzle,
            EffectType.Snow,
            EffectType.Solarize,
            EffectType.SpeedSkater1,
            EffectType.SpinBlur,
            EffectType.Stars,
            EffectType.Stripes,
            EffectType.Swirl,
            EffectType.TechnoDots,
            EffectType.Threshold,
            EffectType.TimeWarp,
            EffectType.Twist,
            EffectType.UrbanInk,
            EffectType.ValentineStripes,
            EffectType.Vignette,
            EffectType.WaterDrops,
            EffectType.WovenPhoto,
            EffectType.YesWeCan,
            EffectType.ZoomBlur,
    };

}
