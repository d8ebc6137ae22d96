/*
 * Tests MyImage's bitmap helpers: copying and cropping to the part of a rectangle inside the
 * image, disposing, creating empty or filled images, capping sizes, halving and fitting a
 * thumbnail into a box. Each case gives small sizes whose results can be traced by hand.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyImageTest
{
	@Test
	public void cloneCopiesAndCropsToTheIntersection()
	{
		Bitmap src = MyImage.NewImage(4, 3, Color.RED, false);
		src.setPixel(1, 2, Color.BLUE);

		Bitmap copy = MyImage.Clone(src);
		assertNotSame(src, copy);
		// The copy is a separate mutable bitmap, so erasing it leaves the source red.
		assertTrue(copy.isMutable());
		copy.eraseColor(Color.GREEN);
		assertEquals(Color.RED, src.getPixel(0, 0));

		// only (0, 1)-(2, 3) of the rectangle lies inside the image
		Rect r = new Rect(-1, 1, 2, 5);
		Bitmap crop = MyImage.Clone(src, r);
		assertEquals(2, crop.getWidth());
		assertEquals(2, crop.getHeight());
		// The crop starts at 0, 1, so source pixel 1, 2 lands at 1, 1.
		assertEquals(Color.BLUE, crop.getPixel(1, 1));
		// The rectangle passed in is left as it was.
		assertEquals(new Rect(-1, 1, 2, 5), r);
		// A rectangle wholly right of the image gives null.
		assertNull(MyImage.Clone(src, new Rect(5, 0, 8, 3)));

		assertNull(MyImage.DisposeBitmap(src));
		assertTrue(src.isRecycled());
		// Disposing recycles the bitmap and returns null, and cloning a recycled bitmap gives
		// null.
		assertNull(MyImage.Clone(src));
	}

	@Test
	public void newImageIsTransparentOrFilled()
	{
		assertEquals(Color.TRANSPARENT, MyImage.NewImage(3, 2, Color.RED, true).getPixel(2, 1));
		assertEquals(Color.RED, MyImage.NewImage(3, 2, Color.RED, false).getPixel(2, 1));

		// the template gives only the size
		Bitmap fill = MyImage.NewImage(MyImage.NewImage(3, 2, Color.RED, false), Color.BLUE, false);
		assertEquals(3, fill.getWidth());
		assertEquals(2, fill.getHeight());
		assertEquals(Color.BLUE, fill.getPixel(0, 0));
	}

	@Test
	public void getMaxSizeScalesOnlyLargeSizesAndHalfSizeHalves()
	{
		assertEquals(new Point(800, 600), MyImage.GetMaxSize(800, 600));
		// 4096×1024 is capped at 2048 on its longer side, halving both to 2048×512.
		assertEquals(new Point(2048, 512), MyImage.GetMaxSize(4096, 1024));
		// 10 × 2048 / 30000 is about 0.68, which comes out as a width of 1.
		assertEquals(new Point(1, 2048), MyImage.GetMaxSize(10, 30000));

		Bitmap src = MyImage.NewImage(5, 4, Color.RED, false);
		Bitmap half = MyImage.HalfSize(src);
		// Halving 5×4 rounds down to 2×2.
		assertEquals(2, half.getWidth());
		assertEquals(2, half.getHeight());
		assertEquals(Color.RED, half.getPixel(1, 1));
	}

	@Test
	public void createThumbnailFitsAndCentresInTheBox()
	{
		// a 200x100 image in a 100x100 box at (10, 20): 100x50, 25 px from the top
		assertEquals(new Rect(10, 45, 110, 95), MyImage.CreateThumbnail(200, 100, 10, 20, 100, 100, false));
		// a small image is enlarged only on request
		assertEquals(new Rect(35, 45, 85, 95), MyImage.CreateThumbnail(50, 50, 10, 20, 100, 100, false));
		// When enlarged, it fills the whole 100×100 box.
		assertEquals(new Rect(10, 20, 110, 120), MyImage.CreateThumbnail(50, 50, 10, 20, 100, 100, true));
	}
}
