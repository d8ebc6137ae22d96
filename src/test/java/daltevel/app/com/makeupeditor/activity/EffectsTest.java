/*
 * Drives the editor through Robolectric the way a user does and checks what the ToolsView ends up
 * showing. Each test opens MainActivity on a copy of a generated 40×30 photo, clicks bar buttons
 * and effect tiles through Editor.click, and then compares bitmaps. An effect's preview lives in
 * Globals.dstImg while Globals.srcImg keeps the committed image, so the assertions track how
 * Cancel, Done, Undo, Redo, Random and the Reset menu move pictures between those two fields.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import apps.typo.blendme.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's blend and tool tiles, Done, Undo, Redo, Random and Reset, clicked as a user does. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own photo; only copies are
     * handed to the editor, which keeps this one an unchanged reference for sameAs.
     */
    private final Bitmap photo = Editor.photo(40, 30);

    /**
     * This is whatever bitmap the view holds now: dstImg while a preview is open, srcImg
     * otherwise.
     */
    private static Bitmap shown() {
        return MainActivity.toolsView.getBitmap();
    }

    /**
     * An immutable snapshot, so later edits to the shown bitmap cannot alter what it is compared
     * against.
     */
    private static Bitmap copy(Bitmap b) {
        return b.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Down, move and up all land at the same x and at y 5, so the bar jumps straight to that
     * point; idle then lets the effect redraw.
     */
    private static void drag(View bar, float x) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
        Editor.idle();
    }

    @Test
    public void blendTileShowsAPreviewWhoseSpacingTheSeekBarSets() {
        MainActivity main = Editor.open(copy(photo));
        DiscreteSeekBar bar = (DiscreteSeekBar) main.findViewById(R.id.seekbarSpacing);
        // Each pair is a tile and the sign its spacing is stored with: +1 for a Right blend and -1
        // for a Left one, so the stored value is sign × seek bar progress.
        int[][] tiles = {{R.id.filterHolga1Right, 1}, {R.id.filterHolga2Left, -1}};

        for (int[] tile : tiles) {
            // The Image tab is opened again on each pass because Cancel in the previous pass
            // closes the effect.
            Editor.click(main, R.id.ButtonImage);
            Editor.click(main, tile[0]);
            // A copy is taken so the later check that dragging changed the preview compares
            // against the old pixels.
            Bitmap preview = copy(shown());
            // The preview is dstImg itself, keeps the photo's 40×30 size and differs from the
            // photo.
            assertSame(Globals.dstImg, shown());
            assertEquals(40, preview.getWidth());
            assertEquals(30, preview.getHeight());
            assertFalse(preview.sameAs(photo));
            assertEquals(View.VISIBLE, main.findViewById(R.id.seekbarSpacingLayout).getVisibility());

            // Dragging to 80 % of the bar's width must give a progress above 60; the filter then
            // holds that progress, negated for the Left tile.
            drag(bar, bar.getWidth() * 0.8f);
            assertTrue(bar.getProgress() > 60);
            assertEquals(tile[1] * bar.getProgress(), MainActivity.filter.intPar[0].getValue());
            assertFalse(shown().sameAs(preview));

            // Cancel drops the preview, so dstImg is null and the untouched photo is shown again.
            Editor.click(main, R.id.ButtonCancel);
            assertNull(Globals.dstImg);
            assertTrue(shown().sameAs(photo));
        }
    }

    @Test
    public void toolTileColorizesThePhoto() {
        MainActivity main = Editor.open(copy(photo));
        Editor.click(main, R.id.ButtonTools);
        Editor.click(main, R.id.filterColorize);

        // Colorize writes only into dstImg, which is shown, while srcImg stays equal to the photo.
        Bitmap preview = shown();
        assertSame(Globals.dstImg, preview);
        assertEquals(40, preview.getWidth());
        assertTrue(Globals.srcImg.sameAs(photo));
        // the photo is blue where it is dark; its orange toned preview keeps the shading
        int dark = preview.getPixel(2, 2), light = preview.getPixel(37, 27);
        // From Editor.photo, pixel (2, 2) starts as red 12, green 17, blue 100 and pixel (37, 27)
        // as red 235, green 229, blue 100, so a red above blue in the dark pixel and a much redder
        // light pixel show both the orange tint and the kept shading.
        assertTrue(Color.red(dark) > Color.blue(dark));
        assertTrue(Color.red(light) > Color.red(dark) + 50);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ButtonDone).getVisibility());
    }

    @Test
    public void doneCommitsThePreviewThatUndoAndRedoSwap() {
        MainActivity main = Editor.open(copy(photo));
        Editor.click(main, R.id.ButtonImage);
        Editor.click(main, R.id.filterHolga2Right);
        Bitmap preview = copy(shown());
        // Undo stays hidden until something has been committed.
        assertEquals(View.GONE, main.findViewById(R.id.ButtonUndo).getVisibility());

        // Done moves the preview into srcImg and clears dstImg, and Undo becomes available.
        Editor.click(main, R.id.ButtonDone);
        assertNull(Globals.dstImg);
        assertSame(Globals.srcImg, shown());
        assertTrue(shown().sameAs(preview));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ButtonUndo).getVisibility());

        // Undo brings back the photo, and Redo shows the committed preview again.
        Editor.click(main, R.id.ButtonUndo);
        assertTrue(shown().sameAs(photo));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ButtonRedo).getVisibility());

        Editor.click(main, R.id.ButtonRedo);
        assertTrue(shown().sameAs(preview));
    }

    @Test
    public void randomGivesTheEffectNewValuesOrAsksForAnEffect() {
        MainActivity main = Editor.open(copy(photo));
        DiscreteSeekBar bar = (DiscreteSeekBar) main.findViewById(R.id.seekbarSpacing);
        Editor.click(main, R.id.ButtonImage);
        Editor.click(main, R.id.filterHolga1Left);
        // The parameter string is kept so Random can be shown to change it.
        String values = MainActivity.filter.getParameters();
        Bitmap preview = copy(shown());

        Editor.click(main, R.id.ButtonRandom2);
        assertNotEquals(values, MainActivity.filter.getParameters());
        assertFalse(shown().sameAs(preview));
        // a left blend keeps a left spacing of 5..15 %, shown on the seek bar
        int shift = MainActivity.filter.intPar[0].getValue();
        assertTrue(shift <= -5 && shift >= -15);
        // The seek bar shows the size of the negative shift, so a stored -9 reads as 9.
        assertEquals(-shift, bar.getProgress());

        // With no effect selected after Cancel, Random opens an alert with the select-effect
        // message instead.
        Editor.click(main, R.id.ButtonCancel);
        Editor.click(main, R.id.ButtonRandom2);
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.error_select_effect), shadowOf(box).getMessage().toString());
    }

    @Test
    public void resetReopensThePhotoAsItWasOpened() throws Exception {
        // PNG at quality 100 is lossless, so reopening this file gives the photo back pixel for
        // pixel.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // SelectPhotoActivity sets the opened photo just before it starts the editor
        Globals.orgUri = Uri.fromFile(file);
        MainActivity main = Editor.open(copy(photo));
        Editor.click(main, R.id.ButtonTools);
        Editor.click(main, R.id.filterGradient);
        // The Gradient effect is committed with Done so there is an edit for Reset to throw away.
        Editor.click(main, R.id.ButtonDone);
        assertFalse(shown().sameAs(photo));

        // Reset from the menu reloads orgUri, and the reloaded image becomes srcImg and is shown.
        shadowOf(main).clickMenuItem(R.id.action_reset);
        Editor.idle();
        assertSame(Globals.srcImg, shown());
        assertTrue(shown().sameAs(photo));
    }
}
