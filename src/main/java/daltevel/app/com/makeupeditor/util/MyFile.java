package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// The app's files: saved pictures in Pictures/BlendMe, camera photos in Pictures/BlendMe/temp
public class MyFile
{
	public static final Bitmap.CompressFormat DEFAULT_COMPRESSFORMAT = Bitmap.CompressFormat.PNG;

	private static File pictureDir()
	{
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BlendMe");
	}

	private static File tempDir()
	{
		return new File(pictureDir(), "temp");
	}

	// A new empty file for the camera app to write to
	public static File createTempFile(Bitmap.CompressFormat fmt) throws IOException
	{
		File dir = tempDir();
		dir.mkdirs();
		return File.createTempFile("BlendMe_", "." + getSuffix(fmt), dir);
	}

	// A new output file; suffix (e.g. the last segment of a download URL) is added to the name
	public static File getFile(String suffix, Bitmap.CompressFormat fmt)
	{
		File dir = pictureDir();
		dir.mkdirs();
		String name = "BlendMe_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		if (suffix.length() > 0) name += "_" + suffix.replaceAll("[^A-Za-z0-9_-]", "_");
		return new File(dir, name + "." + getSuffix(fmt));
	}

	// The extension, also used as the MIME subtype: "png", "jpeg", "webp"
	public static String getSuffix(Bitmap.CompressFormat fmt)
	{
		return fmt.name().toLowerCase(Locale.US);
	}

	// The newest file of the app's directory #i (0: saved pictures, 1: camera photos), or null
	public static File getLatestFilefromDir(int i)
	{
		File[] dirs = { pictureDir(), tempDir() };
		if (i >= dirs.length) return null;
		File latest = null;
		File[] files = dirs[i].listFiles();
		if (files != null)
		{
			for (File file : files)
			{
				if (file.isFile() && (latest == null || file.lastModified() > latest.lastModified())) latest = file;
			}
		}
		return latest;
	}

	// Deletes a file: uri only if it is one of the app's saved pictures. Callers also pass the
	// opened picture here (a user's photo or a camera photo that Reset reopens): those stay.
	public static void deleteFile(Uri uri) throws IOException
	{
		if (uri == null || !"file".equals(uri.getScheme())) return;
		File file = new File(uri.getPath()).getCanonicalFile();
		if (pictureDir().getCanonicalFile().equals(file.getParentFile())) file.delete();
	}
}
