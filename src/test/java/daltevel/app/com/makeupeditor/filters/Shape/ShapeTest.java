/*
 * Checks that every ShapeProvider path stays inside the box it is given. It also checks which
 * SpeechBubble and Shape values ratioParameters rescales for a new working size, and that a curved
 * tail ends at its point inside the canvas.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import daltevel.app.com.makeupeditor.filters.Filter.EffectType;
import daltevel.app.com.makeupeditor.util.MyPath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShapeTest {

    @Test
    public void everyShapeIsDrawnInsideItsBox() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888));
        // The box of 10, 10, 100×80 ends at 110, 90. A margin of 0.1 px allows for float bounds.
        RectF box = new RectF(9.9f, 9.9f, 110.1f, 90.1f);
        for (ShapeType type : ShapeType.values()) {
            Path path = ShapeProvider.GetPath(type, 10, 10, 100, 80, false, false);
            // Types with no path are skipped.
            if (path == null) continue;
            // Each path is also drawn on a canvas, so every one goes through Canvas.drawPath.
            canvas.drawPath(path, new Paint());
            assertTrue(type.name(), box.contains(MyPath.computeBounds(path)));
        }
    }

    @Test
    public void aNewWorkingSizeScalesTheSizesButNotTheAngleNorTheTailWidth() {
        Shape shape = new Shape(EffectType.Shape1, null);
        shape.setAngle(30);
        shape.ratioParameters(2000, 2000);
        // At a working size of 2000×2000 the size comes out as 600, while the angle of 30 is left
        // unchanged.
        assertEquals(600, shape.getSize());
        assertEquals(30, shape.getAngle());

        SpeechBubble bubble = new SpeechBubble(RuntimeEnvironment.getApplication(), EffectType.SpeechBubble, null);
        bubble.ratioParameters(2000, 2000);
        // The tail width stays 3 after rescaling.
        assertEquals(3, bubble.intPar[13].getValue()); // in twentieths of the bubble
    }

    @Test
    public void aCurvedTailReachesItsPointAndStaysNearTheBubble() {
        SpeechBubble bubble = new SpeechBubble(RuntimeEnvironment.getApplication(), EffectType.SpeechBubble, null);
        bubble.setCategory(1); // an oval of 400 x 240, its tail's point 240 px below the centre
        RectF bounds = MyPath.computeBounds(bubble.getPath(500, 500, 1, false));
        // The centre is at 500, 500 and the point is 240 below it, so the bottom lies within 1 px
        // of 740.
        assertEquals(740, bounds.bottom, 1);
        assertTrue(bounds.toString(), new RectF(0, 0, 1000, 1000).contains(bounds));
    }
}
