/*
 * Gives the same shifted double-exposure look as Holga, but Shift ranges from -100 to 0, so the
 * overlay is drawn to the left, and the first passes use the ApplyLeft variants of the helper
 * filters. Apply builds the overlay, then runs the user's RGB pass, an optional hue pass and an
 * optional vignette. ApplyHolga2 runs the same steps without the RGB pass, so Red, Green and Blue
 * have no effect there. The helpers are public fields whose parameters are reset before each pass,
 * and the two entry points share them, so their state carries from one call to the next.
 * Intermediate bitmaps are recycled as the steps go on, and any exception yields null.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import daltevel.app.com.makeupeditor.filters.Adjust.BrightnessContrast;
import daltevel.app.com.makeupeditor.filters.Adjust.HSLCorrection;
import daltevel.app.com.makeupeditor.filters.Adjust.RedGreenBlue;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

/**
 * Holga uses Vignette effect & RGB addition
 * 
 */
public class Holga2 extends Filter {

    public RedGreenBlue redGreenBlue;
    public BrightnessContrast brightnessContrast;
    public HSLCorrection hslCorrection;

    public Vignette vignette;

    /**
     * Holga
     *
     * @param effectTyp effect type
     */
    public Holga2(EffectType effectTyp) {
        redGreenBlue = new RedGreenBlue();
        brightnessContrast = new BrightnessContrast();
        hslCorrection = new HSLCorrection();
        vignette = new Vignette();


        effectType = effectTyp;

        // 5 int parameters
        intPar[0] = new IntParameter("Shift", "%", -30, -100, 0);
        intPar[1] = new IntParameter("Hue", "", 0, -180, 180);
        intPar[2] = new IntParameter("Red", "", 0, 0, 100);
        intPar[3] = new IntParameter("Green", "", 0, 0, 100);
        // These three values are used only by Apply; ApplyHolga2 never reads them.
        intPar[4] = new IntParameter("Blue", "", 0, 0, 100);

        // Boolean parameter
        boolPar[0] = new BoolParameter("Vignette", true);
    }

    @Override
    public void RandomValues(boolean useRandomColor) {
        // Keeps the base randomization, then sets Shift between -15 and -5 so the overlay stays to
        // the left, and turns the vignette on.
        super.RandomValues(useRandomColor);

        // Set default values
        setRandomInt(0, -15, -5);

        // Boolean parameter
        boolPar[0].value = true;
    }

    @Override
    public Bitmap Apply(Bitmap bmp) {
        try {
           // Logs the Shift value at error level on every call, despite the label naming
           // intPar[1].
           Log.e("this.intPar[1].getValue()","=========="+this.intPar[0].getValue());
            Bitmap part1, part2;
            int h = 0, w = bmp.getWidth();

            // Holga1Left builds two RedGreenBlue variants with ApplyLeft and draws the second over
            // the first.
            if (effectType == EffectType.Holga1Left) {
                // Negative color
                redGreenBlue.intPar[0].setValue(0);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(-50);

                redGreenBlue.boolPar[0].value = false;
                // The passes that build the overlay use ApplyLeft, while the later RGB and hue
                // passes use Apply.
                part1 = redGreenBlue.ApplyLeft(bmp);



                // Light red overlay
                redGreenBlue.intPar[0].setValue(-50);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(25);

                redGreenBlue.boolPar[0].value = true;
                part2 = redGreenBlue.ApplyLeft(bmp);

                // Draw overlay bitmap
                Canvas canvas = new Canvas(part1);
                // A negative Shift gives a negative x; e.g. width 1000 and Shift -30 draw the
                // overlay 300 px to the left, so its leftmost 300 columns fall outside part1.
                canvas.drawBitmap(part2, (float) intPar[0].getValue() * w / 100f, h, null);
                part2.recycle();
            } else {
                // Negative color
                redGreenBlue.intPar[0].setValue(-100);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(0);

                redGreenBlue.boolPar[0].value = false;
                part1 = redGreenBlue.ApplyLeft(bmp);

                brightnessContrast.intPar[0].setValue(30);
                brightnessContrast.intPar[1].setValue(140);

                // Brightness and contrast use plain Apply, even in this left-hand variant.
                part2 = brightnessContrast.Apply(part1);
                part1.recycle();

                hslCorrection.intPar[0].setValue(180);
                hslCorrection.boolPar[0].value = true;

                part1 = hslCorrection.ApplyLeft(part2);

                // Draw overlay bitmap
                Canvas canvas = new Canvas(part2);
                // The hue-adjusted copy is drawn onto part2 at the negative offset, and part2 then
                // carries on as the working image.
                canvas.drawBitmap(part1, (float) intPar[0].getValue() * w / 100f, h, null);
                part1.recycle();

                part1 = part2;

            }

            // RGB / RGB Scale
            redGreenBlue.intPar[0].setValue(intPar[2].getValue());
            redGreenBlue.intPar[1].setValue(intPar[3].getValue());
            redGreenBlue.intPar[2].setValue(intPar[4].getValue());

            redGreenBlue.boolPar[0].value = false;
            // The user's RGB pass; this is the only step ApplyHolga2 leaves out.
            part2 = redGreenBlue.Apply(part1);
            part1.recycle();


            // The hue pass runs only for a nonzero Hue.
            if (intPar[1].getValue() != 0) {
                hslCorrection.intPar[0].setValue(intPar[1].getValue());
                hslCorrection.boolPar[0].value = false;
                part1 = hslCorrection.Apply(part2);
                part2.recycle();
                part2 = part1;
            }

            if (boolPar[0].value == false) {
                return part2;
            } else {

                // The vignette's second parameter is forced to 100 before each use.
                vignette.intPar[1].setValue(100);

                part1 = vignette.Apply(part2);
                part2.recycle();

                return part1;
            }


        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Repeats the overlay construction from Apply but goes straight to the hue and vignette steps.
     */
    public Bitmap ApplyHolga2(Bitmap bmp) {
        try {


            Bitmap part1, part2;
            int h=0,w=bmp.getWidth();

            if (effectType == EffectType.Holga1Left) {
                // Negative color
                redGreenBlue.intPar[0].setValue(0);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(-50);

                redGreenBlue.boolPar[0].value = false;
                part1 = redGreenBlue.ApplyLeft(bmp);

                // Light red overlay
                redGreenBlue.intPar[0].setValue(-50);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(25);

                redGreenBlue.boolPar[0].value = true;
                part2 = redGreenBlue.ApplyLeft(bmp);

                // Draw overlay bitmap
                Canvas canvas = new Canvas(part1);
                canvas.drawBitmap(part2, (float) intPar[0].getValue() * w / 100f, h, null);
                part2.recycle();
            } else {
                // Negative color
                redGreenBlue.intPar[0].setValue(-100);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(0);

                redGreenBlue.boolPar[0].value = false;
                part1 = redGreenBlue.ApplyLeft(bmp);

                brightnessContrast.intPar[0].setValue(30);
                brightnessContrast.intPar[1].setValue(140);

                part2 = brightnessContrast.Apply(part1);
                part1.recycle();

                hslCorrection.intPar[0].setValue(180);
                hslCorrection.boolPar[0].value = true;

                part1 = hslCorrection.ApplyLeft(part2);

                // Draw overlay bitmap
                Canvas canvas = new Canvas(part2);
                canvas.drawBitmap(part1, (float) intPar[0].getValue() * w / 100f, h, null);
                part1.recycle();

                part1 = part2;

            }


            // When Hue is 0, part2 simply aliases part1 without recycling it, so the bitmap
            // returned or passed to the vignette stays valid.
            if (intPar[1].getValue() != 0) {
                hslCorrection.intPar[0].setValue(intPar[1].getValue());
                hslCorrection.boolPar[0].value = false;
                part2 = hslCorrection.Apply(part1);
                part1.recycle();
            } else
                part2 = part1;

            if (boolPar[0].value == false) {
                return part2;
            } else {

                vignette.intPar[1].setValue(100);

                // The pre-vignette bitmap is recycled only after the vignette has produced its own
                // output.
                part1 = vignette.Apply(part2);
                part2.recycle();

                return part1;
            }


        } catch (Exception e) {
        }

        // Reached only when an exception was swallowed above.
        return null;
    }


}
