/*
 * Covers how the editor takes in pictures from outside and writes its result out, through the
 * activities it starts and the results it gets back. The helpers fake the platform around
 * MainActivity: pick answers the ACTION_PICK request with a PNG from the cache directory, saveAs
 * builds FileFormatActivity from the editor's intent and passes its result back, and touch sends
 * raw one- or two-finger events to the ToolsView. The tests cover inserting a picture and then
 * moving, pinching, fading and merging it; opening another photo from the menu, the bar, a VIEW
 * intent or a local HTTP URL; and saving as PNG or JPG through ShareActivity. Each step that
 * starts background work is followed by Editor.idle, so the assertions see the finished result.
 */
package daltevel.app.com.makeupeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import admin.example.com.blenderphoto.ShareActivity;
import apps.typo.blendme.R;
import daltevel.app.com.makeupeditor.filters.Filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts the editor on a generated photo, so it never depends on what an earlier test
 * left in the Globals fields.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertOpenShareTest {

    /**
     * The file is named by width, so pictures of different widths never overwrite each other's
     * files, while two with the same width share one file.
     */
    private static File png(int w, int h, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + w + ".png");
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Answers the picker the editor has just started with file. */
    private static void pick(MainActivity main, File file) {
        // The next started activity must be the picker; its result carries the file's Uri, the way
        // a gallery answers.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Editor.idle();
    }

    /** The ToolsView as it shows now (drawing also places the inserted picture, as on screen). */
    private static Bitmap shot() {
        ToolsView view = MainActivity.toolsView;
        // A bitmap the size of the view is drawn into, so coordinates here are view pixels, not
        // photo pixels.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** A touch of one or two fingers (x, y pairs) on view. */
    private static void touch(View view, int action, float... xy) {
        // Pointer ids run from 0 to n-1 in argument order; the event time is 0 and the pressure
        // and size are 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Pointer actions must carry the pointer's index in their high bits, so callers OR in 1 <<
        // ACTION_POINTER_INDEX_SHIFT for the second finger.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void assertColor(int expected, int actual) {
        // Each 8-bit channel, from blue up to alpha, may differ by up to 4, which allows for
        // rounding in half-opacity blending; the failure message shows the actual colour in hex.
        for (int shift = 0; shift < 32; shift += 8)
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xff, (actual >> shift) & 0xff, 4);
    }

    /** Taps the button labelled text on a screen built in code. */
    static void clickButton(Activity activity, String text) {
        // Only the direct children of the content view's first child are searched, and every
        // Button with a matching label is clicked.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof Button && text.equals(((Button) root.getChildAt(i)).getText().toString()))
                root.getChildAt(i).performClick();
    }

    /** Save from the menu and choose format on FileFormatActivity; returns what the editor starts next. */
    static Intent saveAs(MainActivity main, String format) {
        // Save starts FileFormatActivity, whose chosen button sets its result, and that result is
        // then handed back to the editor.
        shadowOf(main).clickMenuItem(R.id.action_save);
        Intent choose = shadowOf(main).getNextStartedActivity();
        FileFormatActivity formats = Robolectric.buildActivity(FileFormatActivity.class, choose).setup().get();
        clickButton(formats, format);
        shadowOf(main).receiveResult(choose, shadowOf(formats).getResultCode(), shadowOf(formats).getResultIntent());
        Editor.idle();
        // This returns null when the editor starts nothing more, as it does after Cancel.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void insertedPictureIsMovedScaledFadedAndMergedOrCancelled() throws Exception {
        // The 100×80 photo has red 127, green 127 and blue 100 at its centre (50, 40), which is
        // the 0xff7f7f64 read back after Cancel.
        Bitmap photo = Editor.photo(100, 80);
        MainActivity main = Editor.open(photo);
        File green = png(20, 20, Color.GREEN);

        // shown over the photo's centre (160, 179 in the view, 3.2 view px a photo px) at half opacity
        Editor.click(main, R.id.filterFileInsertImage);
        pick(main, green);
        // Half-opacity green over that pixel gives red 127/2 = 63 (0x3f), green (127+255)/2 = 191
        // (0xbf) and blue 100/2 = 50 (0x32). At 3.2 view pixels per photo pixel the 20-pixel
        // picture spans 64 view pixels around (160, 179).
        assertColor(0xff3fbf32, shot().getPixel(160, 179));
        assertEquals(new RectF(128, 147, 192, 211), MainActivity.fileInsert.displayRect);
        // Cancel drops the inserted picture, so fileInsert is null and the photo shows unchanged.
        Editor.click(main, R.id.ButtonCancel);
        assertNull(MainActivity.fileInsert);
        assertColor(0xff7f7f64, shot().getPixel(160, 179));

        Editor.click(main, R.id.filterFileInsertImage);
        pick(main, green);
        // Drawing first places the inserted picture in the view, so the touches that follow hit
        // it.
        shot();
        ToolsView view = MainActivity.toolsView;
        // moved 10 photo px right and down, then pinched to 2.5 times its size
        touch(view, MotionEvent.ACTION_DOWN, 160, 179);
        // A 32-pixel drag in the view is 10 photo pixels at 3.2.
        touch(view, MotionEvent.ACTION_MOVE, 192, 211);
        touch(view, MotionEvent.ACTION_UP, 192, 211);
        shot();
        touch(view, MotionEvent.ACTION_DOWN, 192, 211);
        // The second finger goes down at x 100 and then both fingers move 80 pixels down while the
        // first also moves 80 right; the picture's display rect grows from 64 to 160 view pixels,
        // that is 2.5 times, around its centre (192, 211).
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 192, 211, 100, 211);
        touch(view, MotionEvent.ACTION_MOVE, 272, 291, 100, 291);
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 272, 291, 100, 291);
        touch(view, MotionEvent.ACTION_UP, 272, 291);
        // the spacing seek bar drawn to its end: full opacity
        View seekBar = main.findViewById(R.id.seekbarSpacing);
        touch(seekBar, MotionEvent.ACTION_DOWN, 0, 10);
        touch(seekBar, MotionEvent.ACTION_MOVE, seekBar.getWidth(), 10);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth(), 10);
        assertColor(Color.GREEN, shot().getPixel(192, 211));
        // The photo's top left sits at view (0, 51), since 179 − 40 × 3.2 = 51, so this rect
        // covers photo x 35..85 and y 25..75.
        assertEquals(new RectF(112, 131, 272, 291), MainActivity.fileInsert.displayRect);

        Editor.click(main, R.id.ButtonDone);
        Bitmap merged = Globals.srcImg;
        assertSame(merged, view.getBitmap());
        // Inside the merged area the pixels are pure green, while the pixels just left of it at x
        // 34 and just below it at y 75 keep the photo's colour.
        assertEquals(Color.GREEN, merged.getPixel(35, 25));
        assertEquals(Color.GREEN, merged.getPixel(84, 74));
        assertEquals(photo.getPixel(34, 50), merged.getPixel(34, 50));
        assertEquals(photo.getPixel(60, 75), merged.getPixel(60, 75));
    }

    @Test
    public void anotherPhotoFromTheMenuReplacesTheCurrentOneAndItsEffect() throws Exception {
        // A Holga preview is opened first so the test can show that the new photo also drops it.
        MainActivity main = Editor.open(Editor.photo(100, 80));
        Editor.click(main, R.id.ButtonImage);
        Editor.click(main, R.id.filterHolga1Right);
        assertTrue(Globals.dstImg != null);

        // The menu's gallery item asks for a picture; the picked one becomes srcImg, and the
        // preview and selected filter are cleared.
        shadowOf(main).clickMenuItem(R.id.action_gallery);
        pick(main, png(30, 20, Color.RED));
        Bitmap shown = MainActivity.toolsView.getBitmap();
        assertSame(Globals.srcImg, shown);
        assertEquals(30, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(15, 10));
        assertNull(Globals.dstImg);
        assertNull(MainActivity.filter);

        // the bar's Open button asks the same picker
        main.findViewById(R.id.filterFileOpen2).performClick();
        pick(main, png(40, 20, Color.BLUE));
        assertEquals(Color.BLUE, MainActivity.toolsView.getBitmap().getPixel(20, 10));
    }

    @Test
    public void savedAsPngTheEditedPhotoIsWrittenShownAndShared() throws Exception {
        // Writing to storage needs this permission, so it is granted before anything is saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Editor.open(Editor.photo(100, 80));
        Editor.click(main, R.id.ButtonImage);
        Editor.click(main, R.id.filterHolga1Right);
        Bitmap edited = Globals.dstImg;

        Intent next = saveAs(main, "PNG");
        assertEquals(Bitmap.CompressFormat.PNG, MainActivity.compressFormat);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        // ShareActivity's first child is an ImageView showing the same bitmap instance as the
        // edited preview.
        assertSame(edited, ((BitmapDrawable) ((ImageView) root.getChildAt(0)).getDrawable()).getBitmap());

        clickButton(share, "Share");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // Share starts a chooser that wraps the ACTION_SEND intent, whose stream Uri points at the
        // saved file in a BitmapFiles folder.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File saved = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("BitmapFiles", saved.getParentFile().getName());
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(edited));
    }

    @Test
    public void jpgSetsTheFormatAndCancelSavesNothing() {
        MainActivity main = Editor.open(Editor.photo(100, 80));
        // Cancel on the format screen starts nothing and leaves the format at PNG.
        assertNull(saveAs(main, "Cancel"));
        assertEquals(Bitmap.CompressFormat.PNG, MainActivity.compressFormat);

        Intent next = saveAs(main, "JPG");
        assertEquals(Bitmap.CompressFormat.JPEG, MainActivity.compressFormat);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theInsertedPicturesSettingsOpenTheParametersScreen() throws Exception {
        MainActivity main = Editor.open(Editor.photo(100, 80));
        Editor.click(main, R.id.filterFileInsertImage);
        pick(main, png(20, 20, Color.GREEN));
        // With an inserted picture open, tapping the selection starts the parameters screen.
        main.onSelectionClicked(null);
        assertEquals(ParametersActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoSentWithAViewIntentIsOpened() throws Exception {
        // A VIEW intent with a picture's Uri replaces the photo passed to Editor.open, so the
        // 30×20 red picture is what gets shown.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(png(30, 20, Color.RED)), "image/png");
        Editor.open(Editor.photo(100, 80), view);
        assertEquals(30, MainActivity.toolsView.getBitmap().getWidth());
        assertEquals(Color.RED, MainActivity.toolsView.getBitmap().getPixel(15, 10));
    }

    @Test
    public void aPhotoFromAUrlIsDownloadedAndOpened() throws Exception {
        final byte[] red = Files.readAllBytes(png(30, 20, Color.RED).toPath());
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/red.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, red.length);
                exchange.getResponseBody().write(red);
                exchange.close();
            }
        });
        server.start();
        try {
            MainActivity main = Editor.open(Editor.photo(100, 80));
            // The method is private, so it is called through reflection to choose the effect that
            // opens from a URL.
            Method effect = MainActivity.class.getDeclaredMethod("onFilterClicked", Filter.EffectType.class);
            effect.setAccessible(true);
            effect.invoke(main, Filter.EffectType.FileOpenFromURL);
            Intent ask = shadowOf(main).getNextStartedActivity();
            assertEquals(OpenFromUrlActivity.class.getName(), ask.getComponent().getClassName());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/red.png";
            // The URL screen's result is faked with a "URL" extra, and idle then runs the download
            // and decoding.
            shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("URL", url));
            Editor.idle();
            assertEquals(Color.RED, MainActivity.toolsView.getBitmap().getPixel(15, 10));
        } finally {
            // The server is stopped with no delay even when an assertion fails.
            server.stop(0);
        }
    }
}
