package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import daltevel.app.com.makeupeditor.util.MyPath;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShapeTest {

    @Test
    public void everyShapeIsDrawnInsideItsBox() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888));
        RectF box = new RectF(9.9f, 9.9f, 110.1f, 90.1f);
        for (ShapeType type : ShapeType.values()) {
            Path path = ShapeProvider.GetPath(type, 10, 10, 100, 80, false, false);
            if (path == null) continue;
            canvas.drawPath(path, new Paint());
            assertTrue(type.name(), box.contains(MyPath.computeBounds(path)));
        }
    }
}
