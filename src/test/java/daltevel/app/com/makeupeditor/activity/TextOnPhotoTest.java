/*
 * Runs the editor's text tool end to end under Robolectric. Editor.open loads a photo into
 * MainActivity, and the Text button makes the shared filter a TextTool. A tile opens
 * ParametersActivity, whose OK result restyles that same TextTool; Done draws the text into
 * Globals.srcImg, and Undo takes it out. The output is checked by drawing ToolsView into a bitmap
 * with frame(), and by changed(), the box of pixels that differ between the photo and
 * Globals.srcImg. The tests call frame() before Done or a touch, because drawing is also what
 * places the text object.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import apps.typo.blendme.R;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;
import daltevel.app.com.makeupeditor.filters.Shape.TextTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextOnPhotoTest {

    /**
     * The Intent of the last ParametersActivity start; ok() answers it through receiveResult.
     */
    private Intent started;

    /** What the screen shows of the editor, drawn as a frame would draw it (this also places the text object). */
    private static Bitmap frame() {
        ToolsView view = MainActivity.toolsView;
        // The bitmap has the view's own size, so its pixels match screen pixels one to one.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return screen;
    }

    /**
     * ToolsView.pathBase is static shared state; the cast throws if it holds anything other than a
     * TextTool.
     */
    private static TextTool text() { return (TextTool) ToolsView.pathBase; }

    /**
     * Stores the next started Intent in started, checks that it targets ParametersActivity, and
     * builds that activity from the same Intent, which carries the EFFECT_TYPE extra the tests
     * read.
     */
    private ParametersActivity parameters(MainActivity main) {
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(ParametersActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ParametersActivity.class, started).setup().get();
    }

    /** Types text (null leaves the field) and taps OK. Android hands back the result of the first finish(),
     * RESULT_OK; the setResult(RESULT_CANCELED) that onOkClicked runs after it comes too late there. */
    private void ok(MainActivity main, ParametersActivity params, String text) {
        if (text != null) ((EditText) params.findViewById(R.id.edittextstring1)).setText(text);
        ArrayList<View> ok = new ArrayList<View>();
        // The OK button is found by its label, the R.string.ok text, and the first match is
        // clicked.
        params.getWindow().getDecorView().findViewsWithText(ok, params.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertTrue(params.isFinishing());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(params).getResultIntent());
        Editor.idle();
    }

    /** The bounds of the pixels that differ. */
    private static Rect changed(Bitmap a, Bitmap b) {
        // The box starts inverted, with left and top at the size and right and bottom at -1, so
        // the first difference sets all four sides. If nothing differs, the box stays inverted and
        // empty. Example: a single differing pixel at (3, 2) gives (3, 2, 4, 3). b must be at
        // least as large as a.
        Rect r = new Rect(a.getWidth(), a.getHeight(), -1, -1);
        for (int y = 0; y < a.getHeight(); y++)
            for (int x = 0; x < a.getWidth(); x++)
                if (a.getPixel(x, y) != b.getPixel(x, y))
                    r.set(Math.min(r.left, x), Math.min(r.top, y), Math.max(r.right, x + 1), Math.max(r.bottom, y + 1));
        return r;
    }

    /**
     * Builds one MotionEvent from flat x, y pairs, one pointer per pair with ids 0, 1 and so on,
     * and dispatches it straight to the editor's view. action may carry a pointer index in its
     * index bits. Example: touch(ACTION_DOWN, 10, 20) is one pointer at (10, 20).
     */
    private static void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (props[i] = new MotionEvent.PointerProperties()).id = i;
            (coords[i] = new MotionEvent.PointerCoords()).x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aTextSetInItsParametersIsDrawnIntoThePhotoByDoneAndTakenOutByUndo() {
        Bitmap photo = Editor.photo(400, 300);
        MainActivity main = Editor.open(photo);
        Editor.click(main, R.id.ButtonText);
        // The Text button shows all five text tiles: plain, shadow, outline, 3D and glow.
        for (int id : new int[]{R.id.filterText, R.id.filterTextShadow, R.id.filterTextOutlineTool, R.id.filterTextD3Effect, R.id.filterTextGlowEffect})
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        // The filter MainActivity applies and ToolsView.pathBase are the same TextTool object.
        assertSame(MainActivity.filter, text());
        // Drawn before any text is set, so the test can show that OK changes what is on screen.
        Bitmap placeholder = frame();

        Editor.click(main, R.id.filterText); // the tile of the text on the photo opens its parameters
        ParametersActivity params = parameters(main);
        assertEquals(EffectType.Text, started.getSerializableExtra("EFFECT_TYPE"));
        assertEquals(View.VISIBLE, params.findViewById(R.id.linearlayoutstringpar1).getVisibility());
        Spinner fonts = (Spinner) params.findViewById(R.id.spinner1);
        assertEquals(Globals.fonts().size(), fonts.getCount());
        // The spinner starts on the font that the TextTool's first list parameter indexes.
        assertEquals(Globals.fonts().get(text().listPar[0].getValue()).name, fonts.getSelectedItem());
        assertEquals("Color1", ((TextView) params.findViewById(R.id.textviewcolor1)).getText().toString());
        assertTrue(((TextView) params.findViewById(R.id.textviewint1)).getText().toString().startsWith("Size"));
        ok(main, params, "Hi");
        assertEquals("Hi", text().stringPar[0].getValue());
        assertFalse(placeholder.sameAs(frame()));

        Editor.click(main, R.id.ButtonDone);
        Rect r = changed(photo, Globals.srcImg);
        assertTrue(r.toString(), r.contains(180, 110, 220, 150)); // "Hi" stands on the centre of the photo
        // The box must also stay inside (120, 60) to (290, 210), so only the text, and not the
        // whole photo, has changed.
        assertTrue(r.toString(), r.left > 120 && r.right < 290 && r.top > 60 && r.bottom < 210);

        Editor.click(main, R.id.ButtonUndo);
        assertTrue(Editor.photo(400, 300).sameAs(Globals.srcImg));
    }

    @Test
    public void switchingTilesRestylesTheSameTextAndAnEmptiedFieldKeepsIt() {
        MainActivity main = Editor.open(Editor.photo(400, 300));
        Editor.click(main, R.id.ButtonText);
        Editor.click(main, R.id.filterText);
        ok(main, parameters(main), "Hi");
        Bitmap plain = frame();

        Editor.click(main, R.id.filterTextGlowEffect);
        ParametersActivity params = parameters(main);
        assertEquals(EffectType.TextGlowEffect, started.getSerializableExtra("EFFECT_TYPE"));
        assertEquals("Hi", ((EditText) params.findViewById(R.id.edittextstring1)).getText().toString());
        // An emptied field is sent back, yet the text stays "Hi" and only the effect type changes.
        ok(main, params, "");
        assertEquals(EffectType.TextGlowEffect, text().effectType);
        assertTrue(text().drawGlowEffect());
        assertEquals("Hi", text().stringPar[0].getValue());
        Bitmap glowing = frame();
        assertFalse(plain.sameAs(glowing));

        Editor.click(main, R.id.filterTextD3Effect);
        // null leaves the field as it was filled, still holding "Hi".
        ok(main, parameters(main), null);
        assertEquals(EffectType.TextD3Effect, text().effectType);
        assertFalse(text().drawGlowEffect());
        assertTrue(text().drawD3Effect());
        assertEquals("Hi", text().stringPar[0].getValue());
        assertFalse(glowing.sameAs(frame()));
    }

    @Test
    public void draggingMovesTheTextAndTwoFingersScaleAndTurnIt() {
        Bitmap photo = Editor.photo(400, 300);
        MainActivity main = Editor.open(photo);
        Editor.click(main, R.id.ButtonText);
        // Drawing places the default text at the centre; Done and changed() record its box as the
        // reference still, and Undo restores the photo.
        frame();
        Editor.click(main, R.id.ButtonDone);
        Rect still = changed(photo, Globals.srcImg);
        Editor.click(main, R.id.ButtonUndo);

        Editor.click(main, R.id.filterText); // a new text, on the centre again
        frame();
        ToolsView view = MainActivity.toolsView;
        // ratio converts photo pixels to view pixels for a photo fitted inside the view, taking
        // the smaller of the two scale factors. Example: an 800 x 450 view gives min(2, 1.5) =
        // 1.5.
        float ratio = Math.min(view.getWidth() / 400f, view.getHeight() / 300f);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f - 5;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // This move is only a step along the way; only the end point counts, 50 x 40 photo pixels
        // from the start in view units.
        touch(MotionEvent.ACTION_MOVE, x + 20, y + 10);
        touch(MotionEvent.ACTION_MOVE, x + 50 * ratio, y + 40 * ratio);
        touch(MotionEvent.ACTION_UP, x + 50 * ratio, y + 40 * ratio);
        frame();
        Editor.click(main, R.id.ButtonDone);
        Rect moved = changed(photo, Globals.srcImg);
        // A drag of (50, 40) photo pixels moves the drawn box by the same amount, within 1 pixel.
        assertEquals(still.left + 50, moved.left, 1);
        assertEquals(still.top + 40, moved.top, 1);
        Editor.click(main, R.id.ButtonUndo);

        Editor.click(main, R.id.filterText);
        Bitmap before = frame();
        int size = text().getSize();
        // Pointer index 1 in the action's index bits marks the second finger for POINTER_DOWN and
        // POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_POINTER_DOWN | second, x, y, x + 40, y);
        // The gap between the fingers grows from 40 to about 132 (130 across, 25 down), and the
        // line between them tilts. The text is expected to grow and turn as a result.
        touch(MotionEvent.ACTION_MOVE, x - 90, y + 25, x + 40, y); // the first finger out to the left, a little down
        touch(MotionEvent.ACTION_POINTER_UP | second, x - 90, y + 25, x + 40, y);
        touch(MotionEvent.ACTION_UP, x - 90, y + 25);
        assertTrue(text().getSize() + " <= " + size, text().getSize() > size);
        assertNotEquals(0, text().getAngle());
        assertFalse(before.sameAs(frame()));
        Editor.click(main, R.id.ButtonDone);
        Rect turned = changed(photo, Globals.srcImg);
        // A bigger, turned text covers a larger box than the unmoved one.
        assertTrue(turned + " " + still, turned.width() * turned.height() > still.width() * still.height());
    }
}
