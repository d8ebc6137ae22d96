/*
 * Exercises MyPath and MyFile under Robolectric, so android.graphics and the file system run on
 * the JVM. The path tests parse a stored heart into a box, optionally flipped, and rotate a
 * rectangle. They check the results through computed bounds and point hits, and check that the
 * source paths stay unchanged. The file tests check how pictures are named and which ones
 * deleteFile and getLatestFilefromDir pick. That includes the camera's temporary folder, which
 * sits inside the saved pictures' folder.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import daltevel.app.com.makeupeditor.filters.Shape.PathData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyPathAndFileTest
{
	// ShapeProvider's heart: 0..60.81 x 0..52.48, the notch at the top, the tip at the bottom
	private static final PathData HEART = new PathData(
			"3040|5248|2892|5206|2475|4874|1787|4255|1035|3583|553|3062|341|2692|113|2309|0|1937|0|1576|0|1260|86|977|259|727|418|492|640|310|927|179|1189|60|1456|0|1727|0|2356|0|2793|259|3040|777|3288|259|3725|0|4353|0|4625|0|4892|60|5154|179|5441|310|5663|492|5821|727|5994|977|6081|1260|6081|1576|6081|1937|5971|2307|5751|2686|5531|3065|5048|3591|4301|4262|3604|4891|3184|5220|3040|5248",
			"033333333333333333333333333333333333333333|n163");

	/**
	 * Float bounds from path math differ by rounding, so each edge is compared within 0.01.
	 */
	private static void assertRect(RectF expected, RectF actual)
	{
		assertEquals(expected.left, actual.left, 0.01f);
		assertEquals(expected.top, actual.top, 0.01f);
		assertEquals(expected.right, actual.right, 0.01f);
		assertEquals(expected.bottom, actual.bottom, 0.01f);
	}

	private static boolean contains(Path path, int x, int y)
	{
		Region region = new Region();
		// The clip region of 0..200 on both axes bounds the test; a point outside it never counts
		// as inside, and all paths here lie within it.
		region.setPath(path, new Region(0, 0, 200, 200));
		return region.contains(x, y);
	}

	@Test
	public void parsePathFitsTheBoxAndFlipsInIt()
	{
		// Centre (100, 50) with width 80 and height 40 gives x 100±40 and y 50±20.
		RectF box = new RectF(60, 30, 140, 70);
		Path heart = MyPath.ParsePath(HEART, 100, 50, 80, 40, false, false, false);
		assertRect(box, MyPath.computeBounds(heart));
		// The heart's tip is at the bottom, so a point just above the bottom edge on the centre
		// line is filled, while the top notch leaves the same spot near the top empty.
		assertTrue(contains(heart, 100, 66));
		assertFalse(contains(heart, 100, 34));

		// The sixth argument mirrors the heart vertically within the same box, so the two hit
		// tests swap.
		Path flipped = MyPath.ParsePath(HEART, 100, 50, 80, 40, false, true, false);
		assertRect(box, MyPath.computeBounds(flipped));
		assertTrue(contains(flipped, 100, 34));
		assertFalse(contains(flipped, 100, 66));

		// the path cached in PathData stays as it was
		assertRect(new RectF(0, 0, 60.81f, 52.48f), MyPath.computeBounds(HEART.getPath()));
	}

	@Test
	public void rotatePathBy90TurnsAWideBoxTall()
	{
		Path p = new Path();
		p.addRect(0, 0, 100, 20, Path.Direction.CW);
		RectF bounds = MyPath.computeBounds(p);

		// Turning the 100 by 20 rectangle about its centre (50, 10) gives 20 by 100: x 50±10 =
		// 40..60 and y 10±50 = -40..60.
		Path rotated = MyPath.RotatePath(p, bounds, 90);
		assertRect(new RectF(40, -40, 60, 60), MyPath.computeBounds(rotated));
		// The overload taking bounds returns a new path and leaves p as it was; the two-argument
		// one below changes p itself.
		assertRect(bounds, MyPath.computeBounds(p));

		MyPath.RotatePath(p, 90);
		assertRect(new RectF(40, -40, 60, 60), MyPath.computeBounds(p));
	}

	@Test
	public void deleteFileDeletesOnlySavedPictures() throws Exception
	{
		File photo = MyFile.createTempFile(Bitmap.CompressFormat.JPEG);
		assertTrue(photo.getName().endsWith(".jpeg"));
		assertEquals(photo, MyFile.getLatestFilefromDir(1));

		// a saved picture, and a user's picture elsewhere
		File saved = MyFile.getFile("a.jpg?w=1", Bitmap.CompressFormat.PNG);
		// '.', '?' and '=' in the given name each become an underscore after the prefix.
		assertTrue(saved.getName().endsWith("_a_jpg_w_1.png"));
		assertTrue(saved.createNewFile());
		// The grandparent of the saved folder lies outside it, like a picture the user chose.
		File user = new File(saved.getParentFile().getParentFile(), "user.png");
		assertTrue(user.createNewFile());

		// A null Uri is expected to be ignored without throwing.
		MyFile.deleteFile(null);
		MyFile.deleteFile(Uri.fromFile(user));
		MyFile.deleteFile(Uri.fromFile(photo));
		assertTrue(user.exists());
		assertTrue(photo.exists());

		// the saved picture by another path
		MyFile.deleteFile(Uri.fromFile(new File(photo.getParentFile(), "../" + saved.getName())));
		// The temporary folder sits inside the saved folder, so "../" resolves to the saved
		// picture; deletion must go by the resolved location, not the raw path.
		assertFalse(saved.exists());
	}

	@Test
	public void savedPicturesAreNamedByTheSecondInTheirFormatAndTheNewestIsFound() throws Exception
	{
		File older = MyFile.getFile("", Bitmap.CompressFormat.JPEG);
		// With an empty name the file name has no extra suffix, only BlendMe, eight digits and six
		// digits.
		assertTrue(older.getName(), older.getName().matches("BlendMe_\\d{8}_\\d{6}\\.jpeg"));
		assertTrue(older.createNewFile());
		File newer = MyFile.getFile("x", Bitmap.CompressFormat.WEBP);
		assertTrue(newer.getName().endsWith("_x.webp"));
		assertTrue(newer.createNewFile());
		// Both files are created within the same moment, so fixed modification times set which one
		// is newer.
		assertTrue(older.setLastModified(1000000) && newer.setLastModified(2000000));

		// the camera's folder inside, newer still, is no saved picture
		File photo = MyFile.createTempFile(Bitmap.CompressFormat.JPEG);
		assertEquals(older.getParentFile(), photo.getParentFile().getParentFile());
		// The temporary photo is created later but lives in a subfolder, so it is not counted.
		assertEquals(newer, MyFile.getLatestFilefromDir(0));
		assertNull(MyFile.getLatestFilefromDir(2));
	}
}
