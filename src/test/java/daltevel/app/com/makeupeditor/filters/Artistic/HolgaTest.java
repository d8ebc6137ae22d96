/*
 * Checks the Holga filters pixel by pixel on a 40 x 30 Editor.photo. One test reads the Right
 * variant's output at two points. The other checks that each Left variant, run on a mirrored photo
 * and mirrored back, equals its Right variant. Both tests turn boolPar[0] off before Apply.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import daltevel.app.com.makeupeditor.activity.Editor;
import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HolgaTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh photo.
     */
    private final Bitmap photo = Editor.photo(40, 30);

    @Test
    public void rightDrawsAShiftedRedderCopyOverABlueHalvedPhoto() {
        Holga holga = new Holga(EffectType.Holga1Right);
        holga.boolPar[0].value = false;
        Bitmap out = holga.Apply(photo);

        assertEquals(40, out.getWidth());
        // left of the 30 % (12 px) shift: the photo (31, 42, 100) with blue halved
        assertEquals(Color.rgb(31, 42, 50), out.getPixel(5, 5));
        // at x 20: photo (8, 5) with red halved and blue raised (26, 42, 138), at the row's
        // alpha 8 / 39, over the photo (20, 5) with blue halved (127, 42, 50)
        assertEquals(Color.rgb(106, 42, 68), out.getPixel(20, 5));
    }

    @Test
    public void leftIsTheMirrorImageOfRight() {
        Bitmap mirror = MainActivity.flipHorizontally(photo);
        EffectType[][] pairs = {{EffectType.Holga1Right, EffectType.Holga1Left}, {EffectType.Holga2Right, EffectType.Holga2Left}};

        for (EffectType[] pair : pairs) {
            Filter right = Filter.GetFilter(pair[0], 0, photo);
            Filter left = Filter.GetFilter(pair[1], 0, photo);
            // GetFilter gives the Left variant the Right variant's first parameter negated, so the
            // shift goes the other way.
            assertEquals(-right.intPar[0].getValue(), left.intPar[0].getValue());
            right.boolPar[0].value = false;
            left.boolPar[0].value = false;
            assertTrue(pair[1].name(), MainActivity.flipHorizontally(left.Apply(mirror)).sameAs(right.Apply(photo)));
        }
    }
}
