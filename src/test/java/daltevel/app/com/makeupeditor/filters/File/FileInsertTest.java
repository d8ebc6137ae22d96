/*
 * Tests how FileInsert sizes a picture on a photo and how its Apply draws that picture into a copy
 * of the photo. Each case is built the same way: constructor, then setCurImg, then setBitmapRect,
 * which fixes the start size. After that, setSize multiplies the current size, scaleParameters
 * changes the working size that the mirror minimum depends on, and the parameter arrays set
 * opacity and mirroring for Apply.
 */
package daltevel.app.com.makeupeditor.filters.File;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import daltevel.app.com.makeupeditor.filters.Filter.EffectType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileInsertTest {

    /**
     * Returns a mutable ARGB_8888 bitmap filled with one colour, so any pixel's expected value is
     * known.
     */
    private static Bitmap image(int w, int h, int color) {
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        return image;
    }

    /**
     * Sets the picture before the photo's rectangle, so the start size is worked out from both.
     */
    private static FileInsert inserted(EffectType type, Bitmap picture, Bitmap photo) {
        FileInsert insert = new FileInsert(type);
        insert.setCurImg(picture);
        insert.setBitmapRect(photo);
        return insert;
    }

    /**
     * The size is compared within 0.01 px, because it is held in floats.
     */
    private static void assertSize(float w, float h, PointF size) {
        assertEquals(w, size.x, 0.01f);
        assertEquals(h, size.y, 0.01f);
    }

    @Test
    public void placedIn80PercentOfThePhotoOrHalfForAStickerThenResizedAndMirroredBelowTheMinimum() {
        Bitmap photo = image(200, 100, Color.WHITE);
        // The picture is 400×400 and the photo is 200×100, so 80% of the height is 80 and the
        // picture shows at 80×80. A sticker takes half the height, which is 50. A 20×10 picture
        // already fits and keeps its own size.
        assertSize(80, 80, inserted(EffectType.FileInsert, image(400, 400, Color.RED), photo).curImgSize);
        assertSize(50, 50, inserted(EffectType.Sticker, image(400, 400, Color.RED), photo).curImgSize);
        assertSize(20, 10, inserted(EffectType.FileInsert, image(20, 10, Color.RED), photo).curImgSize);

        // near its own aspect the picture keeps it, far from it the new one stays
        FileInsert insert = inserted(EffectType.FileInsert, image(400, 400, Color.RED), photo);
        insert.setSize(2, 2.1);
        assertSize(160, 160, insert.curImgSize);
        // The factors multiply the current size, so 160 × 1 and 160 × 0.5 give 160×80.
        insert.setSize(1, 0.5);
        assertSize(160, 80, insert.curImgSize);

        // narrower than the minimum (40 px on a 1000 px photo) it is mirrored once, until it is wider again
        insert.scaleParameters(1000, 1000);
        insert.setSize(0.2, 1);
        assertTrue(insert.flipX());
        insert.setSize(0.5, 1);
        assertTrue(insert.flipX());
        // Widening by 4 and narrowing again shows that the mirror reads false after a wide spell.
        // Narrowing only the width never sets flipY.
        insert.setSize(4, 1);
        insert.setSize(0.5, 1);
        assertFalse(insert.flipX());
        assertFalse(insert.flipY());
    }

    @Test
    public void mergeDrawsThePictureAtItsPlaceWithItsOpacityAndMirror() {
        Bitmap photo = image(100, 100, Color.WHITE);
        Bitmap picture = image(20, 20, Color.RED);
        // The right half of the picture, columns 10 to 19, is blue, so mirroring can be seen.
        for (int y = 0; y < 20; y++)
            for (int x = 10; x < 20; x++)
                picture.setPixel(x, y, Color.BLUE);
        FileInsert insert = inserted(EffectType.FileInsert, picture, photo);
        // The position is the centre of the picture, so the 20×20 picture covers x 20 to 39 and y
        // 30 to 49.
        insert.setPosition(new PointF(30, 40));

        // Opacity 100 draws the picture fully opaque, so exact colours can be compared.
        insert.intPar[0].setValue(100);
        Bitmap merged = insert.Apply(photo);
        assertEquals(Color.RED, merged.getPixel(21, 31));
        assertEquals(Color.BLUE, merged.getPixel(39, 49));
        // Columns 19 and 40 lie just outside the picture on each side. The check at 25, 35 on the
        // source shows that Apply draws into a new bitmap.
        assertEquals(Color.WHITE, merged.getPixel(19, 35));
        assertEquals(Color.WHITE, merged.getPixel(40, 35));
        assertEquals(Color.WHITE, photo.getPixel(25, 35));

        // With the mirror on, the halves swap: x 21 turns blue and x 39 turns red.
        insert.boolPar[0].value = true;
        merged = insert.Apply(photo);
        assertEquals(Color.BLUE, merged.getPixel(21, 31));
        assertEquals(Color.RED, merged.getPixel(39, 49));

        insert.intPar[0].setValue(50);
        // At half opacity, red over white at x 35 gives red 255 and green (0 + 255) / 2, about
        // 128.
        int pixel = insert.Apply(photo).getPixel(35, 35);
        assertEquals(255, Color.red(pixel), 2);
        assertEquals(128, Color.green(pixel), 2);
    }
}
