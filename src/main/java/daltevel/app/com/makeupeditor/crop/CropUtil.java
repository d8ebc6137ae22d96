/*
 * Turns an image Uri into a readable File and reads the rotation from a file's EXIF data. file:
 * uris map straight to their path. content: uris first ask the provider for a _data path and, if
 * there is none, copy the stream into one fixed cache file. Other schemes give null.
 */
package daltevel.app.com.makeupeditor.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropUtil {

    // The file behind a file: or content: Uri; a content without a file is copied to the cache
    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        } else if ("content".equals(uri.getScheme())) {
            String path = null;
            Cursor cursor = null;

            try {
                // Asks only for the DATA column. A provider without that column may throw or give
                // no usable row, and both cases fall through to the copy.
                cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index != -1) path = cursor.getString(index);
                }
            } catch (Exception e) {
                // the provider has no _data column
                Log.e("Error:CropUtil", e.toString());
            } finally {
                if (cursor != null) cursor.close();
            }

            if (path != null) {
                return new File(path);
            }
            // Every fallback overwrites the same "media_uri" cache file, so a File returned by an
            // earlier call is replaced by the next copy.
            return copyToCache(context, resolver, uri);
        }
        return null;
    }

    private static File copyToCache(Context context, ContentResolver resolver, Uri uri) {
        File file = new File(context.getCacheDir(), "media_uri");
        InputStream in = null;
        OutputStream out = null;

        try {
            in = resolver.openInputStream(uri);
            out = new FileOutputStream(file);

            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            Log.e("Error:CropUtil", e.toString());
            // A partly written file stays in the cache, but the caller only gets null.
            return null;
        } finally {
            // finally closes both streams on success and on failure alike; closeSilently accepts
            // the null left when a stream was never opened.
            closeSilently(in);
            closeSilently(out);
        }
    }

    // 0, 90, 180 or 270 degrees from the EXIF orientation
    public static int getExifRotation(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());

            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Every other value, including flips, transposes and undefined, maps to 0, so
                    // mirrored images are reported as unrotated.
                    return 0;
            }
        } catch (IOException e) {
            Log.e("Error:CropUtil", e.toString());
            return 0;
        }
    }

    public static void closeSilently(Closeable c) {
        if (c == null) return;

        try {
            // Catches Throwable so that nothing thrown while closing reaches the caller.
            c.close();
        } catch (Throwable t) {
            // nothing to do
        }
    }
}
