/*
 * Drives SelectPhotoActivity under Robolectric through each way of opening a photo: the camera
 * button, answered by a test media-store provider; the file-open button with file: and content:
 * Uris; and cancelled or empty results. Each successful path is checked by building the
 * MainActivity that the select screen starts and reading the bitmap in MainActivity.toolsView.
 * setUp clears Globals.srcImg and grants the storage and camera permissions before the activity is
 * built, so every test starts with no image loaded and with those permissions already held.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import apps.typo.blendme.R;
import daltevel.app.com.makeupeditor.crop.CropUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {

    private SelectPhotoActivity select;

    @Before
    public void setUp() {
        // Globals.srcImg is shared class state, so a value left by an earlier test would otherwise
        // carry over into the assertNull check below.
        Globals.srcImg = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        select = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
    }

    /**
     * Compresses bitmap into file at quality 90 and returns the same File, so the call can sit
     * inside an expression.
     */
    static File write(File file, Bitmap bitmap, Bitmap.CompressFormat format) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 90, out);
        out.close();
        return file;
    }

    /**
     * Taps the open-file button and returns the Intent the activity started for it; tests answer
     * that request through receiveResult.
     */
    private Intent pick() {
        select.findViewById(R.id.firstFileOpen).performClick();
        return shadowOf(select).getNextStartedActivity();
    }

    /**
     * Takes the next started Intent, requires that it target MainActivity, and builds that
     * activity from it with setup(), so the chosen image is loaded before the test reads
     * MainActivity.toolsView.
     */
    private MainActivity openedEditor() {
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The device's media store as far as the camera intent needs it: a file: output is scanned to a content: Uri. */
    public static class Media extends ContentProvider {
        /**
         * call() sets this and openFile() reads it, so a write to the returned Uri lands in the
         * file the app asked to have scanned; it is static so the test can read it from outside
         * the provider.
         */
        static File scanned;

        @Override
        public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
            scanned = new File(path);
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(scanned, android.os.ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * The remaining provider methods answer with null, zero or a fixed JPEG type.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return "image/jpeg"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraPhotoOpensInTheEditor() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so that the package manager
        // resolves the capture intent.
        shadowOf(select.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        select.findViewById(R.id.firstFileCamera).performClick();
        Intent capture = shadowOf(select).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the output is the new temp file that the app keeps as Globals.photoPath
        assertEquals(Uri.parse(Globals.photoPath).getPath(), Media.scanned.getAbsolutePath());
        assertTrue(Media.scanned.exists());

        // Acts as the camera app: it writes a 50 x 20 JPEG to the capture intent's EXTRA_OUTPUT
        // Uri.
        java.io.OutputStream out = select.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Editor.photo(50, 20).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result carries no data Intent, so the editor's 50 x 20 image must come from the file
        // written above.
        shadowOf(select).receiveResult(capture, Activity.RESULT_OK, null);
        openedEditor();
        assertEquals(50, MainActivity.toolsView.getBitmap().getWidth());
        assertEquals(20, MainActivity.toolsView.getBitmap().getHeight());
    }

    @Test
    public void largePhotoIsSampledDownAndTurnedByItsExif() throws Exception {
        // A 3000 x 1000 JPEG, scaled up from a 30 x 10 photo without filtering.
        File jpeg = write(new File(select.getCacheDir(), "large.jpg"), Bitmap.createScaledBitmap(Editor.photo(30, 10), 3000, 1000, false), Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        // The ROTATE_90 orientation tag, which CropUtil.getExifRotation reads back as 90 degrees.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertEquals(90, CropUtil.getExifRotation(jpeg));

        Intent pick = pick();
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        openedEditor();
        // sampled by 2 past Globals.MaxSize(), then turned a quarter: 1500 x 500 stands 500 x 1500
        Bitmap shown = MainActivity.toolsView.getBitmap();
        assertEquals(500, shown.getWidth());
        assertEquals(1500, shown.getHeight());
    }

    @Test
    public void cancelledOrEmptyPickLeavesTheUserHere() {
        Intent pick = pick();
        // Three empty answers in turn: cancelled, OK with no Intent, and OK with an Intent that
        // carries no data. None of them may start the editor, finish the screen or load an image.
        shadowOf(select).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, null);
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
        assertNull(Globals.srcImg);
    }

    /** A gallery that answers content: Uris with a _data column when it knows the file, else with a stream. */
    public static class Gallery extends ContentProvider {
        /**
         * The one file behind every Uri this provider serves; the test sets it before the provider
         * is registered.
         */
        static File file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (!uri.getPath().equals("/known")) return null;
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file.getAbsolutePath()});
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cropUtilFindsTheFileBehindFileAndContentUris() throws Exception {
        File png = write(new File(select.getFilesDir(), "g.png"), Editor.photo(8, 6), Bitmap.CompressFormat.PNG);
        Gallery.file = png;
        Robolectric.setupContentProvider(Gallery.class, "gallery");

        // A file: Uri and a content: Uri with a _data row both give back the very same file.
        assertEquals(png, CropUtil.getFromMediaUri(select, select.getContentResolver(), Uri.fromFile(png)));
        assertEquals(png, CropUtil.getFromMediaUri(select, select.getContentResolver(), Uri.parse("content://gallery/known")));

        // Without a _data row, CropUtil returns a copy: a different file of the same length.
        File copy = CropUtil.getFromMediaUri(select, select.getContentResolver(), Uri.parse("content://gallery/stream"));
        assertEquals(png.length(), copy.length());
        assertFalse(png.equals(copy));

        // a content: pick opens in the editor like a file
        Intent pick = pick();
        // The stream Uri goes through the same copying path, and the editor shows the photo 8
        // pixels wide.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/stream")));
        openedEditor();
        assertEquals(8, MainActivity.toolsView.getBitmap().getWidth());
    }
}
