/*
 * Builds Android Path outlines for a catalogue of ShapeType values placed in a bounding box, and
 * offers predicates that sort those types (antialiasing, pattern versus shape, rounded rectangle).
 * GetPath(ShapeType, ...) returns a ready Path for a few types, null for Pacman and rounded
 * rectangles, and for the rest asks GetShape for a vertex array in box coordinates, joins it with
 * straight lines, closes it and passes it to MyPath.Flip. GetShape computes each vertex as a
 * fraction of width and height and, when Rotate allows it, turns the vertices about the box
 * center; GetRectangle applies the same Rotate test to fit a rectangle around rotated points. The
 * other GetPath family copies an existing Path, then mirrors, scales, shifts into the box and
 * rotates it, in that order. All members are static and share no state.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.MyPath;

/**
 * Stateless helper: every member is static, so callers use it without an instance and calls can be
 * made in any order.
 */
public class ShapeProvider {

    /**
     * Returns false for Rectangle, the four spirals, Cross1, Cross4, Cross5, Squares3 and Block1
     * to Block10, and true for every other value, including types that have no polygon at all.
     * Checked case by case, the GetShape outline of each excluded type uses only horizontal and
     * vertical edges.
     */
    public static boolean getAntialias(ShapeType shapeType) {
        return shapeType != ShapeType.Rectangle
                && shapeType != ShapeType.Spiral1
                && shapeType != ShapeType.Spiral2
                && shapeType != ShapeType.Spiral3
                && shapeType != ShapeType.Spiral4
                && shapeType != ShapeType.Cross1
                && shapeType != ShapeType.Cross4
                && shapeType != ShapeType.Cross5
                && shapeType != ShapeType.Squares3
                && shapeType != ShapeType.Block1
                && shapeType != ShapeType.Block2
                && shapeType != ShapeType.Block3
                && shapeType != ShapeType.Block4
                && shapeType != ShapeType.Block5
                && shapeType != ShapeType.Block6
                && shapeType != ShapeType.Block7
                && shapeType != ShapeType.Block8
                && shapeType != ShapeType.Block9
                && shapeType != ShapeType.Block10;
    }

    /**
     * Returns false for the pattern-like types listed (concentric and inside circles, pies, rays,
     * circle sets, squares sets 1 and 2, stripes) and true otherwise, including for types GetShape
     * has no case for. Circles1 is reported false here even though GetPath draws an oval for it;
     * Squares3 is not listed and so counts as a shape.
     */
    public static boolean IsShape(ShapeType shapeType) {
        return shapeType != ShapeType.AcentricCircles
                && shapeType != ShapeType.InsideCircles1
                && shapeType != ShapeType.InsideCircles2
                && shapeType != ShapeType.Pie1
                && shapeType != ShapeType.Pie2
                && shapeType != ShapeType.Rays1
                && shapeType != ShapeType.Rays2
                && shapeType != ShapeType.Rays3
                && shapeType != ShapeType.Rays4
                && shapeType != ShapeType.Circles1
                && shapeType != ShapeType.Circles2
                && shapeType != ShapeType.Circles3
                && shapeType != ShapeType.JamesBond
                && shapeType != ShapeType.InsideSquares
                && shapeType != ShapeType.Squares1
                && shapeType != ShapeType.Squares2
                && shapeType != ShapeType.Stripes1
                && shapeType != ShapeType.Stripes2;
    }

    /**
     * Exactly six types qualify. GetPath(ShapeType, ...) returns null for each of them, so their
     * outline has to be built elsewhere, with GetRoundedRectangleRadius giving the corner radius.
     */
    public static boolean IsRoundedRectangle(ShapeType shapeType) {
        return shapeType == ShapeType.Capsule || shapeType == ShapeType.RoundedRectangle1 || shapeType == ShapeType.RoundedRectangle2 ||
                shapeType == ShapeType.RoundedRectangle3 ||
                shapeType == ShapeType.RoundedRectangle4 || shapeType == ShapeType.RoundedRectangle5;
    }

    /**
     * Forwards the Rect's integer width and height, widened to float, to the overload below.
     */
    public static float GetRoundedRectangleRadius(ShapeType shapeType, Rect rect) {
        return GetRoundedRectangleRadius(shapeType, rect.width(), rect.height());
    }

    /**
     * Starts from half the shorter side and scales it by k/6, where k runs from 6 for Capsule down
     * to 1 for RoundedRectangle5. Example: a 120 by 60 box gives 30; RoundedRectangle2 scales it
     * by 4/6 to 20, RoundedRectangle5 to 5, and Capsule keeps 30. Because two Capsule radii add up
     * to the short side, the arcs on that side meet with no straight edge between them.
     */
    public static float GetRoundedRectangleRadius(ShapeType shapeType, float width, float height) {
        float radius = Math.min(width, height) / 2.0f;

        // The branches are mutually exclusive, so at most one scaling runs; a zero or negative
        // side carries straight through to a zero or negative radius.
        if (shapeType == ShapeType.Capsule)
            radius = radius * 6 / 6.0f;
        else if (shapeType == ShapeType.RoundedRectangle1)
            radius = radius * 5 / 6.0f;
        else if (shapeType == ShapeType.RoundedRectangle2)
            radius = radius * 4 / 6.0f;
        else if (shapeType == ShapeType.RoundedRectangle3)
            radius = radius * 3 / 6.0f;
        else if (shapeType == ShapeType.RoundedRectangle4)
            radius = radius * 2 / 6.0f;
        else if (shapeType == ShapeType.RoundedRectangle5)
            radius = radius * 1 / 6.0f;

        // A type outside the six gets the unscaled half of the shorter side instead of an error.
        return radius;
    }

    /**
     * x and y are the top-left corner and width and height the box size; flipH and flipV mirror
     * the result. The result can be null: for Pacman, rounded rectangles, and any type GetShape
     * returns no points for.
     */
    public static Path GetPath(ShapeType shapeType, float x, float y, float width, float height, boolean flipH, boolean flipV) {
        // The heart comes from stored path data parsed by MyPath.ParsePath, placed by the box
        // center (x + width / 2, y + height / 2) rather than by the corner. The flip flags go to
        // the parser here, not to MyPath.Flip.
        if (shapeType == ShapeType.Heart) {
            return MyPath.ParsePath(new PathData(
                            "3040|5248|2892|5206|2475|4874|1787|4255|1035|3583|553|3062|341|2692|113|2309|0|1937|0|1576|0|1260|86|977|259|727|418|492|640|310|927|179|1189|60|1456|0|1727|0|2356|0|2793|259|3040|777|3288|259|3725|0|4353|0|4625|0|4892|60|5154|179|5441|310|5663|492|5821|727|5994|977|6081|1260|6081|1576|6081|1937|5971|2307|5751|2686|5531|3065|5048|3591|4301|4262|3604|4891|3184|5220|3040|5248",
                            "033333333333333333333333333333333333333333|n163"),
                    x + width / 2, y + height / 2, width, height, flipH, flipV, false);
        }

        // Circles1 and Ellipse both give the oval inscribed in the box and Rectangle gives the box
        // itself, all clockwise. These returns skip MyPath.Flip; an oval or rectangle filling its
        // own box is mirror-symmetric, so a flip would change nothing.
        if (shapeType == ShapeType.Circles1) {
            Path path = new Path();
            path.addOval(new RectF(x, y, x + width, y + height), Path.Direction.CW);
            return path;
        } else if (shapeType == ShapeType.Rectangle) {
            Path path = new Path();
            path.addRect(x, y, x + width, y + height, Path.Direction.CW);
            return path;
        } else if (shapeType == ShapeType.Ellipse) {
            Path path = new Path();
            path.addOval(new RectF(x, y, x + width, y + height), Path.Direction.CW);
            return path;
        } else if (shapeType == ShapeType.Pacman ||
                IsRoundedRectangle(shapeType))
            return null;
        else {
            // Pacman and the rounded rectangles have already returned null above, so only polygon
            // types reach this point. GetShape is called with angle 0, so Rotate is false and its
            // rotation step never runs from here; types GetShape has no case for come back as
            // null.
            PointF[] points = GetShape(shapeType, x, y, width, height, 0);

            // Stays null when GetShape gave no points or a single point, and the method then
            // returns null.
            Path path = null;

            // at least two points are needed to draw a line
            if (points != null &&
                    points.length >= 2) {
                path = new Path();
                // Nonzero winding rule: an area the outline circles more than once in the same
                // direction stays filled instead of alternating as with even-odd. This matters for
                // outlines that cross themselves or revisit a point, such as SandGlass, Cross6,
                // Cross7, Cross8 and Squares3.
                path.setFillType(Path.FillType.WINDING);
                Log.e("points[0]==null", "" + (points[0] == null));
                // The array order is the drawing order: the first vertex starts the contour and
                // each later vertex adds a straight edge. A shape listed in GetShape has to keep
                // its vertices in outline order, or the edges cross.
                path.moveTo(points[0].x, points[0].y);

                for (int i = 1; i < points.length; i++)
                    path.lineTo(points[i].x, points[i].y);

                // A two-point result such as Bezier1 stays an open single segment; three or more
                // points are closed back to the first vertex.
                if (points.length > 2)
                    path.close();

                // Mirroring is applied to the finished polygon, after the fill type and closing
                // are set.
                MyPath.Flip(path, flipH, flipV);
            }

            return path;
        }
    }

    /**
     * Returns the polygon vertices in absolute coordinates for the given box, or null for a type
     * with no case below. angle is in degrees; when Rotate(shapeType, angle) is true, every vertex
     * is turned about the box center. Each call allocates new PointF objects, so callers may keep
     * or mutate the array.
     */
    private static PointF[] GetShape(ShapeType shapeType, float x, float y, float w, float h, double angle) {
        float w2 = w / 2.0f;
        float w3 = w / 3.0f;
        float w4 = w / 4.0f;
        // w34 is three quarters of the width, not w/34: for w = 100, w2 = 50, w3 = 33.3, w4 = 25
        // and w34 = 75. The h values follow the same pattern for height.
        float w34 = w - w4;

        float h2 = h / 2.0f;
        float h3 = h / 3.0f;
        float h4 = h / 4.0f;
        float h34 = h - h4;

        // Degrees to radians; 90 becomes π/2. Only the rotation step at the end uses it.
        double angleRad = Math.PI * angle / 180.0;
        PointF[] points;

        switch (shapeType) {
            // Laid out on a 48 by 48 grid scaled to the box; for w = 96, unitW = 2, so points[5]
            // sits at x + 86. The outline has a handle at the top between 17 and 30 units, a lid
            // band from 3 to 10 units high spanning 4 to 43 units, and a body from 8 to 39 units
            // that narrows by 2 units on each side over its last 2 units to the bottom edge.
            case Bin: {
                float unitW = w / 48.0f;
                float unitH = h / 48.0f;

                points = new PointF[14];
                points[0] = new PointF(x + 4 * unitW, y + 3 * unitH);
                points[1] = new PointF(x + 14 * unitW, y + 3 * unitH);
                points[2] = new PointF(x + 17 * unitW, y);
                points[3] = new PointF(x + 30 * unitW, y);
                points[4] = new PointF(x + 33 * unitW, y + 3 * unitH);
                points[5] = new PointF(x + 43 * unitW, y + 3 * unitH);
                points[6] = new PointF(x + 43 * unitW, y + 10 * unitH);
                points[7] = new PointF(x + 39 * unitW, y + 10 * unitH);
                points[8] = new PointF(x + 39 * unitW, y + 46 * unitH);
                points[9] = new PointF(x + 37 * unitW, y + h);
                points[10] = new PointF(x + 10 * unitW, y + h);
                points[11] = new PointF(x + 8 * unitW, y + 46 * unitH);
                points[12] = new PointF(x + 8 * unitW, y + 10 * unitH);
                points[13] = new PointF(x + 4 * unitW, y + 10 * unitH);
                break;
            }


            // The shaft spans the middle half of the height (h4 to h34) over the left half, and
            // the head is a triangle from w2 to the tip at (w, h2). For h = 80, the shaft runs
            // from y + 20 to y + 60.
            case ArrowRight:
                points = new PointF[7];
                points[0] = new PointF(x, y + h4);
                points[1] = new PointF(x + w2, y + h4);
                points[2] = new PointF(x + w2, y);
                points[3] = new PointF(x + w, y + h2);
                points[4] = new PointF(x + w2, y + h);
                points[5] = new PointF(x + w2, y + h34);
                points[6] = new PointF(x, y + h34);
                break;


            // Horizontal mirror of ArrowRight: the shaft fills the right half and the tip is at
            // (x, h2).
            case ArrowLeft:
                points = new PointF[7];
                points[0] = new PointF(x + w, y + h4);
                points[1] = new PointF(x + w2, y + h4);
                points[2] = new PointF(x + w2, y);
                points[3] = new PointF(x, y + h2);
                points[4] = new PointF(x + w2, y + h);
                points[5] = new PointF(x + w2, y + h34);
                points[6] = new PointF(x + w, y + h34);
                break;


            // ArrowRight turned to point up: the shaft spans w4 to w34 across the lower half, and
            // the tip is at the top center.
            case ArrowUp:
                points = new PointF[7];
                points[0] = new PointF(x + w4, y + h);
                points[1] = new PointF(x + w4, y + h2);
                points[2] = new PointF(x + 0, y + h2);
                points[3] = new PointF(x + w2, y + 0);
                points[4] = new PointF(x + w, y + h2);
                points[5] = new PointF(x + w34, y + h2);
                points[6] = new PointF(x + w34, y + h);
                break;


            // ArrowUp reversed so the tip sits at the bottom center; the vertices run the opposite
            // way round.
            case ArrowDown:
                points = new PointF[7];
                points[0] = new PointF(x + w34, y);
                points[1] = new PointF(x + w34, y + h2);
                points[2] = new PointF(x + w, y + h2);
                points[3] = new PointF(x + w2, y + h);
                points[4] = new PointF(x + 0, y + h2);
                points[5] = new PointF(x + w4, y + h2);
                points[6] = new PointF(x + w4, y);
                break;

            // Two heads, each one quarter of the width deep, joined by a shaft spanning h4 to h34;
            // the tips touch the left and right edges at mid-height.
            case ArrowRightLeft:
                points = new PointF[10];
                points[0] = new PointF(x + 0, y + h2);
                points[1] = new PointF(x + w4, y + 0);
                points[2] = new PointF(x + w4, y + h4);
                points[3] = new PointF(x + w34, y + h4);
                points[4] = new PointF(x + w34, y + 0);
                points[5] = new PointF(x + w, y + h2);
                points[6] = new PointF(x + w34, y + h);
                points[7] = new PointF(x + w34, y + h34);
                points[8] = new PointF(x + w4, y + h34);
                points[9] = new PointF(x + w4, y + h);
                break;


            // Vertical version of ArrowRightLeft: the heads are a quarter of the height deep and
            // the shaft spans w4 to w34.
            case ArrowUpDown:
                points = new PointF[10];
                points[0] = new PointF(x + w2, y + 0);
                points[1] = new PointF(x + w, y + h4);
                points[2] = new PointF(x + w34, y + h4);
                points[3] = new PointF(x + w34, y + h34);
                points[4] = new PointF(x + w, y + h34);
                points[5] = new PointF(x + w2, y + h);
                points[6] = new PointF(x + 0, y + h34);
                points[7] = new PointF(x + w4, y + h34);
                points[8] = new PointF(x + w4, y + h4);
                points[9] = new PointF(x + 0, y + h4);
                break;

            // Four arrows on a fifths and tenths grid, traced clockwise from the top tip. Each
            // shaft is 2/5 to 3/5 wide, each head reaches from 3/10 to 7/10 across, and each tip
            // touches the middle of its box edge. For w = 100, the top head's base runs from x +
            // 30 to x + 70 at y + h/5.
            case ArrowQuad: {
                points = new PointF[24];
                float w3_5 = w * 3.0f / 5.0f;
                float w4_5 = 4.0f * w / 5.0f;
                float h3_10 = h * 3.0f / 10.0f;
                float h3_5 = h * 3.0f / 5.0f;
                float h7_10 = h * 7.0f / 10.0f;
                float h4_5 = 4.0f * h / 5.0f;
                float w1_5 = w / 5.0f;
                float w2_5 = w * 2.0f / 5.0f;
                float w3_10 = w * 3.0f / 10.0f;

                points[0] = new PointF(x + w2, y + 0);
                points[1] = new PointF(x + w * 7f / 10, y + h / 5f);
                points[2] = new PointF(x + w3_5, y + h / 5f);
                points[3] = new PointF(x + w3_5, y + 2f * h / 5);
                points[4] = new PointF(x + w4_5, y + 2f * h / 5);
                points[5] = new PointF(x + w4_5, y + h3_10);
                points[6] = new PointF(x + w, y + h2);
                points[7] = new PointF(x + w4_5, y + h7_10);
                points[8] = new PointF(x + w4_5, y + h3_5);
                points[9] = new PointF(x + w3_5, y + h3_5);
                points[10] = new PointF(x + w3_5, y + h4_5);
                points[11] = new PointF(x + w * 7f / 10f, y + h4_5);
                points[12] = new PointF(x + w2, y + h);
                points[13] = new PointF(x + w3_10, y + h4_5);
                points[14] = new PointF(x + w2_5, y + h4_5);
                points[15] = new PointF(x + w2_5, y + h3_5);
                points[16] = new PointF(x + w1_5, y + h3_5);
                points[17] = new PointF(x + w1_5, y + h7_10);
                points[18] = new PointF(x + 0, y + h2);
                points[19] = new PointF(x + w1_5, y + h3_10);
                points[20] = new PointF(x + w1_5, y + 2f * h / 5);
                points[21] = new PointF(x + w2_5, y + 2f * h / 5);
                points[22] = new PointF(x + w2_5, y + h / 5f);
                points[23] = new PointF(x + w3_10, y + h / 5f);
                break;
            }


            // ArrowRight plus an eighth vertex at (w4, h2), which cuts a V notch a quarter of the
            // width deep into the tail.
            case ArrowNotched:
                points = new PointF[8];
                points[0] = new PointF(x, y + h4);
                points[1] = new PointF(x + w2, y + h4);
                points[2] = new PointF(x + w2, y);
                points[3] = new PointF(x + w, y + h2);
                points[4] = new PointF(x + w2, y + h);
                points[5] = new PointF(x + w2, y + h34);
                points[6] = new PointF(x, y + h34);
                points[7] = new PointF(x + w4, y + h2);
                break;


            // A rectangle whose right end becomes a point starting at three quarters of the width.
            case ArrowPentagon:
                points = new PointF[5];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w34, y);
                points[2] = new PointF(x + w, y + h2);
                points[3] = new PointF(x + w34, y + h);
                points[4] = new PointF(x, y + h);
                break;


            // ArrowPentagon with a notch at (w4, h2) the same depth as the point, so chevrons
            // placed side by side nest into each other.
            case ArrowChevron:
                points = new PointF[6];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w34, y);
                points[2] = new PointF(x + w, y + h2);
                points[3] = new PointF(x + w34, y + h);
                points[4] = new PointF(x, y + h);
                points[5] = new PointF(x + w4, y + h2);
                break;


            // A full rectangle with V notches a quarter of the width deep cut into both ends at
            // mid-height.
            case Banner1:
                points = new PointF[6];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x + w34, y + h2);
                points[3] = new PointF(x + w, y + h);
                points[4] = new PointF(x, y + h);
                points[5] = new PointF(x + w4, y + h2);
                break;


            // Same as Banner1 with shallower notches, one eighth of the width deep.
            case Banner2:
                points = new PointF[6];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x + w * 7f / 8f, y + h2);
                points[3] = new PointF(x + w, y + h);
                points[4] = new PointF(x, y + h);
                points[5] = new PointF(x + w / 8f, y + h2);
                break;


            // Despite the Bezier names, GetPath joins these points with straight lineTo edges.
            // With two points, this one is a single diagonal from bottom-left to top-right and is
            // left open.
            case Bezier1:
                points = new PointF[2];
                points[0] = new PointF(x, y + h);
                points[1] = new PointF(x + w, y);
                break;


            // A step: bottom-left, across to the middle, up, then to the top-right. GetPath closes
            // it with a diagonal back to the start.
            case Bezier2:
                points = new PointF[4];
                points[0] = new PointF(x, y + h);
                points[1] = new PointF(x + w2, y + h);
                points[2] = new PointF(x + w2, y);
                points[3] = new PointF(x + w, y);
                break;


            // A bevelled corner: up the left edge to mid-height, diagonally to the top center,
            // then to the top-right.
            case Bezier3:
                points = new PointF[4];
                points[0] = new PointF(x, y + h);
                points[1] = new PointF(x, y + h2);
                points[2] = new PointF(x + w2, y);
                points[3] = new PointF(x + w, y);
                break;


            // Three sides of the box, an upturned U whose open bottom edge is closed back to the
            // start by GetPath.
            case Bezier4:
                points = new PointF[4];
                points[0] = new PointF(x, y + h);
                points[1] = new PointF(x, y);
                points[2] = new PointF(x + w, y);
                points[3] = new PointF(x + w, y + h);
                break;


            // Like Bezier4 but with the top-left corner cut diagonally from (0, h2) to (w2, 0).
            case Bezier5:
                points = new PointF[5];
                points[0] = new PointF(x, y + h);
                points[1] = new PointF(x, y + h2);
                points[2] = new PointF(x + w2, y);
                points[3] = new PointF(x + w, y);
                points[4] = new PointF(x + w, y + h);
                break;


            // The same outline as Bezier4 with extra collinear vertices at mid-height on both
            // sides.
            case Bezier6:
                points = new PointF[6];
                points[0] = new PointF(x, y + h);
                points[1] = new PointF(x, y + h2);
                points[2] = new PointF(x, y);
                points[3] = new PointF(x + w, y);
                points[4] = new PointF(x + w, y + h2);
                points[5] = new PointF(x + w, y + h);
                break;


            // An arch: from the bottom corners inward to 3/8 and 5/8 of the width at three
            // quarters height, then up to a flat top spanning w4 to w34.
            case Bezier7:
                points = new PointF[7];
                points[0] = new PointF(x, y + h);
                points[1] = new PointF(x + w * 3f / 8f, y + h * 3f / 4f);
                points[2] = new PointF(x + w4, y);
                points[3] = new PointF(x + w2, y);
                points[4] = new PointF(x + w34, y);
                points[5] = new PointF(x + w * 5f / 8f, y + h * 3f / 4f);
                points[6] = new PointF(x + w, y + h);
                break;


            // A band whose top and bottom edges zigzag: the top runs h4, 0, 3h/8, h/8 across the
            // width and the bottom runs 7h/8, 5h/8, h, 6h/8 back.
            case Bezier8:
                points = new PointF[8];
                points[0] = new PointF(x, y + h4);
                points[1] = new PointF(x + w4, y);
                points[2] = new PointF(x + w34, y + 3f * h / 8f);
                points[3] = new PointF(x + w, y + h / 8f);
                points[4] = new PointF(x + w, y + h * 6f / 8f);
                points[5] = new PointF(x + w34, y + h);
                points[6] = new PointF(x + w4, y + h * 5f / 8f);
                points[7] = new PointF(x, y + h * 7f / 8f);
                break;


            // An X-shaped outline: the top and bottom edges dip a fifth of the height toward the
            // center between 2/5 and 3/5 of the width, and the sides pinch in to w4 and w34 at
            // mid-height.
            case XFactor:
                points = new PointF[12];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + 2f * w / 5f, y);
                points[2] = new PointF(x + w2, y + h / 5f);
                points[3] = new PointF(x + 3f * w / 5f, y);
                points[4] = new PointF(x + w, y);
                points[5] = new PointF(x + w34, y + h2);
                points[6] = new PointF(x + w, y + h);
                points[7] = new PointF(x + 3f * w / 5f, y + h);
                points[8] = new PointF(x + w2, y + 4f * h / 5f);
                points[9] = new PointF(x + 2f * w / 5f, y + h);
                points[10] = new PointF(x, y + h);
                points[11] = new PointF(x + w4, y + h2);
                break;


            // A star of n parallel-sided arms around a regular n-gon hub. The hub radius is
            // min(w4, h4), and the branches below resize the hub by reassigning w4 and h4. The
            // rotation step after the switch reads only w2 and h2, so these overrides affect this
            // case alone.
            case BlockCross6_1:
            case BlockCross6_2:
            case BlockCross8_1:
            case BlockCross8_2:
            case BlockCross16_1:
            case BlockCross16_2:
            case BlockCross24_1:
            case BlockCross24_2:
            case BlockCross32_1:
            case BlockCross32_2: {
                int n;

                if (shapeType == ShapeType.BlockCross6_1) {
                    n = 6;
                } else if (shapeType == ShapeType.BlockCross6_2) {
                    n = 6;
                    w4 = w / 5.0f;
                    h4 = h / 5.0f;
                } else if (shapeType == ShapeType.BlockCross8_1) {
                    n = 8;
                } else if (shapeType == ShapeType.BlockCross8_2) {
                    n = 8;
                    w4 = w / 5.0f;
                    h4 = h / 5.0f;
                } else if (shapeType == ShapeType.BlockCross16_1) {
                    n = 16;
                    w4 = w3;
                    h4 = h3;
                } else if (shapeType == ShapeType.BlockCross16_2) {
                    n = 16;
                } else if (shapeType == ShapeType.BlockCross24_1) {
                    n = 24;
                } else if (shapeType == ShapeType.BlockCross24_2) {
                    n = 24;
                    w4 = w / 8.0f;
                    h4 = h / 8.0f;
                } else if (shapeType == ShapeType.BlockCross32_1) {
                    n = 32;
                } else if (shapeType == ShapeType.BlockCross32_2) {
                    n = 32;
                    w4 = w / 8.0f;
                    h4 = h / 8.0f;
                } else {
                    n = 8;
                }

                // Three vertices per arm: a hub vertex, then the two outer corners of the arm that
                // follows it.
                points = new PointF[n * 3];
                // Half the angle between neighbouring hub vertices; each arm's center line
                // (spokeAngle) lies this far past its hub vertex.
                float halfStep = (float) Math.PI / n;
                // Arm length after the hub, limited by the tighter axis so the arms stay inside
                // the box. With w = h = 100 and BlockCross8_1, w4 = 25 gives armLength = 25 and
                // innerRadius = 25.
                float armLength = Math.min(w2 - w4, h2 - h4);
                float innerRadius = Math.min(w4, h4);
                // In a frame aligned with the arm, the hub vertex sits innerX along the arm and
                // innerY across it, so innerY is the half-width of the arm. For n = 8 and radius
                // 25: innerX ≈ 23.10, innerY ≈ 9.57.
                float innerX = (float) Math.cos(halfStep) * innerRadius;
                float innerY = (float) Math.sin(halfStep) * innerRadius;
                // The outer corners keep the same sideways offset innerY and move armLength
                // farther out (≈ 48.10 in the example), so the arm's sides run parallel to its
                // center line.
                float outerX = innerX + armLength;
                // Used as the distance from the center to an outer corner. acos(outerX /
                // outerRadius) below needs outerRadius to be at least outerX, or the angle becomes
                // NaN.
                float outerRadius = MyMath.Pythagoras(outerX, innerY);
                // The angle between the arm's center line and the line to each outer corner; the
                // corners are placed at spokeAngle ± cornerAngle.
                float cornerAngle = (float) Math.acos(outerX / outerRadius);

                for (int i = 0; i < n; ++i) {
                    float stepAngle = i * 2 * (float) Math.PI / n;
                    float cx = x + w2;
                    float cy = y + h2;
                    float spokeAngle = stepAngle + halfStep;
                    // Hub vertex i sits at angle 2πi/n on a circle of innerRadius. Because the hub
                    // is a circle while w2 and h2 can differ, the figure does not stretch with a
                    // non-square box.
                    points[i * 3] = new PointF((float) Math.cos(stepAngle) * innerRadius + cx, (float) Math.sin(stepAngle) * innerRadius + cy);
                    points[i * 3 + 1] = new PointF((float) Math.cos(spokeAngle - cornerAngle) * outerRadius + cx, (float) Math.sin(spokeAngle - cornerAngle) * outerRadius + cy);
                    points[i * 3 + 2] = new PointF(cx + (float) Math.cos(spokeAngle + cornerAngle) * outerRadius, cy + (float) Math.sin(spokeAngle + cornerAngle) * outerRadius);
                }

                break;
            }


            // A plus sign on a thirds grid, traced clockwise from the top arm's left corner. For w
            // = 90, the vertical arm spans x + 30 to x + 60.
            case Cross1: {
                float left = x + w3;
                float right = x + w3 * 2.0f;
                float rightEdge = x + w;
                float top = y + h3;
                float bottom = y + h3 * 2.0f;
                float bottomEdge = y + h;

                points = new PointF[12];
                points[0] = new PointF(left, y);
                points[1] = new PointF(right, y);
                points[2] = new PointF(right, top);
                points[3] = new PointF(rightEdge, top);
                points[4] = new PointF(rightEdge, bottom);
                points[5] = new PointF(right, bottom);
                points[6] = new PointF(right, bottomEdge);
                points[7] = new PointF(left, bottomEdge);
                points[8] = new PointF(left, bottom);
                points[9] = new PointF(x, bottom);
                points[10] = new PointF(x, top);
                points[11] = new PointF(left, top);
                break;
            }


            // A plus whose arms are 3/8 to 5/8 wide and end in points that touch the middle of
            // each box edge; the shoulders of each point sit one eighth in from the edge.
            case Cross2: {
                float left = x + w * 3.0f / 8.0f;
                float right = x + w * 5.0f / 8.0f;
                float rightEdge = x + w;
                float top = y + 3.0f * h / 8.0f;
                float bottom = y + h * 5.0f / 8.0f;
                float bottomEdge = y + h;
                float w8 = w / 8.0f;
                float h8 = h / 8.0f;

                points = new PointF[16];
                points[0] = new PointF(left, y + h8);
                points[1] = new PointF(x + w2, y);
                points[2] = new PointF(right, y + h8);
                points[3] = new PointF(right, top);
                points[4] = new PointF(rightEdge - w8, top);
                points[5] = new PointF(rightEdge, y + h2);
                points[6] = new PointF(rightEdge - w8, bottom);
                points[7] = new PointF(right, bottom);
                points[8] = new PointF(right, bottomEdge - h8);
                points[9] = new PointF(x + w2, bottomEdge);
                points[10] = new PointF(left, bottomEdge - h8);
                points[11] = new PointF(left, bottom);
                points[12] = new PointF(x + w8, bottom);
                points[13] = new PointF(x, y + h2);
                points[14] = new PointF(x + w8, top);
                points[15] = new PointF(left, top);
                break;
            }


            // Four arms that flare outward from a narrow waist. Each arm is w4 to w34 wide at the
            // box edge, and the waist vertices sit w/16 and h/16 from the center, so the arms meet
            // around a w/8 by h/8 core.
            case Cross3: {
                float dw = w / 16.0f;
                float dh = h / 16.0f;

                points = new PointF[12];
                points[0] = new PointF(x + w4, y);
                points[1] = new PointF(x + w34, y);
                points[2] = new PointF(x + w2 + dw, y + h2 - dh);
                points[3] = new PointF(x + w, y + h4);
                points[4] = new PointF(x + w, y + h34);
                points[5] = new PointF(x + w2 + dw, y + h2 + dh);
                points[6] = new PointF(x + w34, y + h);
                points[7] = new PointF(x + w4, y + h);
                points[8] = new PointF(x + w2 - dw, y + h2 + dh);
                points[9] = new PointF(x, y + h34);
                points[10] = new PointF(x, y + h4);
                points[11] = new PointF(x + w2 - dw, y + h2 - dh);
                break;
            }


            // Both shapes use a 7 by 7 grid; with w = 70, each column is 10 wide.
            case Cross4:
            case Cross5: {
                float col_1 = w / 7.0f;
                float col_2 = w * 2.0f / 7.0f;
                float col_3 = w * 3.0f / 7.0f;
                float col_4 = w * 4.0f / 7.0f;
                float col_5 = w * 5.0f / 7.0f;
                float col_6 = w * 6.0f / 7.0f;

                float row_1 = h / 7.0f;
                float row_2 = h * 2.0f / 7.0f;
                float row_3 = h * 3.0f / 7.0f;
                float row_4 = h * 4.0f / 7.0f;
                float row_5 = h * 5.0f / 7.0f;
                float row_6 = h * 6.0f / 7.0f;

                // Cross4: a 3 by 3 cell center block (col_2 to col_5, row_2 to row_5) with four
                // one-cell necks, each ending in a crossbar three cells wide and one cell deep at
                // the box edge.
                if (shapeType == ShapeType.Cross4) {
                    points = new PointF[36];

                    points[0] = new PointF(x + col_2, y);
                    points[1] = new PointF(x + col_5, y);
                    points[2] = new PointF(x + col_5, y + row_1);
                    points[3] = new PointF(x + col_4, y + row_1);
                    points[4] = new PointF(x + col_4, y + row_2);
                    points[5] = new PointF(x + col_5, y + row_2);
                    points[6] = new PointF(x + col_5, y + row_3);
                    points[7] = new PointF(x + col_6, y + row_3);
                    points[8] = new PointF(x + col_6, y + row_2);
                    points[9] = new PointF(x + w, y + row_2);
                    points[10] = new PointF(x + w, y + row_5);
                    points[11] = new PointF(x + col_6, y + row_5);
                    points[12] = new PointF(x + col_6, y + row_4);
                    points[13] = new PointF(x + col_5, y + row_4);
                    points[14] = new PointF(x + col_5, y + row_5);
                    points[15] = new PointF(x + col_4, y + row_5);
                    points[16] = new PointF(x + col_4, y + row_6);
                    points[17] = new PointF(x + col_5, y + row_6);
                    points[18] = new PointF(x + col_5, y + h);
                    points[19] = new PointF(x + col_2, y + h);
                    points[20] = new PointF(x + col_2, y + row_6);
                    points[21] = new PointF(x + col_3, y + row_6);
                    points[22] = new PointF(x + col_3, y + row_5);
                    points[23] = new PointF(x + col_2, y + row_5);
                    points[24] = new PointF(x + col_2, y + row_4);
                    points[25] = new PointF(x + col_1, y + row_4);
                    points[26] = new PointF(x + col_1, y + row_5);
                    points[27] = new PointF(x, y + row_5);
                    points[28] = new PointF(x, y + row_2);
                    points[29] = new PointF(x + col_1, y + row_2);
                    points[30] = new PointF(x + col_1, y + row_3);
                    points[31] = new PointF(x + col_2, y + row_3);
                    points[32] = new PointF(x + col_2, y + row_2);
                    points[33] = new PointF(x + col_3, y + row_2);
                    points[34] = new PointF(x + col_3, y + row_1);
                    points[35] = new PointF(x + col_2, y + row_1);
                } else {
                    points = new PointF[28];

                    points[0] = new PointF(x + col_2, y);
                    points[1] = new PointF(x + col_5, y);
                    points[2] = new PointF(x + col_5, y + row_1);
                    points[3] = new PointF(x + col_4, y + row_1);
                    points[4] = new PointF(x + col_4, y + row_3);
                    points[5] = new PointF(x + col_6, y + row_3);
                    points[6] = new PointF(x + col_6, y + row_2);
                    points[7] = new PointF(x + w, y + row_2);
                    points[8] = new PointF(x + w, y + row_5);
                    points[9] = new PointF(x + col_6, y + row_5);
                    points[10] = new PointF(x + col_6, y + row_4);
                    points[11] = new PointF(x + col_4, y + row_4);
                    points[12] = new PointF(x + col_4, y + row_6);
                    points[13] = new PointF(x + col_5, y + row_6);
                    points[14] = new PointF(x + col_5, y + h);
                    points[15] = new PointF(x + col_2, y + h);
                    points[16] = new PointF(x + col_2, y + row_6);
                    points[17] = new PointF(x + col_3, y + row_6);
                    points[18] = new PointF(x + col_3, y + row_4);
                    points[19] = new PointF(x + col_1, y + row_4);
                    points[20] = new PointF(x + col_1, y + row_5);
                    points[21] = new PointF(x, y + row_5);
                    points[22] = new PointF(x, y + row_2);
                    points[23] = new PointF(x + col_1, y + row_2);
                    points[24] = new PointF(x + col_1, y + row_3);
                    points[25] = new PointF(x + col_3, y + row_3);
                    points[26] = new PointF(x + col_3, y + row_1);
                    points[27] = new PointF(x + col_2, y + row_1);
                }

                break;
            }


            // The vertices jump diagonally across the box in an order that crosses itself, so the
            // filled area depends on the WINDING rule set in GetPath.
            case Cross6:
                points = new PointF[8];
                points[0] = new PointF(x + w4, y);
                points[1] = new PointF(x + w34, y);
                points[2] = new PointF(x, y + h34);
                points[3] = new PointF(x, y + h4);
                points[4] = new PointF(x + w34, y + h);
                points[5] = new PointF(x + w4, y + h);
                points[6] = new PointF(x + w, y + h4);
                points[7] = new PointF(x + w, y + h34);
                break;


            // A pinwheel of four triangles, one per quadrant, each with a corner at the center.
            // points[5], points[8] and points[11] reuse the same PointF instance as points[2], the
            // center, so the outline passes through the center four times.
            case Cross7:
                points = new PointF[11 + 1];
                points[0] = new PointF(x + w2, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x + w2, y + h2);
                points[3] = new PointF(x + w, y + h2);
                points[4] = new PointF(x + w, y + h);
                points[5] = points[2];
                points[6] = new PointF(x + w2, y + h);
                points[7] = new PointF(x, y + h);
                points[8] = points[2];
                points[9] = new PointF(x, y + h2);
                points[10] = new PointF(x, y);
                points[11] = points[2];
                break;


            // A pinwheel of four quadrilaterals, each touching the center. points[7], points[11]
            // and points[15] share the instance of points[3].
            case Cross8:
                points = new PointF[16];
                points[0] = new PointF(x + w2, y);
                points[1] = new PointF(x + w34, y);
                points[2] = new PointF(x + w34, y + h4);
                points[3] = new PointF(x + w2, y + h2);
                points[4] = new PointF(x + w, y + h2);
                points[5] = new PointF(x + w, y + h34);
                points[6] = new PointF(x + w34, y + h34);
                points[7] = points[3];
                points[8] = new PointF(x + w2, y + h);
                points[9] = new PointF(x + w4, y + h);
                points[10] = new PointF(x + w4, y + h34);
                points[11] = points[3];
                points[12] = new PointF(x, y + h2);
                points[13] = new PointF(x, y + h4);
                points[14] = new PointF(x + w4, y + h4);
                points[15] = points[3];
                break;


            // A full-width base with three spikes: the side spikes reach a third of the height
            // down from the top, the center spike reaches h/8, and the valleys are at mid-height.
            case Crown1:
                points = new PointF[6 + 1];
                points[0] = new PointF(x, y + h);
                points[1] = new PointF(x, y + h3);
                points[2] = new PointF(x + w4, y + h2);
                points[3] = new PointF(x + w2, y + h / 8.0f);
                points[4] = new PointF(x + w34, y + h2);
                points[5] = new PointF(x + w, y + h3);
                points[6] = new PointF(x + w, y + h);
                break;


            // Crown1 with its base narrowed to run from w4 to w34; the side spikes still reach the
            // box edges.
            case Crown2:
                points = new PointF[6 + 1];
                points[0] = new PointF(x + w4, y + h);
                points[1] = new PointF(x, y + h3);
                points[2] = new PointF(x + w4, y + h2);
                points[3] = new PointF(x + w2, y + h / 8.0f);
                points[4] = new PointF(x + w34, y + h2);
                points[5] = new PointF(x + w, y + h3);
                points[6] = new PointF(x + w - w4, y + h);
                break;


            // An arrowhead pointing right, from an eighth of the width to the tip at w - w8, with
            // its rear notch at (w8 + w4, h2).
            case Dart: {
                float w8 = w / 8.0f;

                points = new PointF[4];
                points[0] = new PointF(x + w8, y);
                points[1] = new PointF(x + w - w8, y + h2);
                points[2] = new PointF(x + w8, y + h);
                points[3] = new PointF(x + w8 + w4, y + h2);
                break;
            }


            // One vertex per degree on the ellipse with radii w2 and h2 around the box center; i =
            // 90 gives (x + w2, y + h).
            case Ellipse:
                points = new PointF[360];
                for (int i = 0; i < 360; i++)
                    points[i] = new PointF(x + w2 + (float) Math.cos((float) (i * Math.PI / 180)) * w2, y + h2 + (float) Math.sin((float) (i * Math.PI / 180)) * h2);

                break;


            // The inset makes the top and bottom edges w / (2·cos 30°) ≈ 0.577·w long; for w = 100
            // that is 57.74, so inset ≈ 21.13. The left and right vertices touch the side edges at
            // mid-height.
            case Hexagon: {
                float inset = (w - (float) (w / (Math.cos(Math.PI / 6) * 2.0))) / 2.0f;

                points = new PointF[6];
                points[0] = new PointF(x + inset, y);
                points[1] = new PointF(x + w - inset, y);
                points[2] = new PointF(x + w, y + h2);
                points[3] = new PointF(x + w - inset, y + h);
                points[4] = new PointF(x + inset, y + h);
                points[5] = new PointF(x, y + h2);
                break;
            }


            // The widest point is a quarter of the way down, so the lower diagonals are longer
            // than the upper ones.
            case Kite:
                points = new PointF[4];
                points[0] = new PointF(x + w2, y);
                points[1] = new PointF(x + w, y + h4);
                points[2] = new PointF(x + w2, y + h);
                points[3] = new PointF(x, y + h4);
                break;


            // The four box corners clockwise from top-left, shared by Rectangle, Lasso and Text.
            case Rectangle:
            case Lasso:
            case Text:
                points = new PointF[4];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x + w, y + h);
                points[3] = new PointF(x, y + h);
                break;


            // A bolt from a top edge between 2/5 and 8/10 of the width down to a single point at
            // (w/5, h), with a step at 2/5 of the height and another at half height.
            case Lightning:
                points = new PointF[7];
                points[0] = new PointF(x + w * 2f / 5f, y);
                points[1] = new PointF(x + w * 8f / 10f, y);
                points[2] = new PointF(x + w2, y + 2f * h / 5f);
                points[3] = new PointF(x + w * 7f / 10f, y + 2f * h / 5f);
                points[4] = new PointF(x + w / 5f, y + h);
                points[5] = new PointF(x + w * 2f / 5f, y + h2);
                points[6] = new PointF(x + w / 5f, y + h2);
                break;


            // Vertices at the midpoints of the four box edges, clockwise from the left.
            case Rhombus:
                points = new PointF[4];
                points[0] = new PointF(x, y + h2);
                points[1] = new PointF(x + w2, y);
                points[2] = new PointF(x + w, y + h2);
                points[3] = new PointF(x + w2, y + h);
                break;


            // Vertices on the ellipse with radii w2 and h2 at 90°, 18°, −54°, −126° and 162°. The
            // (int) casts truncate each offset from the center to whole units; with w2 = 50,
            // 50·cos 18° ≈ 47.55 becomes 47.
            case Pentagon:
                points = new PointF[5];
                points[0] = new PointF(x + w2, y);
                points[1] = new PointF(x + w2 + (int) (w2 * Math.cos(Math.PI / 10)), y + h2 - (int) (h2 * Math.sin(Math.PI / 10)));
                points[2] = new PointF(x + w2 + (int) (w2 * Math.cos(3 * Math.PI / 10)), y + h2 + (int) (h2 * Math.sin(3 * Math.PI / 10)));
                points[3] = new PointF(x + w2 - (int) (w2 * Math.cos(3 * Math.PI / 10)), y + h2 + (int) (h2 * Math.sin(3 * Math.PI / 10)));
                points[4] = new PointF(x + w2 - (int) (w2 * Math.cos(Math.PI / 10)), y + h2 - (int) (h2 * Math.sin(Math.PI / 10)));

                break;


            case Octagon: {
                // The inset leaves a straight edge of w / (1 + √2) in the middle of each side; for
                // w = 100 that edge is ≈ 41.42 and the inset ≈ 29.29. In a square box the diagonal
                // edges (29.29·√2 ≈ 41.42) match, so all eight sides are equal.
                float insetX = (float) ((w - (w / (1.0f + Math.sqrt(2.0f)))) / 2.0f);
                float insetY = (float) ((h - (h / (1.0f + Math.sqrt(2.0f)))) / 2.0f);

                points = new PointF[8];
                points[0] = new PointF(x + insetX, y);
                points[1] = new PointF(x + w - insetX, y);
                points[2] = new PointF(x + w, y + insetY);
                points[3] = new PointF(x + w, y + h - insetY);
                points[4] = new PointF(x + w - insetX, y + h);
                points[5] = new PointF(x + insetX, y + h);
                points[6] = new PointF(x, y + h - insetY);
                points[7] = new PointF(x, y + insetY);
                break;
            }


            // The right angle sits at the bottom-left here, at the top-left for Left, at the
            // bottom-right for Right and at the top-right for Top.
            case RightTriangleBottom:
                points = new PointF[3];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y + h);
                points[2] = new PointF(x, y + h);
                break;


            case RightTriangleLeft:
                points = new PointF[3];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x, y + h);
                break;


            case RightTriangleRight:
                points = new PointF[3];
                points[0] = new PointF(x + w, y);
                points[1] = new PointF(x + w, y + h);
                points[2] = new PointF(x, y + h);
                break;


            case RightTriangleTop:
                points = new PointF[3];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x + w, y + h);
                break;


            // The corners are ordered so the two diagonal edges cross at the center, giving two
            // triangles, one at the top and one at the bottom, that touch tip to tip.
            case SandGlass:
                points = new PointF[4];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x, y + h);
                points[3] = new PointF(x + w, y + h);
                break;


            // A rectangular spiral on a fifths grid, traced as one band from the inner end out to
            // the box edge and back along its inner wall, so each wall of the spiral is one grid
            // unit thick.
            case Spiral1:
                points = new PointF[12];
                points[0] = new PointF(x + 2 * w / 5f, y + 2 * h / 5f);
                points[1] = new PointF(x + w, y + 2 * h / 5f);
                points[2] = new PointF(x + w, y + h);
                points[3] = new PointF(x, y + h);
                points[4] = new PointF(x, y);
                points[5] = new PointF(x + w, y);
                points[6] = new PointF(x + w, y + h / 5f);
                points[7] = new PointF(x + w / 5f, y + h / 5f);
                points[8] = new PointF(x + w / 5f, y + 4 * h / 5f);
                points[9] = new PointF(x + 4 * w / 5f, y + 4 * h / 5f);
                points[10] = new PointF(x + 4 * w / 5f, y + 3 * h / 5f);
                points[11] = new PointF(x + 2 * w / 5f, y + 3 * h / 5f);
                break;


            // The same construction on a sevenths grid, with one more turn than Spiral1.
            case Spiral2: {
                float w1_7 = w / 7f;
                float w2_7 = 2f * w / 7f;
                float w4_7 = 4f * w / 7f;
                float h3_7 = 3f * h / 7f;

                points = new PointF[16];
                points[0] = new PointF(x + w2_7, y + 2f * h / 7f);
                points[1] = new PointF(x + 5f * w / 7f, y + 2f * h / 7f);
                points[2] = new PointF(x + 5f * w / 7f, y + h * 5f / 7f);
                points[3] = new PointF(x, y + h * 5f / 7f);
                points[4] = new PointF(x, y);
                points[5] = new PointF(x + w, y);
                points[6] = new PointF(x + w, y + h);
                points[7] = new PointF(x, y + h);
                points[8] = new PointF(x, y + h * 6f / 7f);
                points[9] = new PointF(x + w * 6f / 7f, y + h * 6f / 7f);
                points[10] = new PointF(x + w * 6f / 7f, y + h / 7f);
                points[11] = new PointF(x + w1_7, y + h / 7f);
                points[12] = new PointF(x + w1_7, y + 4f * h / 7f);
                points[13] = new PointF(x + w4_7, y + 4f * h / 7f);
                points[14] = new PointF(x + w4_7, y + h3_7);
                points[15] = new PointF(x + w2_7, y + h3_7);
                break;
            }


            // The same construction on a ninths grid; the 20 vertices add one more turn than
            // Spiral2.
            case Spiral3: {
                float w3_9 = w * 3f / 9f;
                float w4_9 = 4f * w / 9f;
                float w6_9 = w * 6f / 9f;
                float h5_9 = h * 5f / 9f;

                points = new PointF[20];
                points[0] = new PointF(x + w4_9, y + 4f * h / 9f);
                points[1] = new PointF(x + 7f * w / 9f, y + 4f * h / 9f);
                points[2] = new PointF(x + 7f * w / 9f, y + 7f * h / 9f);
                points[3] = new PointF(x + 2f * w / 9f, y + 7f * h / 9f);
                points[4] = new PointF(x + 2f * w / 9f, y + 2f * h / 9f);
                points[5] = new PointF(x + w, y + 2f * h / 9f);
                points[6] = new PointF(x + w, y + h);
                points[7] = new PointF(x, y + h);
                points[8] = new PointF(x, y);
                points[9] = new PointF(x + w, y);
                points[10] = new PointF(x + w, y + h / 9f);
                points[11] = new PointF(x + w / 9f, y + h / 9f);
                points[12] = new PointF(x + w / 9f, y + h * 8f / 9f);
                points[13] = new PointF(x + w * 8f / 9f, y + h * 8f / 9f);
                points[14] = new PointF(x + w * 8f / 9f, y + 3f * h / 9f);
                points[15] = new PointF(x + w3_9, y + 3f * h / 9f);
                points[16] = new PointF(x + w3_9, y + h * 6f / 9f);
                points[17] = new PointF(x + w6_9, y + h * 6f / 9f);
                points[18] = new PointF(x + w6_9, y + h5_9);
                points[19] = new PointF(x + w4_9, y + h5_9);
                break;
            }


            // The same construction on an elevenths grid, with 24 vertices and the most turns of
            // the four.
            case Spiral4: {
                float w1_11 = w / 11f;
                float w3_11 = w * 3f / 11f;
                float w4_11 = 4f * w / 11f;
                float w6_11 = w * 6f / 11f;
                float w8_11 = w * 8f / 11f;
                float w10_11 = 10f * w / 11f;
                float h1_11 = h / 11f;
                float h3_11 = 3f * h / 11f;
                float h5_11 = h * 5f / 11f;
                float h6_11 = h * 6f / 11f;
                float h8_11 = h * 8f / 11f;

                points = new PointF[24];
                points[0] = new PointF(x + w4_11, y + 4f * h / 11f);
                points[1] = new PointF(x + 7f * w / 11f, y + 4f * h / 11f);
                points[2] = new PointF(x + 7f * w / 11f, y + 7f * h / 11f);
                points[3] = new PointF(x + 2f * w / 11f, y + 7f * h / 11f);
                points[4] = new PointF(x + 2f * w / 11f, y + 2f * h / 11f);
                points[5] = new PointF(x + 9f * w / 11f, y + 2f * h / 11f);
                points[6] = new PointF(x + 9f * w / 11f, y + 9f * h / 11f);
                points[7] = new PointF(x, y + 9f * h / 11f);
                points[8] = new PointF(x, y);
                points[9] = new PointF(x + w, y);
                points[10] = new PointF(x + w, y + h);
                points[11] = new PointF(x, y + h);
                points[12] = new PointF(x, y + 10f * h / 11f);
                points[13] = new PointF(x + w10_11, y + 10f * h / 11f);
                points[14] = new PointF(x + w10_11, y + h1_11);
                points[15] = new PointF(x + w1_11, y + h1_11);
                points[16] = new PointF(x + w1_11, y + h8_11);
                points[17] = new PointF(x + w8_11, y + h8_11);
                points[18] = new PointF(x + w8_11, y + h3_11);
                points[19] = new PointF(x + w3_11, y + h3_11);
                points[20] = new PointF(x + w3_11, y + h6_11);
                points[21] = new PointF(x + w6_11, y + h6_11);
                points[22] = new PointF(x + w6_11, y + h5_11);
                points[23] = new PointF(x + w4_11, y + h5_11);
                break;
            }


            // Alternating star: inner vertices sit on an ellipse of radii w4 and h4, and the tips
            // alternate between full length (w2, h2) and midway between the inner ellipse and the
            // edge. w4 and h4 are reassigned only inside this case; the rotation step uses w2 and
            // h2.
            case Star6_Alternating:
            case Star8_Alternating:
            case Star16_Alternating:
            case Star24_Alternating:
            case Star32_Alternating: {
                int n;

                if (shapeType == ShapeType.Star6_Alternating) {
                    w4 = w / 6.0f;
                    h4 = h / 6.0f;
                    n = 6;
                } else if (shapeType == ShapeType.Star8_Alternating) {
                    n = 8;
                } else if (shapeType == ShapeType.Star16_Alternating) {
                    n = 16;
                    w4 = w / 8.0f;
                    h4 = h / 8.0f;
                } else if (shapeType == ShapeType.Star24_Alternating) {
                    n = 24;
                    w4 = w / 8.0f;
                    h4 = h / 8.0f;
                } else if (shapeType == ShapeType.Star32_Alternating) {
                    n = 32;
                    w4 = w / 8.0f;
                    h4 = h / 8.0f;
                } else {
                    w4 = w / 6.0f;
                    h4 = h / 6.0f;
                    n = 4;
                }

                // Two vertices per tip: an inner vertex, then the tip after it.
                points = new PointF[n * 2];

                for (int i = 0; i < n; ++i) {
                    // Inner vertex i sits at angle 2πi/n, starting from the right of the center,
                    // and its tip lies π/n further on.
                    float stepAngle = (2 * i) * (float) Math.PI / n;
                    float cx = x + w2;
                    float cy = y + h2;
                    points[2 * i] = new PointF((float) Math.cos(stepAngle) * w4 + cx, (float) Math.sin(stepAngle) * h4 + cy);

                    // every second tip is shorter
                    float ww = i % 2 == 0 ? w2 : (w2 - w4) / 2.0f + w4;
                    // Odd-numbered tips stop halfway between the inner radius and the edge. For w
                    // = 100 and Star8 (w4 = 25): even tips reach 50 and odd tips (50 − 25) / 2 +
                    // 25 = 37.5.
                    float hh = i % 2 == 0 ? h2 : (h2 - h4) / 2.0f + h4;
                    double tipAngle = stepAngle + (float) Math.PI / n;

                    points[2 * i + 1] = new PointF(cx + (float) Math.cos(tipAngle) * ww, hh * (float) Math.sin(tipAngle) + cy);
                }

                break;
            }


            case Star3_1:
            case Star3_2:
            case Star4_1:
            case Star4_2:
            case Star5_2:
            case Star7_1:
            case Star7_2:
            case Star8:
            case Star16_1:
            case Star16_2:
            case Star24_1:
            case Star24_2:
            case Star32_1:
            case Star32_2: {
                // n is the tip count. innerW and innerH, the radii of the inner vertices, default
                // to a third of the box and are overridden per type; the tips always reach the box
                // edge at radii w2 and h2.
                int n;
                float innerW = w3;
                float innerH = h3;

                if (shapeType == ShapeType.Star3_1) {
                    innerW = w / 6.0f;
                    innerH = h / 6.0f;
                    n = 3;
                } else if (shapeType == ShapeType.Star3_2) {
                    innerW = w / 8.0f;
                    innerH = h / 8.0f;
                    n = 3;
                } else if (shapeType == ShapeType.Star4_1) {
                    innerW = w4;
                    innerH = h4;
                    n = 4;
                } else if (shapeType == ShapeType.Star4_2) {
                    innerW = w / 6.0f;
                    innerH = h / 6.0f;
                    n = 4;
                } else if (shapeType == ShapeType.Star5_2) {
                    innerW = w4;
                    innerH = h4;
                    n = 5;
                } else if (shapeType == ShapeType.Star7_1) {
                    innerW = w4;
                    innerH = h4;
                    n = 7;
                } else if (shapeType == ShapeType.Star7_2) {
                    innerW = w / 5.0f;
                    innerH = h / 5.0f;
                    n = 7;
                } else if (shapeType == ShapeType.Star8) {
                    innerW = w4;
                    innerH = h4;
                    n = 8;
                } else if (shapeType == ShapeType.Star16_1) {
                    n = 16;
                } else if (shapeType == ShapeType.Star16_2) {
                    n = 16;
                    innerW = w / 8.0f;
                    innerH = h / 8.0f;
                } else if (shapeType == ShapeType.Star24_1) {
                    n = 24;
                    innerW = w * 3.0f / 8.0f;
                    innerH = h * 3.0f / 8.0f;
                } else if (shapeType == ShapeType.Star24_2) {
                    n = 24;
                    innerW = w / 8.0f;
                    innerH = h / 8.0f;
                } else if (shapeType == ShapeType.Star32_1) {
                    n = 32;
                    innerW = w * 2.0f / 5.0f;
                    innerH = h * 2.0f / 5.0f;
                } else if (shapeType == ShapeType.Star32_2) {
                    n = 32;
                    innerW = w / 8.0f;
                    innerH = h / 8.0f;
                } else {
                    innerW = w / 6.0f;
                    innerH = h / 6.0f;
                    n = 3;
                }

                // Two vertices per tip: the inner vertex at 2πi/n and the tip at 2πi/n + π/n. For
                // n = 4 the tips fall at 45°, 135°, 225° and 315°, on the diagonals; with odd n
                // the first inner vertex points right, so the star is not symmetric about the
                // vertical axis.
                points = new PointF[n * 2];

                for (int i = 0; i < n; ++i) {
                    float stepAngle = (2 * i) * (float) Math.PI / n;
                    float cx = x + w2;
                    float cy = y + h2;
                    points[2 * i] = new PointF((float) Math.cos(stepAngle) * innerW + cx, (float) Math.sin(stepAngle) * innerH + cy);

                    double tipAngle = stepAngle + (float) Math.PI / n;
                    points[2 * i + 1] = new PointF(cx + (float) Math.cos(tipAngle) * w2, cy + (float) Math.sin(tipAngle) * h2);
                }

                break;
            }


            case Star5_1: {
                // Radii are chosen so the side tips, at cos 18° times the radius, land exactly on
                // the box edges: w = 100 gives radiusX ≈ 52.57. cy = y + radiusY puts the top tip
                // at y.
                float radiusX = w / ((float) Math.cos(Math.PI / 10) * 2.0f);
                float radiusY = h / ((float) Math.cos(Math.PI / 10) * 2.0f);
                // With h = w = 100: armY ≈ 16.25, so the side tips sit at armTop ≈ y + 36.32;
                // footX ≈ 30.90. The feet are placed on the box bottom (y + h) instead of on the
                // circle.
                float armY = (float) Math.sin(Math.PI / 10) * radiusY;
                float footX = radiusX * (float) Math.sin(Math.PI / 5);
                // golden ratio + 1
                float ratio = ((float) Math.sqrt(5) + 1.0f) / 2.0f + 1.0f;

                float cx = x + w2;
                float cy = y + radiusY;
                float armTop = cy - armY;
                float innerX = footX / ratio;
                float lowerX = w2 / ratio;
                float lowerY = cy + armY / ratio;
                float bottom = y + h;

                points = new PointF[5 * 2];
                points[0] = new PointF(cx, y);
                points[1] = new PointF(cx + innerX, armTop);
                points[2] = new PointF(x + w, armTop);
                points[3] = new PointF(cx + lowerX, lowerY);
                points[4] = new PointF(cx + footX, bottom);
                points[5] = new PointF(cx, cy + radiusY / ratio);
                points[6] = new PointF(cx - footX, bottom);
                points[7] = new PointF(cx - lowerX, lowerY);
                points[8] = new PointF(x, armTop);
                points[9] = new PointF(cx - innerX, armTop);
                break;
            }


            // A six-pointed star laid out on thirds and quarters: tips at the top and bottom
            // centers and at the four corners of the h4 and h34 rows, with side notches one sixth
            // of the width in at mid-height.
            case Star6:
                points = new PointF[6 * 2];

                points[0] = new PointF(x + w2, y);
                points[1] = new PointF(x + 2 * w3, y + h4);
                points[2] = new PointF(x + w, y + h4);
                points[3] = new PointF(x + w * 5f / 6f, y + h2);
                points[4] = new PointF(x + w, y + h34);
                points[5] = new PointF(x + 2 * w3, y + h34);
                points[6] = new PointF(x + w2, y + h);
                points[7] = new PointF(x + w3, y + h34);
                points[8] = new PointF(x, y + h34);
                points[9] = new PointF(x + w / 6f, y + h2);
                points[10] = new PointF(x, y + h4);
                points[11] = new PointF(x + w3, y + h4);
                break;


            // One outline traced through four bands, each a quarter of the width or height thick:
            // left, bottom, right, then top. The bands overlap at the corners, and the WINDING
            // rule decides how those overlaps fill.
            case Squares3:
                points = new PointF[12];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w4, y);
                points[2] = new PointF(x + w4, y + h);
                points[3] = new PointF(x, y + h);
                points[4] = new PointF(x, y + h34);
                points[5] = new PointF(x + w, y + h34);
                points[6] = new PointF(x + w, y + h);
                points[7] = new PointF(x + w34, y + h);
                points[8] = new PointF(x + w34, y);
                points[9] = new PointF(x + w, y);
                points[10] = new PointF(x + w, y + h4);
                points[11] = new PointF(x, y + h4);
                break;


            // Base along the bottom edge, apex at the top center. Left has its base on the left
            // edge, Right on the right edge, and Top along the top edge with the apex at the
            // bottom center.
            case TriangleBottom:
                points = new PointF[3];
                points[0] = new PointF(x, y + h);
                points[1] = new PointF(x + w2, y);
                points[2] = new PointF(x + w, y + h);
                break;


            case TriangleLeft:
                points = new PointF[3];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y + h2);
                points[2] = new PointF(x, y + h);
                break;


            case TriangleRight:
                points = new PointF[3];
                points[0] = new PointF(x + w, y);
                points[1] = new PointF(x + w, y + h);
                points[2] = new PointF(x, y + h2);
                break;


            case TriangleTop:
                points = new PointF[3];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x + w2, y + h);
                break;


            // Two diagonally opposite quadrants, top-left and bottom-right. The outline crosses
            // itself at the center, where the quadrants touch.
            case Block1:
                points = new PointF[6];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w2, y);
                points[2] = new PointF(x + w2, y + h);
                points[3] = new PointF(x + w, y + h);
                points[4] = new PointF(x + w, y + h2);
                points[5] = new PointF(x, y + h2);
                break;


            // An L: the top-left quadrant sitting on the full bottom half.
            case Block2:
                points = new PointF[6];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w2, y);
                points[2] = new PointF(x + w2, y + h2);
                points[3] = new PointF(x + w, y + h2);
                points[4] = new PointF(x + w, y + h);
                points[5] = new PointF(x, y + h);
                break;


            // An L on a thirds grid: the left third column plus the bottom third row.
            case Block3:
                points = new PointF[6];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w3, y);
                points[2] = new PointF(x + w3, y + h3 * 2);
                points[3] = new PointF(x + w, y + h3 * 2);
                points[4] = new PointF(x + w, y + h);
                points[5] = new PointF(x, y + h);
                break;


            // An L on a quarters grid: the left quarter column plus the bottom quarter row.
            case Block4:
                points = new PointF[6];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w4, y);
                points[2] = new PointF(x + w4, y + h34);
                points[3] = new PointF(x + w, y + h34);
                points[4] = new PointF(x + w, y + h);
                points[5] = new PointF(x, y + h);
                break;


            // A T: a full-width top third band plus the center cell of the middle row.
            case Block5:
                points = new PointF[8];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x + w, y + h3);
                points[3] = new PointF(x + w3 * 2, y + h3);
                points[4] = new PointF(x + w3 * 2, y + h3 * 2);
                points[5] = new PointF(x + w3, y + h3 * 2);
                points[6] = new PointF(x + w3, y + h3);
                points[7] = new PointF(x, y + h3);
                break;


            // A T whose stem, the middle third of the width, runs all the way to the bottom.
            case Block6:
                points = new PointF[8];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x + w, y + h3);
                points[3] = new PointF(x + 2 * w3, y + h3);
                points[4] = new PointF(x + 2 * w3, y + h);
                points[5] = new PointF(x + w3, y + h);
                points[6] = new PointF(x + w3, y + h3);
                points[7] = new PointF(x, y + h3);
                break;


            // A step: the left third column down to two thirds of the height, then widening to two
            // thirds of the width for the bottom row.
            case Block7:
                points = new PointF[1 + 5];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w3, y);
                points[2] = new PointF(x + w3, y + h3 * 2);
                points[3] = new PointF(x + w3 * 2, y + h3 * 2);
                points[4] = new PointF(x + w3 * 2, y + h);
                points[5] = new PointF(x, y + h);
                break;


            // An S-like staircase: the top-left cell, the middle cells of the middle row, and the
            // bottom-middle cell.
            case Block8:
                points = new PointF[8];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w3, y);
                points[2] = new PointF(x + w3, y + h3);
                points[3] = new PointF(x + w3 * 2, y + h3);
                points[4] = new PointF(x + w3 * 2, y + h);
                points[5] = new PointF(x + w3, y + h);
                points[6] = new PointF(x + w3, y + h3 * 2);
                points[7] = new PointF(x, y + h3 * 2);
                break;


            // An arch: a full-width top third band with two legs, the left and right thirds, down
            // to the bottom.
            case Block9:
                points = new PointF[1 + 7];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w, y);
                points[2] = new PointF(x + w, y + h);
                points[3] = new PointF(x + 2 * w3, y + h);
                points[4] = new PointF(x + 2 * w3, y + h3);
                points[5] = new PointF(x + w3, y + h3);
                points[6] = new PointF(x + w3, y + h);
                points[7] = new PointF(x, y + h);
                break;


            // An H: full-height left and right thirds joined by the middle cell of the middle row.
            case Block10:
                points = new PointF[12];
                points[0] = new PointF(x, y);
                points[1] = new PointF(x + w3, y);
                points[2] = new PointF(x + w3, y + h3);
                points[3] = new PointF(x + w3 * 2, y + h3);
                points[4] = new PointF(x + w3 * 2, y);
                points[5] = new PointF(x + w, y);
                points[6] = new PointF(x + w, y + h);
                points[7] = new PointF(x + w3 * 2, y + h);
                points[8] = new PointF(x + w3 * 2, y + h3 * 2);
                points[9] = new PointF(x + w3, y + h3 * 2);
                points[10] = new PointF(x + w3, y + h);
                points[11] = new PointF(x, y + h);
                break;


            default:
                // Any type without a case (patterns, Heart, Pacman, rounded rectangles and others)
                // gets no vertices.
                points = null;
        }

        // Rotation works in polar coordinates about the box center: each vertex keeps its distance
        // and gains angleRad, and the PointF objects are updated in place. Example: a vertex 10 to
        // the right of the center with angle 90 moves to 10 below it; with the screen's y axis
        // pointing down, this is a clockwise turn.
        if (Rotate(shapeType, angle)) {
            PointF center = new PointF((x + w2), y + h2);

            for (int i = 0; i < points.length; i++) {
                float pointAngle = (float) (Math.atan2(points[i].y - center.y, points[i].x - center.x) + angleRad);
                double dist = Math.sqrt((points[i].x - center.x) * (points[i].x - center.x) + (points[i].y - center.y) * (points[i].y - center.y));

                points[i].x = (float)(center.x + dist * Math.cos(pointAngle));
                points[i].y = (float)(center.y + dist * Math.sin(pointAngle));
            }
        }

        return points;
    }

    /**
     * && binds tighter than ||, so this reads as angle ≠ 0 and angle ≠ 360, and then either the
     * type is not one of the six listed or the angle is not 180. The six listed shapes map onto
     * themselves under a half turn, so 180 leaves them unrotated. Only these exact values are
     * tested: 540 or −360 still rotate.
     */
    public static boolean Rotate(ShapeType shapeType, double angle) {
        return angle != 0 && angle != 360 && (
                shapeType != ShapeType.Rectangle && shapeType != ShapeType.Cross1
                        && shapeType != ShapeType.Rhombus && shapeType != ShapeType.Octagon
                        && shapeType != ShapeType.Star4_1 && shapeType != ShapeType.Star4_2
                        ||
                        angle != 180);
    }

    /**
     * Replaces rect with the bounding box of points when Rotate allows rotation for this type and
     * angle, otherwise returns rect unchanged. rect is modified in place and returned; points
     * needs at least one element.
     */
    public static RectF GetRectangle(ShapeType shapeType, float angle, PointF[] points, RectF rect) {
        if (Rotate(shapeType, angle)) {
            float xDistance = rect.width();
            float yDistance = rect.height();

            // Seeded from the first point so no sentinel values are needed; an empty array fails
            // here.
            float minX = points[0].x;
            float minY = points[0].y;
            float maxX = points[0].x;
            float maxY = points[0].y;

            for (int i = 1; i < points.length; ++i) {
                if (points[i].x < minX)
                    minX = points[i].x;

                if (points[i].y < minY)
                    minY = points[i].y;

                if (points[i].x > maxX)
                    maxX = points[i].x;

                if (points[i].y > maxY)
                    maxY = points[i].y;
            }

            // only update when the bounds of the points differ from the rectangle's size
            if (maxX - minX != xDistance || maxY - minY != yDistance)
                rect.set(minX, minY, maxX, maxY);
        }

        return rect;
    }

    // No distortion
    public static Path GetPath(Path path, Rect size, double angle) {
        // The Rect's integer bounds become floats. No flipping and no stretch, so the path keeps
        // its aspect ratio inside the box.
        return GetPath(path, size.left, size.top, size.width(), size.height(), angle, false, false, false);
    }

    /**
     * Same transform without flips or stretching, so the aspect ratio is kept.
     */
    public static Path GetPath(Path originalPath, float x, float y, float width, float height, double angle) {
        return GetPath(originalPath, x, y, width, height, angle, false, false, false);
    }

    /**
     * Returns a transformed copy; the caller's Path is left alone. The steps run in a fixed order:
     * mirror within the path's own bounds, scale, re-measure, shift into the box, and finally
     * rotate about the box center. Any exception ends the sequence, and the copy is returned in
     * whatever state it had reached.
     */
    public static Path GetPath(Path originalPath, float x, float y, float width, float height, double angle, boolean flipH, boolean flipV, boolean stretch) {
        Path path = new Path(originalPath);

        try {
            RectF r = new RectF();
            // Exact bounds of the untransformed copy; the flip and scale factors below are based
            // on this width and height.
            path.computeBounds(r, true);
            Matrix m = new Matrix();

            if (flipH || flipV) {
                // Translate followed by preScale maps each x to −x + width, so the mirrored path
                // may end up offset from its old place. That does not matter, because the bounds
                // are measured again before the path is shifted into the box.
                m.setTranslate(flipH ? r.width() : 0, flipV ? r.height() : 0);
                m.preScale(flipH ? -1 : 1, flipV ? -1 : 1);
                path.transform(m);
                m.reset();
            }

            if (stretch) {
                // Separate factors fill the box exactly and may distort the shape; otherwise the
                // smaller factor keeps the aspect ratio. Example: 50 by 100 bounds in a 200 by 100
                // box give s = min(4, 1) = 1 when not stretching, but (4, 1) when stretching. A
                // zero bound width or height yields an infinite factor, since float division does
                // not throw.
                m.setScale(width / r.width(), height / r.height());
            } else {
                float s = Math.min(width / r.width(), height / r.height());
                m.setScale(s, s);
            }

            path.transform(m);
            // Scaling is about the origin, so it also moves the path; the bounds are measured
            // again before the translate.
            m.reset();
            path.computeBounds(r, true);
            // Shifts by half the unused width and height plus the box origin: a 50-wide path in a
            // 200-wide box at x = 10 moves right by 85.
            m.setTranslate((width - r.width()) / 2 + x, (height - r.height()) / 2 + y);
            path.transform(m);

            if (angle != 0) {
                m.reset();
                float w2 = width / 2.0f;
                float h2 = height / 2.0f;
                // Translate to the box center, rotate by angle degrees, then translate back; the
                // post-calls apply in that order, so the rotation pivots on (x + w2, y + h2) and
                // not on the origin.
                m.setTranslate(-x - w2, -y - h2);
                m.postRotate((float)angle);
                m.postTranslate(x + w2, y + h2);
                path.transform(m);
            }
        } catch (Exception e) {
        }

        // Also reached after a swallowed exception, so a partly transformed copy can be returned.
        return path;
    }
}
