/*
 * Builds a speech-bubble outline as an Android Path and fits comic text inside it. getPath first
 * draws a body chosen by getShapeType: an oval, one of two rounded rectangles, a rectangle, a
 * parsed outline or a jagged polygon. It then joins zero, one or two tails whose style follows
 * getCategory, merging each tail in with Path.op UNION. Tail tips are kept twice: in image
 * coordinates (bubblePoint, bubblePoint1, bubblePoint2) and in screen coordinates (the S fields),
 * converted with an offset and a scale. The tips and the embedded TextTool's parameters are
 * serialized after the base-class parameters.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyPath;
import daltevel.app.com.makeupeditor.util.MyText;
import daltevel.app.com.makeupeditor.util.Polygon;

public class SpeechBubble extends ShapeBase {

    /**
     * Every new bubble loads this text into its TextTool, and the text shows until the user
     * replaces it.
     */
    public static String defaultComicText = "Press\nthe Text\nbutton!";

    /**
     * Handed together with types to PathData. MyPath.ParsePath scales the result into the bubble
     * rectangle, and only shape type 4 uses it.
     */
    private String points = "2937|14|3191|50|3419|148|3619|309|3699|378|3754|459|3786|552|3817|646|3839|766|3852|915|3864|1063|3873|1151|3878|1179|3914|1071|3944|986|3967|922|3990|858|4025|808|4072|772|4119|736|4195|719|4302|718|4314|719|4332|720|4358|722|4383|724|4401|726|4412|725|4610|742|4741|855|4805|1065|4814|1112|4819|1143|4819|1158|4819|1210|4811|1258|4793|1303|4775|1348|4753|1389|4726|1424|4699|1460|4668|1496|4634|1532|4599|1569|4560|1610|4515|1655|4740|1692|4916|1726|5044|1759|5172|1792|5285|1851|5384|1937|5542|2074|5621|2256|5621|2483|5621|2592|5597|2696|5547|2793|5420|3038|5183|3160|4835|3160|4729|3160|4638|3150|4560|3130|4660|3247|4731|3349|4773|3433|4815|3519|4835|3634|4835|3779|4828|3860|4788|3933|4715|4000|4642|4066|4551|4115|4441|4146|4417|4156|4382|4160|4338|4160|4246|4160|4181|4128|4141|4063|4102|3998|4049|3879|3983|3707|3970|3794|3930|3921|3863|4088|3723|4373|3565|4537|3389|4579|3176|4617|2975|4637|2788|4637|2447|4637|2145|4576|1883|4456|1813|4422|1758|4377|1718|4323|1679|4268|1651|4211|1635|4151|1619|4090|1607|4005|1597|3893|1587|3782|1581|3715|1579|3693|1532|3840|1472|3946|1400|4008|1328|4071|1227|4102|1098|4102|1012|4088|933|4046|861|3974|789|3903|737|3814|706|3707|701|3688|698|3662|698|3628|698|3536|739|3463|820|3409|900|3354|1008|3300|1143|3246|1035|3256|948|3260|882|3260|482|3260|220|3133|96|2879|32|2732|0|2591|0|2453|0|2204|81|1993|244|1821|334|1720|478|1670|676|1669|735|1670|824|1679|943|1698|879|1514|847|1365|847|1251|847|1134|879|1028|943|935|1005|825|1102|770|1232|769|1252|770|1282|774|1320|783|1367|796|1404|823|1430|864|1456|904|1483|967|1512|1052|1541|1137|1563|1196|1579|1230|1583|1191|1589|1108|1598|980|1607|853|1623|749|1647|669|1670|590|1710|510|1765|430|1863|290|2002|183|2181|109|2360|36|2547|0|2743|0|2792|0|2857|4|2937|14";
    private String types = "033333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333|n163";


    private PathData pathData = new PathData(points, types);

    /**
     * The unsuffixed, 1 and 2 points are tail tips in image space: screen position minus offset,
     * divided by scale. The S points hold the same tips in screen space. The unsuffixed pair
     * serves a single tail, and pairs 1 and 2 serve the two tails of a double tail.
     */
    public PointF bubblePoint = new PointF(0,0);
    public PointF bubblePointS  = new PointF(0,0);
    public PointF bubblePoint1 = new PointF(0,0);
    public PointF bubblePointS1 = new PointF(0,0);
    public PointF bubblePoint2 = new PointF(0,0);
    public PointF bubblePointS2 = new PointF(0,0);
    /**
     * Becomes true once setBubblePoint or setParameters supplies tail tips. While it is false,
     * getPath writes default screen tips on every call and getParameters omits the tips.
     */
    private boolean initialized = false;

    public SpeechBubble(Context context, Filter.EffectType currentEffectType, Bitmap bmp){
        super(currentEffectType, bmp);
        // getPath reads int slot 13 as the tail-width factor, and bool slot 16 switches between
        // one and two tails.
        intPar[13] = new IntParameter("Tail Width", "", 3, 1, 10, currentEffectType != Filter.EffectType.SpeechBubble);
        boolPar[16] = new BoolParameter("Double Tail", false);

        // The bubble owns this TextTool. drawText temporarily overwrites its stringPar[0] line by
        // line and restores it afterwards.
        textTool = new TextTool(context, Filter.EffectType.Text, bmp, 1);
        textTool.stringPar[0].setValue(defaultComicText);
    }

    @Override
    public  String[] getCategories()
    {
        return new String[] {"Talk", "Curved1", "Curved2", "Jagged", "Circles", "No tail"};
    }

    @Override
    public int getCount(){
        // getShapeCount ignores its argument, so this is always 6.
        return getShapeCount(0);
    }
    /**
     * Tail style follows the category: 0 gives straight tails, 1 and 2 curved, 3 jagged, 4 circles
     * and 5 none. The body comes separately from getShapeType.
     */
    public boolean isPolygon() {
        return getCategory() == 0;
    }
    public boolean isCurved() {
        return getCategory() == 1 || getCategory() == 2;
    }
    public boolean isJagged() {
        return getCategory() == 3;
    }
    public boolean isCircles() {return getCategory() == 4; }
    public boolean noTail() {return getCategory() == 5; }
    public boolean singleTail() { return !boolPar[16].value; }
    public boolean doubleTail() { return boolPar[16].value; }

    /**
     * Works only once, and only for a bubble that has a tail, returning false otherwise. All three
     * default tips sit half a height below the bottom edge, whatever the tail mode. Example:
     * cx=500, cy=400, width 200, height 100, scale 2 gives w=400, h=200 and a screen tip of
     * (400,600). With offset (100,50), the image tip is ((400-100)/2, (600-50)/2) = (150,275).
     */
    public boolean setBubblePoint(float cx, float cy, float xOffset, float yOffset, float scale){
        if (initialized || noTail()) return false;
        float w = intPar[0].getValue()*scale;
        float h = intPar[12].getValue()*scale;
        bubblePointS = new PointF(cx-w/4, cy+h);
        bubblePointS1 = new PointF(cx-w*3/8, cy+h);
        bubblePointS2 = new PointF(w*3/8+cx, cy+h);
        bubblePoint.x = (bubblePointS.x - xOffset)/scale;
        bubblePoint.y = (bubblePointS.y - yOffset)/scale;
        bubblePoint1.x = (bubblePointS1.x - xOffset)/scale;
        bubblePoint1.y = (bubblePointS1.y - yOffset)/scale;
        bubblePoint2.x = (bubblePointS2.x - xOffset)/scale;
        bubblePoint2.y = (bubblePointS2.y - yOffset)/scale;
        initialized = true;
        return true;
    }

    /**
     * Stores the caller's PointF reference itself, so later changes to that object move the tip.
     * Indices other than 0 to 2 are ignored. Screen points change only when updateScreenPoints is
     * called.
     */
    public void updateBubblePoint(PointF point, int i){
        if (i == 0){
            bubblePoint = point;
        }
        else if (i == 1){
            bubblePoint1 = point;
        }
        else if (i == 2){
            bubblePoint2 = point;
        }
    }

    /**
     * Inverts the conversion in setBubblePoint, refreshing only the screen points of the current
     * tail mode.
     */
    public void updateScreenPoints(float xOffset, float yOffset, float scale){
        if (singleTail()) {
            bubblePointS.x = bubblePoint.x * scale + xOffset;
            bubblePointS.y = bubblePoint.y * scale + yOffset;
        }
        else if (doubleTail()){
            bubblePointS1.x = bubblePoint1.x * scale + xOffset;
            bubblePointS1.y = bubblePoint1.y * scale + yOffset;
            bubblePointS2.x = bubblePoint2.x * scale + xOffset;
            bubblePointS2.y = bubblePoint2.y * scale + yOffset;
        }
    }

    @Override
    public Path getPath(float cx, float cy, float scale, boolean orginalSize){

        float w = intPar[0].getValue()*scale;
        float h = intPar[12].getValue()*scale;
        // The body rectangle is centred on (cx,cy) and sized from int slots 0 and 12, times scale.
        float left = cx - w/2;
        float top = cy - h/2;

        RectF rect = new RectF(left, top, left+w, top+h);
        int shapeType;
        Path path;
        // If getShapeType throws, no path is drawn and null is returned.
        try {
            shapeType = getShapeType();
            path  = new Path();
        }
        catch (Exception e){
            return null;
        }
        try {
            path.setFillType(Path.FillType.WINDING);
            // Stays an alias of path except for shape type 4, whose parsed outline replaces it.
            // Tails are unioned into whichever body is in use.
            Path bubblePath = path;

            if (shapeType == 0) {
                path.addOval(rect, Path.Direction.CW);
            } else if (shapeType==1 || shapeType==2) {
                // Example: w=400, h=200 gives a radius of 100 for type 1, which rounds the short
                // sides fully, and 25 for type 2.
                float radius = Math.min(w, h) / (shapeType == 1 ? 2 : 8);
                path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            } else if (shapeType==3) {
                path.addRect(rect,Path.Direction.CW);
            }
            else if (shapeType == 4){
                bubblePath = MyPath.ParsePath(pathData, cx, cy, w, h, false, false, false);
            }
            else if (shapeType == 5) {
                // jagged outline defined on a 200x200 grid, scaled to the bubble rectangle
                float mappingX = w/200;
                float mappingY = h/200;
                PointF[] point = new PointF[]
                        {
                                new PointF(30f, 0f), new PointF(70f, 28f), new PointF(80f, 0f), new PointF(102f,30f),//3
                                new PointF(117f, 0f), new PointF(127f, 36f), new PointF(150f, 0f), new PointF(150f, 40f), //7
                                new PointF(188f, 27f), new PointF(164f, 70f), new PointF(200f, 80f), new PointF(172f, 104f),//11
                                new PointF(190f, 125f), new PointF(165f, 130f), new PointF(190f, 180f), new PointF(146f, 157f), //15
                                new PointF(148f, 190f), new PointF(122f, 164f), new PointF(105f, 184f), new PointF(88f, 165f), //19
                                new PointF(52f, 200f), new PointF(56f, 160f), new PointF(35f, 168f), new PointF(40f, 142f), //23
                                new PointF(10f, 140f), new PointF(35f, 110f), new PointF(0f, 88f), new PointF(34f, 72f),//27
                                new PointF(20f, 44f), new PointF(44f, 44f) //29
                        };

                int len = point.length;

                // Example: with w=400 the x mapping is 2, so grid point (200,80) lands at x = 400
                // + left.
                for (int i=0; i < len; i++) {
                    point[i].x = point[i].x*mappingX + left;
                    point[i].y = point[i].y*mappingY + top;
                }

                Polygon.getPath(path, point);
            }

            // With no tail, the body alone is returned.
            if (noTail()) return bubblePath;

            float curveFactor = 0.35F;

            // With no tips set yet, defaults matching setBubblePoint are used and the curve factor
            // drops to 0.30. For shape type 4, a single tail instead starts below the centre.
            if (!initialized){
                curveFactor = 0.30F;
                if (singleTail()){
                    bubblePointS = shapeType != 4 ? new PointF(cx-w/4, cy+h) : new PointF(cx, cy+h);
                }
                else if (doubleTail()){
                    bubblePointS1 = new PointF(cx-3*w/8, cy+h);
                    bubblePointS2 = new PointF(3*w/8+cx, cy+h);
                }
            }

            // Double tails anchor left and right of the centre by w/delta. Example: w=400 gives 40
            // pixels, or 50 for shape type 4.
            float delta = shapeType == 4 ? 10f : 8f;
            // Example: min(w,h)=200 with factor 3 gives 200*3/20 = 30, never below 1.
            float tailWidht = Math.max (1.0F, Math.min(w, h) * intPar[13].getValue()/20.0F);

            if (isPolygon()) {
                if (singleTail()) {
                    // orginalSize selects the image-space tips, otherwise the screen-space tips.
                    addTail(bubblePath, orginalSize ? bubblePoint : bubblePointS, cx, cy, tailWidht);
                }
                else if (doubleTail()){
                    addTail(bubblePath, orginalSize ? bubblePoint1 : bubblePointS1, cx-w/delta, cy, tailWidht);
                    addTail(bubblePath, orginalSize ? bubblePoint2 : bubblePointS2, cx+w/delta, cy, tailWidht);
                }
            }
            else if (isCurved()) {
                if (singleTail()) {
                    addCurvedTail(bubblePath, orginalSize ? bubblePoint : bubblePointS, cx, cy, tailWidht, curveFactor);
                }
                else if (doubleTail()){
                    addCurvedTail(bubblePath, orginalSize ? bubblePoint1 : bubblePointS1, cx-w/delta, cy, tailWidht, curveFactor);
                    addCurvedTail(bubblePath, orginalSize ? bubblePoint2 : bubblePointS2, cx+w/delta, cy, tailWidht, curveFactor);
                }
            }
            else if (isJagged()){
                if (singleTail()) {
                    addJaggedTail(bubblePath, orginalSize ? bubblePoint : bubblePointS, cx, cy, tailWidht, 0, curveFactor);
                }
                else if (doubleTail()){
                    addJaggedTail(bubblePath, orginalSize ? bubblePoint1 : bubblePointS1, cx-w/delta, cy, tailWidht, 0, curveFactor);
                    addJaggedTail(bubblePath, orginalSize ? bubblePoint2 : bubblePointS2, cx+w/delta, cy, tailWidht, 1, curveFactor);
                }
            }
            else if (isCircles()){
                // Circles use the factor plus one. Example: 200*(3+1)/20 = 40.
                tailWidht = Math.max (1.0F, Math.min(w, h) * (intPar[13].getValue() + 1)/20.0F);
                if (singleTail()) {
                    addCircles(bubblePath, orginalSize ? bubblePoint : bubblePointS, cx, cy, tailWidht);
                }
                else if (doubleTail()){
                    addCircles(bubblePath, orginalSize ? bubblePoint1 : bubblePointS1, cx-w/delta, cy, tailWidht);
                    addCircles(bubblePath, orginalSize ? bubblePoint2 : bubblePointS2, cx+w/delta, cy, tailWidht);
                }
            }
            return bubblePath;
        }catch (Exception e){
            // On failure, returns the Path created at the start, which for shape type 4 is not the
            // parsed body.
            return path;
        }
    }

    /**
     * Adds a triangle from a base through the anchor to the tip. (dx,dy) is width times (sin,cos)
     * of the anchor-to-tip angle, so the base is perpendicular to the tail and 2*width long.
     * Example: a tip straight below gives angle π/2, dx=width and dy=0, so the base is horizontal.
     */
    private void addTail(Path path, PointF bp, float cx, float cy, final float width){
        double angle = Math.atan2(bp.y - cy, bp.x - cx);
        float dx = (float) Math.sin(angle) * width;
        float dy = width * (float) Math.cos(angle);

        // Path.op needs API 19, and below that no tail is merged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            path.op(Polygon.getPath(new PointF[]{new PointF(cx - dx, cy + dy), bp, new PointF(cx + dx, cy - dy)}), Path.Op.UNION);
    }

    /**
     * Both quadratic segments share one control point, so the tail bends toward one side and
     * narrows to the tip.
     */
    private void addCurvedTail(Path path, PointF bp, float cx, float cy, float w, float curveFactor){
        double angle = Math.atan2(bp.y - cy, bp.x - cx);
        float dx = (float) Math.sin(angle) * w;
        float dy = w * (float) Math.cos(angle);

        // The control point starts curveFactor of the way from the tip toward the anchor. Example:
        // 0.35 over a 200-pixel tail is 70 pixels from the tip.
        float dCx = bp.x + (cx - bp.x)*curveFactor;
        float dCy = bp.y + (cy - bp.y)*curveFactor;

        int category = getCategory();
        // Category 1 pushes the control point 2.5 widths to one side, and other categories push it
        // 1.75 widths to the other, so the two curved styles bend oppositely.
        float dxCurve = category == 1 ? dx * -2.5F : dx * 1.75F;
        float dyCurve = category == 1 ? -2.5F * dy : dy * 1.75F;

        Path path2 = new Path();
        path2.moveTo(cx-dx, cy+dy);
        path2.quadTo(dCx-dxCurve, dCy+dyCurve, bp.x, bp.y);
        path2.quadTo(dCx-dxCurve, dCy+dyCurve, cx+dx, cy-dy);
        path2.close();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            path.op(path2, Path.Op.UNION);
    }

    /**
     * Builds a seven-point zigzag polygon: base, two notches near the control point, the tip, two
     * more notches, base. The notches sit a ninth of the tail length from the control point, and
     * the inner pair at half that. Example: a 180-pixel tail gives offsets of 20 and 10.
     */
    private void addJaggedTail(Path path, PointF bp, float cx, float cy, float w, int invertSide, float curveFactor){
        double angle = Math.atan2(bp.y - cy, bp.x - cx);
        float dx = (float) Math.sin(angle) * w;
        float dy = (float) Math.cos(angle) * w;

        float dCx = bp.x + (cx - bp.x)*curveFactor;
        float dCy = bp.y + (cy - bp.y)*curveFactor;

        float tailLenght = (float) Math.sqrt((bp.x-cx)*(bp.x-cx) + (bp.y-cy)*(bp.y-cy));
        float tailStartLenght = tailLenght/9;
        float tailStartAngle = 20F;
        // The notch directions are tilted 20 degrees, with invertSide=1 tilting them the other way
        // and swapping the notch order. getPath passes 1 for the right-hand double tail.
        double startAngle = (invertSide == 0 ? tailStartAngle : -tailStartAngle)*Math.PI/180.0;
        float dx1 = (float) (Math.sin(startAngle + angle)) * tailStartLenght;
        float dy1 = (float) (Math.cos(startAngle + angle)) * tailStartLenght;

        float dx2 = (float) Math.sin(angle - startAngle) * (tailStartLenght / 2);
        float dy2 = tailStartLenght / 2 * (float) Math.cos(angle - startAngle);

        PointF p1 = new PointF(dCx-dx1, dCy+dy1);
        PointF p2 = new PointF(dCx+dx1, dCy-dy1);
        PointF p3 = new PointF(dCx-dx2, dCy+dy2);
        PointF p4 = new PointF(dCx+dx2, dCy-dy2);

        PointF[] polygon = invertSide == 0 ?
                new PointF[]{new PointF(cx - dx, cy + dy), p4, p1, bp, p3, p2, new PointF(cx + dx, cy - dy)} :
                new PointF[]{new PointF(cx - dx, cy + dy), p1, p4, bp, p2, p3, new PointF(cx + dx, cy - dy)} ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            path.op(Polygon.getPath(polygon), Path.Op.UNION);
    }

    /**
     * Lays ovals from the tip toward the anchor. n = max(2, length/w) - 1 is at least 1, and each
     * step scales the delta vector by the circle size. A zero-length tail draws no circles.
     */
    private void addCircles(Path path, PointF bp, float cx, float cy, float w){
            float dx = cx-bp.x;
            float dy = cy-bp.y;

            float lenght = (float) Math.sqrt(dx*dx + dy*dy);
            float n = Math.max(2.0f, lenght/w)-1;
            float deltaY = dy/n;
            float deltaX = dx/n;
            float k=0, px = bp.x, py = bp.y;

            // circles grow from the tail tip towards the bubble centre
            while ((px-bp.x)*(px-bp.x)+(py-bp.y)*(py-bp.y) < lenght*lenght ){
                // k++ is post-increment, so temp grows from w/4 on the first circle to w at k=n.
                // Example: length 200, w=40 gives n=4 and a delta 50 long. Temps are 10, 17.5, 25
                // and 32.5, with advances of 30 (factor 2.4 on the first), 43.75, 62.5 and 81.25.
                // The walk passes 200 after the fourth circle, ending the loop.
                float temp = w/4 + 3*w/4 * k++/n;
                // Ovals are 0.8 by 0.7 of temp in half-width and half-height, at least 2 pixels.
                float tw = Math.max(2.0f, 8*temp/10);
                float th = Math.max(2.0f, 7*temp/10);
                RectF oval = new RectF(px-tw, py-th, px+tw, py+th);
                Path addPath = new Path();
                addPath.addOval(oval, Path.Direction.CW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    path.op(addPath, Path.Op.UNION);
                if (k==1) px+= 2.4F*deltaX*temp/w;
                else px += 2F*deltaX*temp/w;
                if (k==1) py+= 2.4F*deltaY*temp/w;
                else py += 2F*deltaY*temp/w;
            }
    }

    /**
     * Same rectangle as getPath's body, centred on the offset. drawText asks for it at scale 1.
     */
    public RectF getTextArea(float xOffset, float yOffset, float scale) {
        float w = intPar[0].getValue()*scale;
        float h = intPar[12].getValue()*scale;
        float left = xOffset - w/2;
        float top = yOffset - h/2;
        return new RectF(left, top, w+left, h+top);
    }

    @Override
    public void drawText(Canvas canvas, float xOffset, float yOffset, float scale) {
        String com = textTool.stringPar[0].getValue();
        // Blank text, or a text area under 8 pixels on either side, draws nothing.
        if (com.trim().length() <= 0) return;

        RectF oval = getTextArea(xOffset, yOffset, 1.0f);
        if (oval.width() < 8 || oval.height() < 8) return;

        String[] commentLines = com.split("\n");
        int k = Math.max(1, commentLines.length);

        Paint paint = textTool.getPaint();
        float ts = 0;
        int shapeType = getShapeType();

        // The text is fitted into 90 percent of the area for ovals, and 75 percent for the parsed
        // and jagged bodies, except single-line parsed text. Other bodies use the full area.
        if (shapeType==0) //oval
            ts = MyText.getTextSize(paint, com, oval.width() * 9.0F/10, oval.height() * 9.0F/10);
        else if (shapeType == 4)
            ts = k==1 ? MyText.getTextSize(paint, com, oval.width() * 9.0F/10, oval.height() * 8.0F/10f)
                    : MyText.getTextSize(paint, com, oval.width() * 75f/100f, oval.height() * 75f/100f);
        else if (shapeType == 5)
            ts = MyText.getTextSize(paint, com, oval.width() * 75f/100f, oval.height() * 75f/100f);
        else
            ts = MyText.getTextSize(paint, com, oval.width(), oval.height());
        // The fitted size is shrunk to 75 percent with a floor of 8, then stored in textTool's
        // first int parameter and in the paint.
        ts = Math.max(8, ts * 75.0f/100f);
        textTool.intPar[0].setValue((int)ts);
        paint.setTextSize(ts);
        Rect bounds = new Rect();

        paint.getTextBounds(com, 0, com.length(), bounds);

        // A single line is centred horizontally, with its baseline half the text height below the
        // centre. Positions are multiplied by scale.
        if (k == 1){
            textTool.draw(canvas, xOffset - scale*bounds.width()/2, yOffset + scale*bounds.height()/2, scale);
            return;
        }

        // Example: three lines with lineHeight 20 give h=30, so the baselines fall at -14, 6 and
        // 26 from the centre, times scale.
        float lineHeight = bounds.height()*5/4;
        float h = k*lineHeight/2f;
        float w = 0;
        // When bool slot 10 is false, all lines share the left edge set by the widest line;
        // otherwise each line is centred by itself.
        boolean align = !textTool.boolPar[10].value;

        if (align){
            for (int i=0; i<k; i++) {
                paint.getTextBounds(commentLines[i], 0, commentLines[i].length(), bounds);
                if (bounds.width() > w) w = bounds.width();
            }
        }

        for (int i=0; i<k; i++) {
            // textTool.draw renders its own stored string, so each line is loaded into it in turn.
            textTool.stringPar[0].setValue(commentLines[i]);
            if (align) {
                textTool.draw(
                        canvas,
                        xOffset - scale*w/2,
                        yOffset + scale*(i*lineHeight - h + 4.0f*lineHeight/5f),
                        scale);
            }
            else {
                paint.getTextBounds(commentLines[i], 0, commentLines[i].length(), bounds);
                textTool.draw(
                        canvas,
                        xOffset - scale*bounds.width()/2,
                        yOffset + scale*(i*lineHeight - h + 4.0f*lineHeight/5f),
                        scale);
            }
        }
        // The full multi-line text goes back into the tool so later calls see it.
        textTool.stringPar[0].setValue(com);
    }

    @Override
    public String getParameters() {
        String parameters = super.getParameters();
        if (!initialized) return parameters;
        // Appends six truncated integers, single tip then tips 1 and 2, followed by the text
        // tool's parameters.
        return parameters + (int)bubblePoint.x + "," + (int)bubblePoint.y + "," + (int)bubblePoint1.x + ","
                + (int)bubblePoint1.y + "," + (int)bubblePoint2.x + "," + (int)bubblePoint2.y + ","
                + textTool.getParameters();
    }

    /**
     * Returns the index just past the consumed comma-separated fields, or 0 for null or empty
     * input.
     */
    @Override
    public int setParameters(String parString) {
        if (parString == null || parString.length() == 0){
            return 0;
        }
        int i = super.setParameters(parString);
        String[] parts = parString.split(",");
        // With no fields left after the base parameters, the tips are unset, so getPath falls back
        // to defaults.
        if (i >= parts.length) {
            initialized = false;
        }
        else {
            // Integer.parseInt throws NumberFormatException on a field that is not an integer.
            bubblePoint = new PointF(Integer.parseInt(parts[i]), Integer.parseInt(parts[i + 1]));
            bubblePoint1 = new PointF(Integer.parseInt(parts[i + 2]), Integer.parseInt(parts[i + 3]));
            bubblePoint2 = new PointF(Integer.parseInt(parts[i + 4]), Integer.parseInt(parts[i + 5]));
            i = textTool.setParameters(parts, i + 6);
            initialized = true;
        }

        return i;
    }

    @Override
    public int getShapeCount(int category) {
        // The count is always 6 for any category, matching the six-way shape type switch in
        // getPath.
        return 6;
    }
}
