package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlurTest {

    /** Black, size x size, with a white square from..to-1 on both axes. */
    private static Bitmap square(int size, int from, int to) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        // i walks the pixels row by row: x is i % size and y is i / size.
        for (int i = 0; i < size * size; i++)
            if (i % size >= from && i % size < to && i / size >= from && i / size < to) b.setPixel(i % size, i / size, Color.WHITE);
        return b;
    }

    private static int red(Bitmap b, int x, int y) {
        return Color.red(b.getPixel(x, y));
    }

    @Test
    public void blursSpreadEvenlyInTheirDirectionAndTheEdgePreservingOneKeepsEdges() {
        // a kernel (31) wider than the image (21)
        Bitmap blur = new GaussianBlur(15).Apply(square(21, 7, 14));
        assertTrue(red(blur, 10, 10) < 255 && red(blur, 3, 10) > 16);
        // Columns 3 and 17 lie 7 px either side of the square's centre, 10, so a symmetric kernel
        // gives them equal values.
        assertEquals(red(blur, 3, 10), red(blur, 17, 10));
        assertEquals(red(blur, 10, 3), red(blur, 10, 17));
        // the white differs from the black by more than the threshold
        Bitmap kept = new EdgePreservingBlur().Apply(square(21, 7, 14));
        assertEquals(Color.WHITE, kept.getPixel(7, 10));
        assertEquals(Color.BLACK, kept.getPixel(6, 10));
        EdgePreservingBlur exact = new EdgePreservingBlur();
        exact.intPar[1].setValue(0); // equal neighbours only
        assertEquals(Color.WHITE, exact.Apply(square(21, 7, 14)).getPixel(10, 10));
        // the smallest radius, on a reduced copy, all but keeps the image
        assertEquals(Color.WHITE, new GaussianBlur(1).Apply(square(64, 16, 48)).getPixel(32, 32));
        Bitmap motion = new MotionBlur().Apply(square(21, 10, 11)); // horizontal
        assertTrue(red(motion, 13, 10) > 0);
        // The white pixel at (10, 10) spreads along its row only.
        assertEquals(0, red(motion, 10, 13));
        // a dot at (35, 20), right of the centre (20, 20): spun round it, or zoomed out from it
        Bitmap dot = square(41, 0, 0);
        dot.setPixel(35, 20, Color.WHITE);
        Bitmap spin = new SpinBlur().Apply(dot), zoom = new ZoomBlur().Apply(dot);
        assertTrue(red(spin, 35, 22) > 0);
        // The spin spreads the dot along its circle, to (35, 22), not outward to (38, 20). The
        // zoom does the reverse.
        assertEquals(0, red(spin, 38, 20));
        assertTrue(red(zoom, 38, 20) > 0);
        assertEquals(0, red(zoom, 35, 22));
    }
}
