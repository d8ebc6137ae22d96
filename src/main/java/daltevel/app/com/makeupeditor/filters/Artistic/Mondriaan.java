/*
 * Paints a Mondrian-style picture of colored blocks and thick lines, taking its five colors from
 * colorPalette: slot 0 for lines and black blocks, slots 1 to 3 for red, yellow and blue blocks,
 * and slot 4 for the background. RandomValues picks those colors, and Apply then chooses between a
 * fixed preset layout and a randomized one. In the randomized layout, line positions are drawn on
 * a canvas enlarged by one line width. Each line end that touches nothing is stretched to the edge
 * by the Intersection helpers, and every stretched line is fed into the checks of the later ones.
 * The picture is then cropped back to the input size, and any exception in Apply yields null.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Mondriaan extends Filter {
    /**
     * Private and never reassigned in this class, so the preset branch in Apply depends only on
     * random(10).
     */
    private boolean defaultMondriaan = true;

    /**
     * Slot order matters: Apply reads index 0 as the line and black-block color, 1 to 3 as block
     * fills and 4 as the background.
     */
    public Mondriaan(){
        this.effectType = EffectType.Mondriaan;
        this.colorPalette = new ColorParameter[5];
        this.colorPalette[0] = new ColorParameter(Color.BLACK);
        this.colorPalette[1] = new ColorParameter(Color.RED);
        this.colorPalette[2] = new ColorParameter(Color.YELLOW);
        this.colorPalette[3] = new ColorParameter(Color.BLUE);
        this.colorPalette[4] = new ColorParameter(Color.WHITE);
    }

    /**
     * Only slots 1 to 3 can end up with random colors, because slots 0 and 4 are reset to black
     * and white after either branch.
     */
    @Override
    public void RandomValues(boolean last) {
        // The loop below indexes rndColors up to colorPalette.length - 1, so the returned palette
        // needs at least five entries.
        int[] rndColors = MyPaletteList.RandomPalette(rand, true);
        if(random(33)) {
            for (int i = 0; i < this.colorPalette.length; i++)
                if (this.colorPalette[i] != null)
                    this.colorPalette[i].setValue(rndColors[i]);
        }else {
            // When the random palette is not taken, this branch restores the red, yellow and blue
            // primaries, overwriting any earlier random pick.
            this.colorPalette[1].setValue(Color.RED);
            this.colorPalette[2].setValue(Color.YELLOW);
            this.colorPalette[3].setValue(Color.BLUE);
        }
        this.colorPalette[0].setValue(Color.BLACK);
        this.colorPalette[4].setValue(Color.WHITE);
}

    /**
     * The preset branch returns its canvas directly, while the custom branch draws on a larger
     * canvas and returns a cropped copy of it.
     */
    @Override
    public Bitmap Apply(Bitmap bmp) {
        try {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            Paint paintBlack = MyPaint.getPaint(colorPalette[0].getValue(), false);//For boxes
            Paint paintRed = MyPaint.getPaint(colorPalette[1].getValue(), false);//For boxes
            Paint paintYellow = MyPaint.getPaint(colorPalette[2].getValue(), false);//For boxes
            Paint paintBlue = MyPaint.getPaint(colorPalette[3].getValue(), false);//For boxes

            // One fortieth of the shorter side: a 1000x800 image gives 20 px. Below 40 px the
            // result is 0, and a 0 stroke width draws hairlines on Android.
            int distance = Math.min(width, height) / 40;//Line width (distance)
            Bitmap tmp;
            Canvas c;
            Paint paintLine;
            // The fixed preset places its lines at set percentages of the size: for 1000x800, xx1
            // = 100, xx2 = 350, xx3 = 600, xx4 = 950, yy1 = 80 and yy6 = 760.
            if (defaultMondriaan && random(10)) {
                tmp = MyImage.NewImage(bmp,colorPalette[4].getValue(),false);
                c = new Canvas(tmp);
                // Unlike the custom branch, preset lines use palette slot 0 rather than a
                // hard-coded black.
                paintLine = MyPaint.getPaint(colorPalette[0].getValue(), Paint.Style.STROKE, false);
                paintLine.setStrokeWidth(distance);
            //Default preset
                int xx1 = width / 10;
                int xx2 = width * 35 / 100;
                int xx3 = width * 60 / 100;
                int xx4 = width * 95 / 100;
                int yy1 = height / 10;
                int yy2 = height * 35/ 100;
                int yy3 = height * 60 / 100;
                int yy4 = height * 75 / 100;
                int yy5 = height * 85 / 100;
                int yy6 = height * 95 / 100;
            //Vertical lines Default mondriaan
                Line l1 = new Line(xx1, yy1, xx1, height);//from top to bottom
                Line l2 = new Line(width / 5, 0, width / 5, yy1);
                Line l3 = new Line(xx2, yy3, xx2, height);
                Line l6 = new Line(xx4, 0, xx4, height);

                // 155/200 puts this short vertical at 77.5 % of the width, between the yy2 and yy3
                // rows.
                Line l7 = new Line(155 * width / 200, yy2, 155 * width / 200, yy3);
            //Horizontal lines Default mondriaan
                Line l8 = new Line(0, yy1, xx4, yy1);
                Line l9 = new Line(0, yy2, xx1, yy2);
                Line l10 = new Line(xx3, yy2, xx4, yy2);
                Line l11 = new Line(0, yy4, width, yy4);
                Line l12 = new Line(xx2, yy6, xx4, yy6);
                Line l13 = new Line(xx1, yy5, xx3, yy5);
                Line intersect3 = new Line(xx3, 0, xx3, yy6);
                Line l14 = new Line(xx1, yy3, xx4, yy3);

                //Rectangles of Default mondriaan
                DrawRectangle(c, paintRed, xx1, yy1, xx3 - xx1, yy3 - yy1);//Red field
                // Blocks are filled before the lines are drawn, so the strokes cover the block
                // edges.
                DrawRectangle(c, paintYellow, xx3, 0, xx4 - xx3, yy2);//Yellow field
                DrawRectangle(c, paintYellow, 0, yy4, xx1, height - yy4);//Second yellow field
                DrawRectangle(c, paintBlue, xx3, yy4, xx4 - xx3, yy6 - yy4);//Blue field
                DrawRectangle(c, paintRed, xx4, yy4, width - xx4, height - yy4);//Red field
                DrawRectangle(c, paintBlack, xx1, yy3, xx2 - xx1, yy5 - yy3);//Black field
                DrawRectangle(c, paintBlack, xx2, yy5, xx3 - xx2, yy6 - yy5);//Black field

                //Horizontal and vertical lines Default Mondriaan
                DrawLine(c, paintLine, l1.p1, l1.p2);
                DrawLine(c, paintLine, l2.p1, l2.p2);
                DrawLine(c, paintLine, l3.p1, l3.p2);
                DrawLine(c, paintLine, l6.p1, l6.p2);
                DrawLine(c, paintLine, l7.p1, l7.p2);

                DrawLine(c, paintLine, l8.p1, l8.p2);
                DrawLine(c, paintLine, l9.p1, l9.p2);
                DrawLine(c, paintLine, l10.p1, l10.p2);
                DrawLine(c, paintLine, l11.p1, l11.p2);
                DrawLine(c, paintLine, l12.p1, l12.p2);
                DrawLine(c, paintLine, l13.p1, l13.p2);
                DrawLine(c, paintLine, intersect3.p1, intersect3.p2);

                DrawLine(c, paintLine, l14.p1, l14.p2);

                return tmp;
                }

                // The extra distance on the right and bottom gives strokes that run along the far
                // edges room to be drawn, and the crop at the end removes them.
                tmp = MyImage.NewImage(bmp.getWidth() + distance, bmp.getHeight() + distance, colorPalette[4].getValue(),false);
                width = tmp.getWidth();
                height = tmp.getHeight();

                c = new Canvas(tmp);

                paintLine = MyPaint.getPaint(Color.BLACK, Paint.Style.STROKE, false);
                // The stroke width is taken from the enlarged size, so it can be slightly wider
                // than distance.
                paintLine.setStrokeWidth(Math.min(width, height) / 40);

                // Each coordinate is either a fixed percent or a random multiple of 5, plus 5
                // percent. With width 1000 the coin case gives (5+5)*1000/100 = 100, and
                // nextInt(18) = 17 gives (85+5)*10 = 900. The order x1 < x2 < x3 < x4 is therefore
                // not guaranteed.
                int x1 = (((rand.nextInt(2) == 0) ? 5 : rand.nextInt(18) * 5) + 5) * width / 100;
                int x2 = (((rand.nextInt(2) == 0) ? 30 : rand.nextInt(18) * 5) + 5) * width / 100;
                int x3 = (((rand.nextInt(2) == 0) ? 55 : rand.nextInt(18) * 5) + 5) * width / 100;
                // x4 and y6 use random(20) instead of a coin flip to choose their fixed 90 %
                // position.
                int x4 = (((random(20)) ? 85 : rand.nextInt(18) * 5) + 5) * width / 100;
                int y1 = (((rand.nextInt(2) == 0) ? 5 : rand.nextInt(18) * 5) + 5) * height / 100;
                int y2 = (((rand.nextInt(2) == 0) ? 30 : rand.nextInt(18) * 5) + 5) * height / 100;
                int y3 = (((rand.nextInt(2) == 0) ? 55 : rand.nextInt(18) * 5) + 5) * height / 100;
                int y4 = (((rand.nextInt(2) == 0) ? 70 : rand.nextInt(18) * 5) + 5) * height / 100;
                int y5 = (((rand.nextInt(2) == 0) ? 80 : rand.nextInt(18) * 5) + 5) * height / 100;
                int y6 = (((random(20)) ? 85 : rand.nextInt(18) * 5) + 5) * height / 100;

            //Vertical lines Custom mondriaan
                Line l1 = new Line(x1, y1, x1, height);//from top to bottom
                Line l2 = new Line(width / 5, 0, width / 5, y1);
                Line l3 = new Line(x2, y3, x2, height);
                Line l6 = new Line(x4, 0, x4, y3);
            //Horizontal lines Custom mondriaan
                Line l8 = new Line(0, y1, x4, y1);
                Line l9 = new Line(0, y2, x1, y2);
                Line l10 = new Line(x3, y2, x4, y2);
                Line l11 = new Line(0, y4, width, y4);
                Line l12 = new Line(x2, y6, x4, y6);
                Line l13 = new Line(x1, y5, x3, y5);
                Line intersect3 = new Line(x3,0,x3,y6);
                Line l14 = new Line(x1, y3, x4, y3);
            //Intersection lines Custom Mondriaan
                Line intersect1 = Intersection(l14, width, height, l1, l2, l3, l6, l8, l9, l10, l11, l12, l13, intersect3);
                Line intersect2 = Intersection(l1, width, height, intersect1, l2, l3, l6, l8, l9, l10, l11, l12, l13, intersect3);
                l1 = intersect2;
                Line intersect4 = Intersection(l2, width, height, intersect1, intersect2, l3, l6, l8, l9, l10, l11, l12, l13, intersect3);
                l2 = intersect4;
                Line intersect5 = Intersection(l3, width, height, intersect1, intersect2, intersect4, l6, l8, l9, l10, l11, l12, l13, intersect3);
                l3 = intersect5;
                Line intersect6 = Intersection(l6, width, height, intersect1, intersect2, intersect4, intersect5, l8, l9, l10, l11, l12, l13, intersect3);
                l6 = intersect6;
                Line intersect8 = Intersection(l8, width, height, intersect1, intersect2, intersect4, intersect5, intersect6, l9, l10, l11, l12, l13, intersect3);
                l8 = intersect8;
                Line intersect9 = Intersection(l9, width, height, intersect1, intersect2, intersect4, intersect5, intersect6, intersect8, l10, l11, l12, l13, intersect3);
                l9 = intersect9;
                Line intersect10 = Intersection(l10, width, height, intersect1, intersect2, intersect4, intersect5, intersect6, intersect8, intersect9, l11, l12, l13, intersect3);
                l10 = intersect10;
                Line intersect11 = Intersection(l11, width, height, intersect1, intersect2, intersect4, intersect5, intersect6, intersect8, intersect9, intersect10, l12, l13, intersect3);
                l11 = intersect11;
                Line intersect12 = Intersection(l12, width, height, intersect1, intersect2, intersect4, intersect5, intersect6, intersect8, intersect9, intersect10, intersect11, l13, intersect3);
                l12 = intersect12;
                Line intersect13 = Intersection(l13, width, height, intersect1, intersect2, intersect4, intersect5, intersect6, intersect8, intersect9, intersect10, intersect11, intersect12, intersect3);
                l13 = intersect13;
                // intersect3 is stretched last against all the others, and the result is drawn
                // through intersect3 below.
                Line intersect14 = Intersection(intersect3, width, height, intersect1, intersect2, intersect4, intersect5, intersect6, intersect8, intersect9, intersect10, intersect11, intersect12, intersect13);
                intersect3 = intersect14;

            //Rectangles of custom Mondriaan

                DrawRectangle(c, paintRed, Math.min(x1, x3), Math.min(y1, y3), Math.abs(x3 - x1), Math.abs(y3 - y1));//Top rectangle
                // Each fill is followed by the same rectangle stroked with paintLine, which
                // outlines it in black. Math.min and Math.abs cope with the random coordinates
                // being out of order.
                DrawRectangle(c, paintLine, Math.min(x1, x3), Math.min(y1, y3), Math.abs(x3 - x1), Math.abs(y3 - y1));//Top rectangle
                DrawRectangle(c, paintYellow, Math.min(x3, x4), 0, Math.abs(x4 - x3), Math.abs(y2));//Yellow upright
                // The outline starts at -distance so that its top edge falls off the canvas and
                // only the side and bottom strokes show.
                DrawRectangle(c, paintLine, Math.min(x3, x4), -distance, Math.abs(x4 - x3), Math.abs(y2) + distance);//Yellow upright
                // nextInt(101) gives 0..100, of which the 26 multiples of 4 draw this block and
                // the 51 even values draw the red one below.
                if (rand.nextInt(101)%4==0) {
                    DrawRectangle(c, paintYellow, 0, y4, Math.abs(x1), Math.abs(height - y4));//Yellow rectangle in the bottom left corner
                    DrawRectangle(c, paintLine, -distance, y4, Math.abs(x1) + distance, Math.abs(height - y4));//Yellow rectangle in the bottom left corner
                }
                if (rand.nextInt(101)%2==0) {
                    DrawRectangle(c, paintRed, x4, y4, Math.abs(width - x4), Math.abs(height - y4));//Red rectangle in the bottom right corner
                    DrawRectangle(c, paintLine, x4, y4, Math.abs(width - x4), Math.abs(height - y4));//Red rectangle in the bottom right corner
                }
                // Blue and black blocks are capped at half the canvas width and height, which
                // keeps a far-apart random pair from covering most of the image.
                DrawRectangle(c, paintBlue, Math.min(x3, x4), Math.min(y4, y6), Math.min(width / 2, Math.abs(x4 - x3)), Math.min(height / 2, Math.abs(y6 - y4)));//Blue rectangle
                DrawRectangle(c, paintLine, Math.min(x3, x4), Math.min(y4, y6), Math.min(width / 2, Math.abs(x4 - x3)), Math.min(height / 2, Math.abs(y6 - y4)));//Blue rectangle
                DrawRectangle(c, paintBlack, Math.min(x1, x2), Math.min(y3, y5), Math.min(width / 2, Math.abs(x2 - x1)), Math.min(height / 2, Math.abs(y5 - y3)));//Black rectangle in the center
                DrawRectangle(c, paintLine, Math.min(x1, x2), Math.min(y3, y5), Math.min(width / 2, Math.abs(x2 - x1)), Math.min(height / 2, Math.abs(y5 - y3)));//Black rectangle in the center


                //Lines of Custom Mondriaan
                DrawLine(c, paintLine, l1.p1, l1.p2);
                DrawLine(c, paintLine, l2.p1, l2.p2);
                DrawLine(c, paintLine, l3.p1, l3.p2);
                DrawLine(c, paintLine, l6.p1, l6.p2);


                DrawLine(c, paintLine, l8.p1, l8.p2);
                DrawLine(c, paintLine, l9.p1, l9.p2);
                DrawLine(c, paintLine, l10.p1, l10.p2);
                DrawLine(c, paintLine, l11.p1, l11.p2);
                DrawLine(c, paintLine, l12.p1, l12.p2);
                DrawLine(c, paintLine, l13.p1, l13.p2);
                DrawLine(c, paintLine, intersect3.p1, intersect3.p2);
                DrawLine(c, paintLine, l14.p1, l14.p2);
                // The crop uses the input's own size, which removes the extra right and bottom
                // strip added at the start.
                Bitmap cropped =  MyImage.Clone(tmp,0,0,bmp.getWidth(),bmp.getHeight());
                MyImage.DisposeBitmap(tmp);
                return cropped;
            } catch(Exception ex){
                // Any failure while building or drawing, including an allocation error raised as
                // an Exception, makes Apply return null instead of an image.
                return null;
            }
    }

    /**
     * Takes a width and height rather than a far corner, so negative sizes from unordered
     * coordinates would draw a flipped rectangle.
     */
    private void DrawRectangle(Canvas c, Paint p, int x, int y, int width, int height) {
        c.drawRect(x, y, x + width, y + height, p);
    }

    private void DrawLine(Canvas c, Paint p, Point p1, Point p2) {
        c.drawLine(p1.x, p1.y, p2.x,  p2.y, p);
    }

    /**
     * Tests each endpoint of segment against the eleven other lines and the canvas border. An
     * endpoint that meets none of them is moved outward to the border along the segment's own
     * axis, and the other coordinate is left alone. Example: a horizontal line from (100,300) to
     * (900,300) with a free right end on a 1000-wide canvas gets p2.x = 1000.
     */
    private Line Intersection(Line segment, int width, int height, Line s1, Line s2, Line s3, Line s4, Line s5, Line s6, Line s7, Line s8, Line s9, Line s10, Line s11) {
        // The if-branch is empty: an endpoint that already meets another line or the border stays
        // where it is.
        if (Intersection(segment.p1, segment, s1, width, height) || Intersection(segment.p1, segment, s2, width, height) || Intersection(segment.p1, segment, s3, width, height) || Intersection(segment.p1, segment, s4, width, height) || Intersection(segment.p1, segment, s5, width, height) || Intersection(segment.p1, segment, s6, width, height) || Intersection(segment.p1, segment, s7, width, height) || Intersection(segment.p1, segment, s8, width, height) || Intersection(segment.p1, segment, s9, width, height) || Intersection(segment.p1, segment, s10, width, height) || Intersection(segment.p1, segment, s11, width, height)) { }
        else {
            // Equal y values mean a horizontal segment, whose endpoint moves along x; anything
            // else is treated as vertical and moves along y.
            if (segment.p1.y == segment.p2.y) {
                if (segment.p1.x <= segment.p2.x) {
                    segment.p1.x = 0;
                } else {
                    segment.p1.x = width;
                }
            } else {
                if (segment.p1.y <= segment.p2.y) {
                    segment.p1.y = 0;
                } else {
                    segment.p1.y = height;
                }
            }
        }
        if (Intersection(segment.p2, segment, s1, width, height) || Intersection(segment.p2, segment, s2, width, height) || Intersection(segment.p2, segment, s3, width, height) || Intersection(segment.p2, segment, s4, width, height) || Intersection(segment.p2, segment, s5, width, height) || Intersection(segment.p2, segment, s6, width, height) || Intersection(segment.p2, segment, s7, width, height) || Intersection(segment.p2, segment, s8, width, height) || Intersection(segment.p2, segment, s9, width, height) || Intersection(segment.p2, segment, s10, width, height) || Intersection(segment.p2, segment, s11, width, height)) { }
        else {
            // Direction is decided from p1 against p2 after p1 may already have been moved, and p2
            // is sent to the border opposite the one p1 would take.
            if (segment.p1.y == segment.p2.y) {
                if (segment.p1.x <= segment.p2.x) {
                    segment.p2.x = width;
                } else {
                    segment.p2.x = 0;
                }
            } else {
                if (segment.p1.y <= segment.p2.y) {
                    segment.p2.y = height;
                } else {
                    segment.p2.y = 0;
                }
            }
        }
        return segment;
    }

    /**
     * Returns true when p lies on the canvas border or, for a perpendicular pair, exactly on l2's
     * line strictly between its ends. Parallel pairs always return false, so touching end to end
     * does not count.
     */
    private boolean Intersection(Point p, Line l1, Line l2, int width, int height) {
        if (p.x == 0 || p.x == width || p.y == 0 || p.y == height) {
            return true;
        }
        if (l1.p1.y == l1.p2.y) {
            if (l2.p1.y == l2.p2.y) {
                return false;
            }
            // Only l2.p1.x is compared, which is enough because this branch is reached only when
            // l2 is not horizontal. Both y orders are checked so the endpoints may be given either
            // way round.
            if ((p.x == l2.p1.x && p.y > l2.p1.y && p.y < l2.p2.y) || (p.x == l2.p1.x && p.y > l2.p2.y && p.y < l2.p1.y)) {
                return true;
            }
        }
        // This second test also runs after a horizontal l1 fails above, but then l1 cannot be
        // vertical unless it is a single point.
        if (l1.p1.x == l1.p2.x) {
            if (l2.p1.x == l2.p2.x) {
                return false;
            }
            if ((p.y == l2.p1.y && p.x > l2.p1.x && p.x < l2.p2.x) || (p.y == l2.p1.y && p.x > l2.p2.x && p.x < l2.p1.x)) {
                return true;
            }
        }
        return false;
    }
}
