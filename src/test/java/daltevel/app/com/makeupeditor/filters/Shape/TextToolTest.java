/*
 * Draws a single letter with TextTool onto a white 200×160 bitmap and checks pixels just outside
 * the letter for each effect: shadow, outlines, 3D layers and glow. It works out where the letter
 * lands from getPath's bounds. Further tests tie the font list to Globals.fonts with the four
 * built-in typefaces first, and check what an empty or multi-line text draws.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;
import daltevel.app.com.makeupeditor.util.MyPath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextToolTest {

    private final Bitmap white = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);

    {
        // The instance initializer fills the bitmap white before any test runs, so any pixel a
        // tool leaves alone reads white.
        white.eraseColor(Color.WHITE);
    }

    /** An "I" of 80 px in Sans Serif, solid green, every effect off, its baseline centred at (100, 110). */
    private TextTool bareI(EffectType type) {
        // Parameters are set after construction, and every effect is switched off, so each test
        // turns on only the one it checks.
        TextTool t = new TextTool(RuntimeEnvironment.getApplication(), type, white, 0);
        t.stringPar[0].setValue("I");
        t.listPar[0].setValue(2);
        t.intPar[0].setValue(80);
        t.colorPar[0].setValue(Color.GREEN);
        t.boolPar[14].value = false;
        t.drawShadow(false); t.drawOutlines(false); t.drawD3Effect(false); t.drawGlowEffect(false);
        t.setPosition(new PointF(100, 110));
        return t;
    }

    /** Where Apply puts the letter on the bitmap. */
    private static RectF box(TextTool t) {
        // The path is taken at 0, 0 with scale 1. Offsetting it by 100 − width / 2 and 110 moves
        // it to the place named above, centred on x 100.
        RectF r = MyPath.computeBounds(t.getPath(0, 0, 1, true));
        r.offset(100 - r.width() / 2, 110);
        return r;
    }

    private static void assertColor(int expected, int actual) {
        int d = Math.max(Math.abs(Color.red(expected) - Color.red(actual)), Math.abs(Color.blue(expected) - Color.blue(actual)));
        // Only red, green and blue are compared, each within 9, so antialiasing does not fail the
        // check.
        assertTrue(String.format("%08x is not %08x", actual, expected), Math.max(d, Math.abs(Color.green(expected) - Color.green(actual))) < 10);
    }

    @Test
    public void eachStyleDrawsItsEffectAroundTheLetter() {
        TextTool t = bareI(EffectType.Text);
        RectF b = box(t);
        // right is the first whole column at or past the letter's edge, and below is 5 px under
        // its bottom.
        int cx = (int) b.centerX(), cy = (int) b.centerY(), right = (int) Math.ceil(b.right), below = (int) b.bottom + 5;
        Bitmap plain = t.Apply(white);
        assertColor(Color.GREEN, plain.getPixel(cx, cy));
        assertColor(Color.WHITE, plain.getPixel(right + 1, cy));
        assertColor(Color.WHITE, plain.getPixel(cx + 6, below));

        t.drawShadow(true); // TextShadow: a black copy, radius 1, 10 px right and down
        t.intPar[2].setValue(100); t.intPar[3].setValue(1); t.intPar[4].setValue(10); t.intPar[5].setValue(10);
        // The shadow is 10 px lower, so it still covers the point 5 px below the letter, 10 px to
        // the right.
        assertColor(Color.BLACK, t.Apply(white).getPixel(cx + 10, below));

        t = bareI(EffectType.TextOutlineTool); // two outlines of the palette, 4 px apart
        t.drawOutlines(true);
        t.intPar[7].setValue(2); t.intPar[8].setValue(4); t.boolPar[4].value = false;
        t.colorPalette[0].setValue(Color.BLUE); t.colorPalette[1].setValue(Color.YELLOW);
        Bitmap outlined = t.Apply(white);
        assertColor(Color.GREEN, outlined.getPixel(cx, cy));
        assertColor(Color.BLUE, outlined.getPixel(right, cy));
        // The first outline reaches the letter's edge column and the second lies 2 px further out.
        assertColor(Color.YELLOW, outlined.getPixel(right + 2, cy));

        t = bareI(EffectType.TextD3Effect); // 12 layers of the 3D colour towards the bottom right
        t.drawD3Effect(true);
        t.intPar[9].setValue(12); t.listPar[1].setValue(4); t.colorPar[3].setValue(Color.RED);
        Bitmap d3 = t.Apply(white);
        assertColor(Color.GREEN, d3.getPixel(cx, cy));
        // The layers run towards the bottom right, so 6 px right of centre below the letter is red
        // and 6 px left stays white.
        assertColor(Color.RED, d3.getPixel(cx + 6, below));
        assertColor(Color.WHITE, d3.getPixel(cx - 6, below));

        t = bareI(EffectType.TextGlowEffect); // a blue halo, and the glow leaves out the other effects
        t.drawOutlines(true); t.colorPalette[0].setValue(Color.YELLOW); t.colorPalette[1].setValue(Color.YELLOW);
        t.drawGlowEffect(true); t.intPar[10].setValue(20); t.colorPar[4].setValue(Color.BLUE);
        Bitmap glow = t.Apply(white);
        assertColor(Color.GREEN, glow.getPixel(cx, cy));
        int halo = glow.getPixel(right + 2, cy);
        // The halo must be mostly blue. Red under 200 rules out the yellow outlines showing
        // through, and red and green within 10 of each other fit a blue blend.
        assertTrue(String.format("%08x", halo), Color.blue(halo) > 200 && Color.red(halo) < 200);
        assertEquals(Color.red(halo), Color.green(halo), 10);
    }

    @Test
    public void theFontListIsGlobalsFontsWithTheBuiltInFacesFirst() {
        TextTool t = new TextTool(RuntimeEnvironment.getApplication(), EffectType.Text, white, 0);
        // Entries of listPar[0] match the names from Globals.fonts, in the same order.
        assertEquals(Globals.fonts().size(), t.listPar[0].values.length);
        for (int i = 0; i < t.listPar[0].values.length; i++) {
            assertEquals(Globals.fonts().get(i).name, t.listPar[0].values[i]);
        }
        assertTrue("a new text takes an asset font", t.listPar[0].getValue() >= 4);

        String[] names = {"Serif", "Monospace", "Sans Serif", "Default"};
        Typeface[] faces = {Typeface.SERIF, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.DEFAULT};
        for (int i = 0; i < 4; i++) {
            t.listPar[0].setValue(i);
            assertEquals(names[i], t.listPar[0].values[i]);
            // Each of the first four entries gives the very same Typeface instance.
            assertSame(faces[i], t.getPaint().getTypeface());
        }
        t.boolPar[7].value = true;
        assertEquals(Typeface.BOLD, t.getPaint().getTypeface().getStyle());
        t.boolPar[8].value = true;
        // Italic adds to bold rather than replacing it.
        assertEquals(Typeface.BOLD_ITALIC, t.getPaint().getTypeface().getStyle());

        t.listPar[0].setValue(4); // past the built-in faces: the font of the assets
        // Index 4 gives the same typeface instance that Globals.fonts loads from the assets.
        assertSame(Globals.fonts().get(4).getTypeFace(RuntimeEnvironment.getApplication()), t.getPaint().getTypeface());
        t.stringPar[0].setValue("Hi");
        assertTrue(MyPath.computeBounds(t.getPath(0, 0, 1, true)).width() > 0);
    }

    @Test
    public void anEmptyTextDrawsThePlaceholderAndLinesStack() {
        TextTool t = bareI(EffectType.Text);
        t.stringPar[0].setValue("");
        RectF empty = MyPath.computeBounds(t.getPath(0, 0, 1, true));
        // An empty text still draws something, so the output differs from the white input.
        assertFalse(t.Apply(white).sameAs(white));
        t.stringPar[0].setValue("Text");
        // The empty text's bounds equal those of the word "Text".
        assertEquals(MyPath.computeBounds(t.getPath(0, 0, 1, true)), empty);

        t.stringPar[0].setValue("I");
        RectF one = MyPath.computeBounds(t.getPath(0, 0, 1, true));
        t.stringPar[0].setValue("I\nI");
        RectF two = MyPath.computeBounds(t.getPath(0, 0, 1, true));
        // Two lines are more than twice as tall as one, so line spacing adds to the height.
        assertTrue(two.height() > 2 * one.height());

        // the parameters carry an empty text as null: reading them keeps the text there was
        TextTool other = bareI(EffectType.TextShadow);
        other.stringPar[0].setValue("Hi");
        t.stringPar[0].setValue("");
        // A TextShadow tool reads the parameters of a plain Text tool.
        other.setParameters(t.getParameters());
        assertEquals("Hi", other.stringPar[0].getValue());
    }
}
