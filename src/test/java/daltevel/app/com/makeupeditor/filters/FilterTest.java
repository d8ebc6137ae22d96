/*
 * Builds effects the way GetFilter gives them and applies them to a generated 80×60 photo. It
 * checks sizes, chosen pixels and colours against values traced from each effect's parameters. Its
 * static helpers (assertSize, assertColor and hex) are shared with the other filter tests. The
 * last test runs every EffectType through random values and a parameter round trip.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.Arrays;
import daltevel.app.com.makeupeditor.activity.Editor;
import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Color.Invert;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Shape.PathBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The effects as MainActivity gets them, by Filter.GetFilter, applied to the current image. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private final Bitmap photo = Editor.photo(80, 60);

    /**
     * The photo is stored as Globals.srcImg and also passed to GetFilter, so both sources of the
     * current image agree.
     */
    private Filter get(EffectType type) {
        Globals.srcImg = photo;
        return Filter.GetFilter(type, 0, photo);
    }

    public static void assertSize(int w, int h, Bitmap b) {
        // Width and height are packed into one int, w × 10000 + h, so a single comparison checks
        // both and the message reads "wxh". This holds while the height stays under 10000.
        assertEquals(w + "x" + h, w * 10000 + h, b.getWidth() * 10000 + b.getHeight());
    }

    public static void assertColor(int expected, int actual) {
        // Each of the four bytes (blue, green, red, then alpha) must be within 3 of the expected
        // value, which allows for rounding when pixels are resampled or blended.
        for (int shift = 0; shift < 32; shift += 8)
            assertEquals(Integer.toHexString(expected) + " " + Integer.toHexString(actual), expected >> shift & 0xff, actual >> shift & 0xff, 3);
    }

    /** The pixels, in hex, of filter applied to a row of them */
    public static String[] hex(Filter filter, int... pixels) {
        // The pixels become one row of a bitmap, the filter runs, and every output pixel is read
        // back as lowercase hex without leading zeros.
        Bitmap out = filter.Apply(Bitmap.createBitmap(pixels, pixels.length, 1, Bitmap.Config.ARGB_8888));
        String[] hex = new String[pixels.length];
        for (int x = 0; x < hex.length; x++) hex[x] = Integer.toHexString(out.getPixel(x, 0));
        return hex;
    }

    @Test
    public void artisticEffectsRepaintThePhotoAtItsSize() {
        for (EffectType type : new EffectType[]{EffectType.Mondriaan, EffectType.OilPainting, EffectType.Psychedelic,
                EffectType.UrbanInk, EffectType.Vignette, EffectType.ConicalGradient}) {
            Bitmap out = get(type).Apply(photo);
            assertSize(80, 60, out);
            // Pixel 20, 50 must change for every artistic effect, which shows that the effect
            // reached the lower left.
            assertNotEquals(type.name(), photo.getPixel(20, 50), out.getPixel(20, 50));
        }
        // Mondriaan paints with its palette only
        Bitmap mondriaan = get(EffectType.Mondriaan).Apply(photo);
        // i runs over all 4800 pixels: i % 80 gives the column and i / 80 the row.
        for (int i = 0; i < 80 * 60; i++)
            assertTrue(Arrays.asList(Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE, Color.WHITE).contains(mondriaan.getPixel(i % 80, i / 80)));
        // the vignette darkens the corners, each alike: the photo's blue is 100 all over
        Bitmap vignette = get(EffectType.Vignette).Apply(Editor.photo(200, 150));
        int corner = Color.blue(vignette.getPixel(0, 0)), opposite = Color.blue(vignette.getPixel(199, 149)), centre = Color.blue(vignette.getPixel(100, 75));
        // Both corners must be more than 15 below the centre's blue and within 8 of each other, so
        // the darkening is symmetric.
        assertTrue(corner + " " + opposite + " " + centre, corner < centre - 15 && opposite < centre - 15 && Math.abs(corner - opposite) < 8);
    }

    @Test
    public void imageEffectsGiveTheSizeTheirParametersSetAndTurnThePhoto() {
        // dx 12, dy 16 and twice the radius 30 added; the photo at (30, 30), its shadow 12, 16 further
        Bitmap shadow = get(EffectType.DropShadow).Apply(photo);
        // 80 + 12 + 60 gives 152 and 60 + 16 + 60 gives 136.
        assertSize(80 + 12 + 60, 60 + 16 + 60, shadow);
        assertEquals(photo.getPixel(10, 10), shadow.getPixel(30 + 10, 30 + 10));
        // The photo covers x 30 to 109, so x 115 falls only on the shadow, which covers x 42 to
        // 121.
        assertTrue(Color.red(shadow.getPixel(115, 80)) < 0xe0);
        Filter keep = get(EffectType.DropShadow);
        keep.boolPar[1].value = true; // keep the canvas, with a radius of more than half the photo
        keep.intPar[2].setValue(50);
        // With the canvas kept, the photo stays where it was even with the large radius, so 40, 30
        // is unchanged.
        assertEquals(photo.getPixel(40, 30), keep.Apply(photo).getPixel(40, 30));
        Bitmap framed = get(EffectType.OutsideFrame).Apply(photo);
        assertSize(180, 160, framed);
        // The frame adds 50 on each side: 80 + 100 = 180, and the photo starts at 50, 50.
        assertEquals(photo.getPixel(0, 0), framed.getPixel(50, 50));
        Filter canvasSize = get(EffectType.CanvasSize);
        canvasSize.intPar[0].setValue(100); canvasSize.intPar[1].setValue(90);
        Bitmap canvas = canvasSize.Apply(photo);
        assertSize(100, 90, canvas);
        // The photo is centred: (100 − 80) / 2 = 10 and (90 − 60) / 2 = 15. The margin at 5, 5 is
        // white.
        assertEquals(photo.getPixel(0, 0), canvas.getPixel(10, 15));
        assertEquals(Color.WHITE, canvas.getPixel(5, 5));
        Filter resize = get(EffectType.Resize);
        resize.intPar[0].setValue(40);
        // A width of 40 gives a height of 30, keeping the photo's 4:3 ratio.
        assertSize(40, 30, resize.Apply(photo));
        Filter fileNew = get(EffectType.FileNew);
        fileNew.listPar[0].setValue(1);
        Bitmap blank = fileNew.Apply(photo);
        // List entry 1 gives a white 32×32 image.
        assertSize(32, 32, blank);
        assertEquals(Color.WHITE, blank.getPixel(31, 31));
        // flips mirror, rotation turns
        assertEquals(photo.getPixel(79 - 5, 7), get(EffectType.FlipHorizontal).Apply(photo).getPixel(5, 7));
        assertEquals(photo.getPixel(5, 59 - 7), get(EffectType.FlipVertical).Apply(photo).getPixel(5, 7));
        assertEquals(photo.getPixel(79 - 5, 59 - 7), get(EffectType.Rotate180).Apply(photo).getPixel(5, 7));
        Filter rotate = get(EffectType.RotateByAngle);
        // At its starting angle, RotateByAngle's Apply returns null rather than a copy.
        assertNull(rotate.Apply(photo));
        rotate.intPar[0].setValue(90);
        Bitmap r90 = rotate.Apply(photo);
        assertSize(60, 80, r90);
        // The 90° turn swaps the sides. Output pixel x, y comes from photo pixel y, 59 − x.
        assertEquals(photo.getPixel(7, 59 - 5), r90.getPixel(5, 7));
        rotate.intPar[0].setValue(45);
        Bitmap r45 = rotate.Apply(photo);
        // At 45°, the box is (80 + 60) × cos 45°, about 98.99, so 98. Its corners are left
        // transparent, and the centre 49, 49 still shows the photo's centre, 40, 30.
        assertSize(98, 98, r45);
        assertEquals(Color.TRANSPARENT, r45.getPixel(0, 0));
        assertColor(photo.getPixel(40, 30), r45.getPixel(49, 49));
    }

    @Test
    public void shapesDrawTheirPathAtTheirPosition() {
        for (EffectType type : new EffectType[]{EffectType.Shape, EffectType.Shape1, EffectType.ShapeShadow, EffectType.ShapeOutline,
                EffectType.ShapeOutlineTool, EffectType.ShapeD3Effect, EffectType.ShapeGlowEffect,
                EffectType.SpeechBubble, EffectType.SpeechBubbleOutline, EffectType.SpeechBubbleShadow}) {
            // Each of these types comes back from GetFilter as a PathBase, so the cast holds.
            PathBase shape = (PathBase) get(type);
            shape.setPosition(new PointF(40, 30));
            Bitmap out = shape.Apply(photo);
            assertNotEquals(type.toString(), photo.getPixel(40, 30), out.getPixel(40, 30));
        }
        // a plain filled star, 32 px high round (40, 30): its top tip reaches y = 14
        PathBase star = (PathBase) get(EffectType.Shape1);
        star.setPosition(new PointF(40, 30));
        star.drawOutlines(false); star.drawShadow(false);
        // Pixel 40, 19 lies between the tip at y 14 and the centre, so the star covers it.
        assertNotEquals(photo.getPixel(40, 19), star.Apply(photo).getPixel(40, 19));
        star.setShapeType(2); // a triangle
        // The triangle covers 40, 38, which is 8 px below its centre.
        assertNotEquals(photo.getPixel(40, 38), star.Apply(photo).getPixel(40, 38));
        star.setCategory(1); star.setShapeType(0); // an arrow to the left: its shaft, not the corner above it
        Bitmap arrow = star.Apply(photo);
        assertNotEquals(photo.getPixel(52, 30), arrow.getPixel(52, 30));
        // Pixel 52, 30 lies on the shaft, while 54, 17 lies above it and stays as the photo.
        assertEquals(photo.getPixel(54, 17), arrow.getPixel(54, 17));
    }

    @Test
    public void selectionAndFrameApplyTheFilterInsideAndAround() {
        Selection selection = (Selection) get(EffectType.Selection);
        selection.setPosition(new PointF(40, 30));
        // A 20×10 selection around 40, 30 covers x 30 to 49 and y 25 to 34.
        selection.intPar[0].setValue(20); selection.intPar[1].setValue(10);
        Bitmap out = selection.applySelection(photo, null, new Invert());
        // Inverting flips the three colour bytes, which is an XOR with 0xffffff that keeps alpha.
        assertEquals(photo.getPixel(30, 25) ^ 0xffffff, out.getPixel(30, 25));
        // Column 29 lies just left of the selection, so it is untouched.
        assertEquals(photo.getPixel(29, 25), out.getPixel(29, 25));
        Bitmap crop = selection.cropToSelection(photo);
        assertSize(20, 10, crop);
        // The crop starts at the selection's corner, 30, 25.
        assertEquals(photo.getPixel(30, 25), crop.getPixel(0, 0));
        Bitmap framed = selection.applySelection(photo, new Frame(), new Invert());
        // With a Frame, the selection's edge at x 30 takes the frame's inverted white border,
        // which is black.
        assertEquals(Color.BLACK, framed.getPixel(30, 30));
        assertEquals(photo.getPixel(29, 30), framed.getPixel(29, 30));
        selection.boolPar[0].value = true; // oval
        Bitmap oval = selection.cropToSelection(photo);
        assertEquals(Color.TRANSPARENT, oval.getPixel(0, 0));
        // The oval crop's corner falls outside the ellipse and is transparent, while its centre
        // 10, 5 is the photo's 40, 30.
        assertEquals(photo.getPixel(40, 30), oval.getPixel(10, 5));
        // a frame alone: a 10% border of inverted white, the photo at half opacity over it, the corners rounded off
        Bitmap frame = new Frame().Apply(Editor.photo(80, 60), new Invert());
        // 10% of 80 is 8 a side, so the width is 80 + 16 = 96. The tied border uses 8 on the
        // height too: 60 + 16 = 76.
        assertSize(96, 76, frame);
        assertEquals(Color.TRANSPARENT, frame.getPixel(0, 0));
        assertEquals(Color.BLACK, frame.getPixel(3, 38));
        // The photo's centre is drawn at half opacity over black, so its blue of 100 (0x64) comes
        // out as 0x32.
        assertColor(0xff3f3f32, frame.getPixel(8 + 40, 8 + 30));
        Frame square = new Frame(); // untied: a vertical border of 20%, 12 px
        square.boolPar[0].value = false; square.intPar[1].setValue(20); square.listPar[0].setValue(3);
        frame = square.Apply(Editor.photo(80, 60), new Invert());
        // The width keeps its 8 px a side, giving 96, while 20% of the height, 12 a side, gives 60
        // + 24 = 84.
        assertSize(96, 84, frame);
        // With list entry 3 the corners stay square, so 0, 0 is border black instead of
        // transparent.
        assertEquals(Color.BLACK, frame.getPixel(0, 0));
        assertEquals(Color.BLACK, frame.getPixel(40, 11));
        assertColor(0xff3f3f32, frame.getPixel(8 + 40, 12 + 30));
    }

    @Test
    public void templateCopiesThePhotoOrDrawsItOnItsBackground() {
        FilterTemplate template = new FilterTemplate();
        // By default the template returns the photo unchanged.
        assertEquals(photo.getPixel(33, 44), template.Apply(photo).getPixel(33, 44));
        template.boolPar[0].value = false; // on black
        // The transparent 4×4 input shows the black background that the turned-off flag selects.
        assertEquals(Color.BLACK, template.Apply2(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).getPixel(1, 1));
    }

    @Test
    public void randomValuesStayInRangeAndParametersComeBack() {
        for (EffectType type : EffectType.values()) {
            Filter filter = get(type);
            // GetFilter returns null for the types it does not build, so those are skipped.
            if (filter == null) continue;
            for (int i = 0; i < 10; i++) {
                // The flag alternates between calls. Every int must stay within min to max, and
                // every list index within 0 to max.
                filter.RandomValues(i % 2 == 0);
                for (IntParameter p : filter.intPar)
                    assertTrue(type + " " + (p == null ? "" : p.getName()), p == null || p.getValue() >= p.min && p.getValue() <= p.max);
                for (ListParameter p : filter.listPar)
                    assertTrue(type.toString(), p == null || p.getValue() >= 0 && p.getValue() <= p.max);
            }
            // A non-empty text containing commas is set, because an empty text would be written as
            // a null marker and not read back equal.
            if (filter.stringPar[0] != null) filter.stringPar[0].setValue("Hi, you");
            String parameters = filter.getParameters();
            Filter copy = get(type);
            assertTrue(copy.setParameters(parameters) > 0);
            // Writing the copy's parameters again must give the same string, so nothing is lost or
            // reordered on the way.
            assertEquals(type.toString(), parameters, copy.getParameters());
        }
    }
}
