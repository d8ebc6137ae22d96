/*
 * Runs the drawing tools along fixed points on a generated 80×60 photo. It checks colours with
 * FilterTest.assertColor against a half-opacity blend of each tool's default colour over the
 * photo. It also checks that pixels off the stroke, outside a fill's shape or on a polyline's open
 * side keep the photo's colour.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import daltevel.app.com.makeupeditor.activity.Editor;
import daltevel.app.com.makeupeditor.filters.Filter;
import static daltevel.app.com.makeupeditor.filters.FilterTest.assertColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private final Bitmap photo = Editor.photo(80, 60);

    /** c at half opacity over the photo's pixel x, y */
    private int half(int c, int x, int y) {
        int p = photo.getPixel(x, y);
        // Averaging each channel of c with the photo's pixel gives the expected blend, which is
        // fully opaque.
        return Color.rgb((Color.red(c) + Color.red(p)) / 2, (Color.green(c) + Color.green(p)) / 2, (Color.blue(c) + Color.blue(p)) / 2);
    }

    private static LineBase stroke(LineBase tool) {
        tool.addPencil();
        // The pencil passes through 10, 30, then 40, 30, then 70, 30.
        for (int x = 10; x <= 70; x += 30) tool.setPencilPoint(new PointF(x, 30));
        return tool;
    }

    @Test
    public void toolsPaintAlongTheirPointsAndFillsCover() {
        // black at half opacity, 10 px wide
        Bitmap brush = stroke(new Brush(photo)).Apply(photo);
        assertColor(half(Color.BLACK, 40, 33), brush.getPixel(40, 33));
        // At 10 px wide, the stroke reaches 40, 33 but not 40, 40.
        assertEquals(photo.getPixel(40, 40), brush.getPixel(40, 40));
        // The eraser clears the pixels under its stroke to transparent.
        assertEquals(Color.TRANSPARENT, stroke(new Eraser(photo)).Apply(photo).getPixel(40, 33));
        LineBase effect = stroke(new Effectbrush(photo, Filter.EffectType.Effectbrush)); // paints its effect image
        // The effect image is white, so the painted stroke shows white at half opacity.
        effect.effectImg = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        effect.effectImg.eraseColor(Color.WHITE);
        assertColor(half(Color.WHITE, 40, 33), effect.Apply(photo).getPixel(40, 33));
        // ImageFill covers the whole image, down to the corner at 5, 55.
        assertColor(half(Color.WHITE, 5, 55), new ImageFill().Apply(photo).getPixel(5, 55));
        Bitmap round = new RoundCorner(Filter.EffectType.RoundCorner).Apply(photo), circle = new RoundCorner(Filter.EffectType.Circle).Apply(photo);
        assertEquals(Color.TRANSPARENT, round.getPixel(1, 1));
        // On an 80×60 photo, a circle of diameter 60 spans x 10 to 70, so 8, 30 is outside and 40,
        // 5 inside.
        assertEquals(Color.TRANSPARENT, circle.getPixel(8, 30));
        assertEquals(photo.getPixel(40, 5), circle.getPixel(40, 5));
        Line line = new Line(photo);
        line.addLine();
        line.setLine(new PointF(10, 10), new PointF(70, 50));
        Bitmap l = line.Apply(photo);
        // The line from 10, 10 to 70, 50 passes through its midpoint, 40, 30.
        assertColor(half(Color.BLACK, 40, 30), l.getPixel(40, 30));
        // a closed, white filled triangle and an open polyline through the same points
        LineBase[] tools = {new Polygon(photo), new Polyline(photo)};
        for (LineBase tool : tools)
            for (PointF p : new PointF[]{new PointF(10, 10), new PointF(70, 10), new PointF(40, 50)}) tool.addPolyline(p);
        Bitmap polygon = tools[0].Apply(photo), polyline = tools[1].Apply(photo);
        assertColor(half(Color.WHITE, 40, 25), polygon.getPixel(40, 25));
        assertEquals(photo.getPixel(25, 30), polyline.getPixel(25, 30));
        // At y 30, the closing side from 40, 50 to 10, 10 would pass x 25, and the side from 70,
        // 10 to 40, 50 passes x 55. The polyline draws only the second.
        assertNotEquals(photo.getPixel(55, 30), polyline.getPixel(55, 30));
    }
}
