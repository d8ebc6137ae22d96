package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFileTest
{
	@Test
	public void savedPicturesAreNamedByTheSecondInTheirFormatAndTheNewestIsFound() throws Exception
	{
		File older = MyFile.getFile("", Bitmap.CompressFormat.JPEG);
		assertTrue(older.getName(), older.getName().matches("BlendMe_\\d{8}_\\d{6}\\.jpeg"));
		assertTrue(older.createNewFile());
		File newer = MyFile.getFile("x", Bitmap.CompressFormat.WEBP);
		assertTrue(newer.getName().endsWith("_x.webp"));
		assertTrue(newer.createNewFile());
		assertTrue(older.setLastModified(1000000) && newer.setLastModified(2000000));

		// the camera's folder inside, newer still, is no saved picture
		File photo = MyFile.createTempFile(Bitmap.CompressFormat.JPEG);
		assertEquals(older.getParentFile(), photo.getParentFile().getParentFile());
		assertEquals(newer, MyFile.getLatestFilefromDir(0));
		assertNull(MyFile.getLatestFilefromDir(2));
	}
}
