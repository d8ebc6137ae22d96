/*
 * Displays a bitmap fitted into the view's padded content area, optionally magnified and panned,
 * and draws the active editing tool over it. The tool is either a LineBase for freehand, line and
 * polyline drawing, or a movable, resizable and rotatable object: a shape or text PathBase, a
 * speech bubble, a FileInsert or sticker, or a Selection. Each onDraw pass recomputes srcRect,
 * dstRect, realRect and the bitmap-to-screen ratio, and the touch handlers then use those values
 * to turn screen points into bitmap coordinates. onTouchEvent routes events by program state: the
 * edit states go to onTouchEventLine, other non-collage states go to the object handler, and
 * color-pick mode samples a pixel instead. Several touch and drag fields are static, so all
 * instances share them; Init resets them.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.IOException;

import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;
import daltevel.app.com.makeupeditor.filters.Selection;
import daltevel.app.com.makeupeditor.filters.Shape.PathBase;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeProvider;
import daltevel.app.com.makeupeditor.filters.Shape.ShapeType;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;
import daltevel.app.com.makeupeditor.filters.Tools.LineBase;
import daltevel.app.com.makeupeditor.filters.Tools.LineData;
import daltevel.app.com.makeupeditor.filters.Tools.PencilData;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPath;

/**
 * A View drawn on a software layer; its fields fall into pan and zoom state, per-pointer touch
 * tracking, handle hit areas of the current tool, and paints prepared once in Init.
 */
public class ToolsView extends View {
    /**
     * Values of mode, which only onTouchToolsView reads and writes.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Set on a press whose position lies inside bounds enlarged 1.5 times around its center. It
     * gates dragging the object and resizing text, and is cleared on lift.
     */
    boolean touchNearObject = false;
    /**
     * Log tag for the mode changes reported by onTouchToolsView.
     */
    public static String TAG = "ZOOM";
    /**
     * start, mid, oldDist and oldDistPoint are recorded by onTouchToolsView when the first and
     * second fingers go down.
     */
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
    PointF oldDistPoint = new PointF();
    int mode = NONE;

    private boolean mTouchResult;
    private OnToolsViewTouchSingleTapListener mSingleTapListener;
    private OnToolsViewOpenPictureListener mOpenPictureListener;
    private OnToolsViewActionUpListener mActionUpListener;
    /**
     * Padding and content size are cached on the first onDraw in which contentWidth is still zero,
     * and are not recomputed after that.
     */
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    private int contentWidth = 0;
    private int contentHeight = 0;

    public interface OnToolsViewTouchSingleTapListener {
        void onSingleTapConfirmed();
    }

    public interface OnToolsViewOpenPictureListener {
        void onOpenPictureConfirmed();
    }

    public interface OnToolsViewActionUpListener {
        void onActionUpConfirmed();
    }

    public void setSingleTapListener(OnToolsViewTouchSingleTapListener l) {
        mSingleTapListener = l;
    }

    public void setOpenPictureListener(OnToolsViewOpenPictureListener l) {
        mOpenPictureListener = l;
    }

    public void setActionUpListener(OnToolsViewActionUpListener l) {
        mActionUpListener = l;
    }

    /**
     * Supplies state, colorIndex and colorValue. onDraw and onTouchEvent dereference it, so it has
     * to be assigned before the view is drawn or touched.
     */
    public Program program = null;
    /**
     * Chooses which branch drawing and touch handling take, for example Line versus Polygon, or
     * FileInsert versus Selection.
     */
    public EffectType effectType = EffectType.None;

    /**
     * Static, so every ToolsView shares it. Init replaces pathBase with a new PathBase and sets
     * fileInsert to null.
     */
    public static PathBase pathBase = null;
    public static FileInsert fileInsert = null;

    private Selection selection = null;

    /**
     * Screen-space rectangle of the current object. drawObject refreshes it, touch handling
     * hit-tests it, and the resize arithmetic divides by its width and height.
     */
    private RectF bounds = new RectF(0, 0, 0, 0);
    private boolean drawSelectedPhoto = false;
    private LineBase lineBase = null;
    /**
     * -2 means no handle is grabbed; a drag then stretches a newly added line from the press
     * position.
     */
    private int linePointIndex = -2; // -1 center, 0 start, 1 stop
    private PointF centerLine = null;
    /**
     * -1 moves the whole polyline, 0 or more drags that vertex, -2 adds or inserts a point, and -3
     * follows a deletion so that the next moves change nothing.
     */
    private int polygonPointIndex = -2;
    private PointF centerPolyLine = null;
    /**
     * Vertex next to which the trash bin is drawn; -2 hides the bin.
     */
    private int polygonPointLastIndex = -2;
    /**
     * Screen position of the trash bin, recorded by drawLine and hit-tested on the next press.
     */
    private PointF deletePolyLinePoint = null;
    /**
     * Speech bubble tail being dragged: 0 for the single tail, 1 or 2 for the tails of a
     * double-tailed bubble, -1 for none.
     */
    private int bubbleIndex = -1;
    /**
     * srcImg is the displayed bitmap and effectImg the alternative source for the effect brush.
     * scaledImg is a scratch bitmap for shaders. srcRect is the part of srcImg that is drawn,
     * dstRect is where it lands on screen, and realRect is the whole magnified image, which may
     * extend past the view when zoomed.
     */
    private Bitmap srcImg = null;
    private Bitmap effectImg = null;
    private Bitmap scaledImg = null;
    private Rect srcRect = null;
    private Rect dstRect = null;
    private RectF realRect = null;
    public boolean showGrid = false;
    public boolean snapToGrid = false;
    /**
     * Grid spacing in bitmap pixels; multiplying by ratio gives the spacing on screen.
     */
    public int gridSizePixels = 50;
    public int gridColor = Color.BLACK;
    private final Paint gridPaint = new Paint();
    /**
     * Zoom as a percentage, where 100 shows the whole image fitted. setScale keeps it within
     * minScale..maxScale (25..2000).
     */
    private float scale = 100;
    private int minScale = 25;
    private int maxScale = 2000;
    /**
     * Screen pixels per bitmap pixel, recomputed by every onDraw; for example 0.5 when a 2000 px
     * wide bitmap is fitted into 1000 px.
     */
    private float ratio = 1.0f;
    /**
     * True only while scale is above 100, because only then does the image extend past dstRect and
     * can be panned.
     */
    private boolean canMove = false;
    /**
     * Image pan in screen pixels: posImage is committed, dragImage is the gesture in progress, and
     * the image is drawn at their sum. Lifting a finger folds the drag into the position.
     */
    public static float dragImageX = 0, dragImageY = 0;
    private float posImageX = 0, posImageY = 0;

    private final Paint blackPaint = new Paint();
    private final Paint whitePaint = new Paint();
    private final Paint darkPaint = new Paint();
    private final Paint lightPaint = new Paint();
    private final Paint outlinePaint = new Paint();
    private final Paint handlePaint1 = new Paint();
    private final Paint handlePaint2 = new Paint();
    private final Paint handlePaint3 = new Paint();
    private final Paint imagePaint = new Paint();

    /**
     * Time of the latest press, checked on lift against a 150 ms threshold.
     */
    long startTime = 0;

    /**
     * Per-pointer coordinates indexed 0 and 1. The start, cur and drag arrays are static and
     * shared; Init allocates new ones.
     */
    public static float startX[] = new float[2];
    public static float startY[] = new float[2];
    private float[] stopX = new float[2];
    private float[] stopY = new float[2];
    public static float curX[] = new float[2];
    public static float curY[] = new float[2];

    /**
     * Object offset from the image center in screen pixels, with the same committed and
     * in-progress split as the image pan.
     */
    public static float dragX = 0, dragY = 0;
    private float posX = 0, posY = 0;
    /**
     * Squared distance between the two pointers at the last pinch step.
     */
    private float prevDistance = 0;

    private boolean mSizeChanged;

    /**
     * Copied from the first integer parameter of the PathBase passed to setFilter.
     */
    private int minSize = 0;
    private int maxSize = Globals.MaxSize();

    /**
     * Hit area of the rotation handle, assigned by drawCircle when it is asked for a rotation
     * handle.
     */
    private RectF rotateRect = new RectF(0, 0, 0, 0);
    /**
     * Handle radius in pixels, set in Init from 16 dp. Handle dots are drawn at a third of it, and
     * hit boxes reach 5 px beyond it.
     */
    private float rotateRadius = 20;
    /**
     * Hit area of the resize handle, updated each time drawHandle draws it.
     */
    private RectF deformRect = new RectF(0, 0, 0, 0);

    /**
     * The gesture in progress. It decides what ACTION_MOVE changes: the object, a bubble tail, the
     * image pan, the angle or the zoom.
     */
    public enum TOUCH_STATE {NONE, DEFORM, MOVE, MOVEBUBBLE, MOVEIMAGE, SCALE, POINTER_DOWN, ROTATE}

    private TOUCH_STATE touchState = TOUCH_STATE.NONE;

    private static final int DEFAULT_HIGHLIGHT_COLOR = 0xFF33B5E5;
    private int highlightColor = DEFAULT_HIGHLIGHT_COLOR;
    private static final float OUTLINE_DP = 2f;
    private static final float HANDLE_RADIUS_DP = 16f;
    private static final float HANDLE_MARGIN_PX = 5f;

    /**
     * All three constructors end in Init, so every instance starts with fresh shared touch state
     * and freshly configured paints.
     */
    public ToolsView(Context context) {
        super(context);
        Init();
    }

    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    public ToolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init();
    }

    /**
     * Clamps the requested zoom; for example setScale(3000) gives 2000 and setScale(10) gives 25.
     */
    public void setScale(float _scale) {
        scale = Math.max(minScale, Math.min(maxScale, _scale));
    }

    /**
     * Scales the zoom by a percentage and scales the object offset by the ratio actually applied,
     * so the object keeps its relative place. From scale 100 and posX 50, zoom(106) gives scale
     * 106 and posX 53. At the 2000 limit the ratio is 1, so nothing moves.
     */
    public void zoom(int percent) {
        float oldScale = scale;
        setScale(scale * percent / 100f);
        posX = posX * scale / oldScale;
        posY = posY * scale / oldScale;
    }

    /**
     * Common setup for the constructors: clears the shared touch state, selects a software layer,
     * configures every paint and installs an empty PathBase.
     */
    private void Init() {
        // the static touch state is shared by all instances, start it fresh for this view
        fileInsert = null;
        dragImageX = 0;
        dragImageY = 0;
        dragX = 0;
        dragY = 0;
        startX = new float[2];
        startY = new float[2];
        curX = new float[2];
        curY = new float[2];

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Outline width in pixels; at density 2 the 2 dp outline is 4 px.
        float o = dpToPx(OUTLINE_DP);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(false);
        gridPaint.setStrokeWidth(dpToPx(1));
        gridPaint.setColor(ColorUtil.getColor(128, gridColor));

        blackPaint.setStyle(Paint.Style.STROKE);
        blackPaint.setAntiAlias(false);
        blackPaint.setStrokeWidth(o);
        blackPaint.setColor(Color.BLACK);

        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setAntiAlias(false);
        whitePaint.setStrokeWidth(o);
        whitePaint.setColor(Color.WHITE);
        // The dash intervals scale with the stroke: with o = 4 the dashes are 8 px long and the
        // gaps 12 px.
        whitePaint.setPathEffect(new DashPathEffect(new float[]{o * 2f, o * 3f}, 0));

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(o);
        outlinePaint.setColor(Color.parseColor("#ffffff"));

        // darkPaint and lightPaint fill the two colors of the checkerboard drawn behind the image.
        darkPaint.setStyle(Paint.Style.FILL);
        darkPaint.setAntiAlias(false);
        darkPaint.setColor(0xFF404040);

        lightPaint.setStyle(Paint.Style.FILL);
        lightPaint.setAntiAlias(false);
        lightPaint.setColor(0xFF606060);

        // Three fills derived from highlightColor: handlePaint1 for handle dots, handlePaint2 for
        // the four-arrow move handle, and handlePaint3 for the trash bin; the last two pass
        // through ColorUtil.getColor with 160 and 200.
        handlePaint1.setColor(highlightColor);
        handlePaint1.setStyle(Paint.Style.FILL);
        handlePaint1.setAntiAlias(true);
        
        handlePaint2.setColor(ColorUtil.getColor(160, highlightColor));
        handlePaint2.setStyle(Paint.Style.FILL);
        handlePaint2.setAntiAlias(true);

        handlePaint3.setColor(ColorUtil.getColor(200, highlightColor));
        handlePaint3.setStyle(Paint.Style.FILL);
        handlePaint3.setAntiAlias(true);
        
        // For example 16 dp at density 3 is 48 px, which makes the dots 16 px in radius and the
        // hit boxes 106 px square.
        rotateRadius = dpToPx(HANDLE_RADIUS_DP);

        pathBase = new PathBase();
    }

    /**
     * Each pass lays out the bitmap from scratch: it fits it to the content area, applies zoom and
     * pan to get dstRect, realRect, srcRect and ratio, draws the checkerboard, and then draws
     * either the drawing tool or the bitmap, grid and object overlay.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (program.state == STATE.COLLAGE && !drawSelectedPhoto) {
            super.onDraw(canvas);
        } else {
            super.onDraw(canvas);
        }

        if (contentWidth == 0) {
            paddingLeft = this.getPaddingLeft();
            paddingTop = this.getPaddingTop();
            paddingRight = this.getPaddingRight();
            paddingBottom = this.getPaddingBottom();
            contentWidth = getWidth() - paddingLeft - paddingRight;
            contentHeight = getHeight() - paddingTop - paddingBottom;
        }

        // Without a bitmap nothing is drawn, not even the checkerboard, and the layout fields keep
        // their previous values.
        if (srcImg == null) {
            return;
        }

        int bw = srcImg.getWidth();
        int bh = srcImg.getHeight();
        srcRect = new Rect(0, 0, bw, bh);
        // fitRect is the rectangle MyImage.CreateThumbnail returns for placing the whole bitmap in
        // the content area; it is the unzoomed layout.
        Rect fitRect = MyImage.CreateThumbnail(srcImg, paddingLeft, paddingTop, contentWidth, contentHeight, true);
        // These modes force the zoom back to 100 on every draw, so pinch zoom does not last in
        // them.
        if (program.state == STATE.COLLAGE) {
            scale = 100;
        } else if ((program.state == STATE.EDIT_IMAGE || program.state == STATE.EDIT_INSERTED_IMAGE) && (effectType == EffectType.Effectbrush || effectType == EffectType.ColorAccent)) {
            scale = 100;
        }

        int destW = 0;
        int destH = 0;
        int sw = 0;
        int sh = 0;
        // we don't zoom in the destination rectangle
        if (scale == 100) {
            dstRect = fitRect;
            // At 100% the whole bitmap fills dstRect, so ratio is just the fitted width over the
            // bitmap width.
            ratio = (float) dstRect.width() / (float) srcRect.width();
        } else { // zoomed: create a magnified destination rectangle
            // Magnified size of the whole image; for example a 1000x750 fitRect at scale 200 gives
            // 2000x1500. With a 1080x1500 content area, sw and sh become 1080 and 1500, the
            // visible part that dstRect covers.
            destW = (int) ((float) fitRect.width() * scale / 100);
            destH = (int) ((float) fitRect.height() * scale / 100);
            sw = Math.min(this.contentWidth, destW);
            sh = Math.min(this.contentHeight, destH);
            dstRect = MyImage.CreateThumbnail(sw, sh, paddingLeft, paddingTop, contentWidth, contentHeight, false);
            // ratio is measured against the full magnified width; a 2000 px wide bitmap magnified
            // to 2000 px gives 1.0.
            ratio = (float) destW / (float) srcRect.width();
        }

        // Below 100 the magnified branch above still shrinks dstRect, but the whole image remains
        // visible, so panning is off and realRect equals dstRect.
        if (scale <= 100) {
            canMove = false;
            realRect = new RectF(dstRect);
        } else {
            canMove = true;
            // Half of the horizontal overflow, which is the largest pan allowed either way. With
            // destW 2000 and sw 1080 it is 460; the subtraction is halved as an int.
            float diffW = Math.max(0, (destW - sw) / 2);
            if (diffW == 0) {
                dragImageX = 0;
                posImageX = 0;
            } else {
                // cross the boundaries?
                if (posImageX + dragImageX < -diffW) {
                    // With no drag in progress the committed position is clamped; during a drag
                    // the drag is shortened so the sum lands on the limit. For example pos -400
                    // and drag -100 against a limit of 460 give a drag of -60.
                    if (dragImageX == 0) {
                        posImageX = -diffW;
                    } else {
                        dragImageX = -diffW - posImageX;
                    }
                } else if (posImageX + dragImageX > diffW) {
                    if (dragImageX == 0) {
                        posImageX = diffW;
                    } else {
                        dragImageX = diffW - posImageX;
                    }
                }
            }
            // The vertical pan is clamped in the same way as the horizontal one.
            float diffH = Math.max(0, (destH - sh) / 2);
            if (diffH == 0) {
                dragImageY = 0;
                posImageY = 0;
            } else {
                // cross the boundaries?
                if (posImageY + dragImageY < -diffH) {
                    if (dragImageY == 0) {
                        posImageY = -diffH;
                    } else {
                        dragImageY = -diffH - posImageY;
                    }
                } else if (posImageY + dragImageY > diffH) {
                    if (dragImageY == 0) {
                        posImageY = diffH;
                    } else {
                        dragImageY = diffH - posImageY;
                    }
                }
            }

            // realRect is centered and then shifted by the pan. With content width 1080 and destW
            // 2000, left is -460, and a pan of +460 brings the image's left edge to 0.
            float left = (contentWidth - destW) / 2 + (posImageX + dragImageX);
            float top = (contentHeight - destH) / 2 + (posImageY + dragImageY);
            realRect = new RectF(left, top, left + destW, top + destH);

            // Size of the visible region in bitmap pixels; 1080 screen px at ratio 1.0 is 1080
            // bitmap px.
            float srw = (float) sw / ratio;
            float srh = (float) sh / ratio;

            // Starts centered in the bitmap and moves opposite to the pan, since panning the image
            // right reveals more of its left side. With bw 2000 and srw 1080, left starts at 460,
            // and a pan of +460 moves it to 0.
            left = (bw - srw) / 2;
            top = (bh - srh) / 2;

            // correct the region with panning
            if (diffW > 0) {
                left -= (posImageX + dragImageX) / ratio;
            }
            // These clamps keep the source region inside the bitmap even when rounding pushes it
            // past an edge.
            if (left < 0) {
                left = 0;
            }
            if (left + srw > bw) {
                left = bw - srw;
            }

            if (diffH > 0) {
                top -= (posImageY + dragImageY) / ratio;
            }
            if (top < 0) {
                top = 0;
            }
            if (top + srh > bh) {
                top = bh - srh;
            }

            srcRect = new Rect((int) left, (int) top, (int) (left + srw), (int) (top + srh));
        }

        // Smooths the bitmap when it is scaled from srcRect into dstRect.
        imagePaint.setFilterBitmap(true);

        // draw the transparent background grid pattern on the destination rectangle
        float gridSize = dpToPx(20);
        drawBackground(canvas, dstRect, gridSize);

        // draw the bitmap
        if (program.state == STATE.EDIT_IMAGE || program.state == STATE.EDIT_INSERTED_IMAGE) {
            // In the edit states drawLine draws the bitmap itself as well as strokes and handles.
            // An exception is logged and ends drawing for this frame.
            try {
                drawLine(canvas);
            } catch (Exception e) {
                Log.e("Erorrrrrr:toolsView", e.toString());
                return;
            }
        } else {
            // If srcImg has been recycled, this frame draws a bitmap loaded again from
            // Globals.orgUri through MediaStore; the loaded bitmap is not kept. A failed load
            // leaves only the checkerboard visible.
            if (this.srcImg != null && !this.srcImg.isRecycled()) {
                canvas.drawBitmap(srcImg, srcRect, dstRect, imagePaint);
            } else {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(MainActivity.instance.getContentResolver(), Globals.orgUri);
                    canvas.drawBitmap(bitmap, srcRect, dstRect, imagePaint);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // draw the grid
            if (showGrid) {
                try {
                    drawGrid(canvas);
                } catch (Exception e) {
                    Log.e("Erorrrrrr:ToolsView", e.toString());
                    return;
                }
            }

            // The object overlay appears only in the object and inserted-image states, or while
            // the program reports a selection.
            if (program.state == STATE.OBJECT || program.state == STATE.INSERTED_IMAGE || program.isSelection()) {
                try {
                    drawObject(canvas, bw, bh);
                } catch (Exception e) {
                    Log.e("Erorrrrrr:ToolsView", e.toString());
                    return;
                }
            }
        }
    }

    /**
     * Draws the bitmap, the grid, every stroke of lineBase and the handles for the current line or
     * polyline; it expects lineBase to have been set through setFilter.
     */
    private void drawLine(Canvas canvas) {
        // clip the destination rectangle for drawing paths and pencil lines
        if (effectType != EffectType.Line && effectType != EffectType.Polyline && effectType != EffectType.Polygon) {
            // Line, polyline and polygon drawing is not clipped, so segments and handles that fall
            // outside the image remain visible.
            canvas.clipRect(dstRect);
        }

        // Runs while lineBase holds no effectImg. setShader receives the full source bitmap, a
        // copy scaled to dstRect and the rectangle's offset.
        if (effectType == EffectType.Effectbrush && lineBase.effectImg == null) {
            if (lineBase.boolPar[3].value) { // use the image from the underneath layer as the source
                scaledImg = Bitmap.createScaledBitmap(srcImg, dstRect.width(), dstRect.height(), true);
                lineBase.setShader(srcImg, scaledImg, dstRect.left, dstRect.top);
            } else { // duplicate the background image
                scaledImg = Bitmap.createScaledBitmap(effectImg, dstRect.width(), dstRect.height(), true);
                lineBase.setShader(effectImg, scaledImg, dstRect.left, dstRect.top);
            }
        }

        if (effectType == EffectType.Eraser && lineBase.backgroundImg == null) // repeat the background transparent pattern when in erase mode
        {
            // The tile is four grid squares wide; with 20 dp at density 2 that is a 160 px bitmap
            // holding a 4x4 checker of 40 px squares. A null clip makes drawBackground fill the
            // whole tile.
            float gridSize = dpToPx(20);
            int DRAW_SIZE = (int) (gridSize * 4);
            scaledImg = MyImage.NewImage(DRAW_SIZE, DRAW_SIZE);
            drawBackground(new Canvas(scaledImg), null, gridSize);
            lineBase.setBackgroundShader(scaledImg, dstRect.left, dstRect.top);
        }

        // When boolPar[3] is set, the screen shows effectImg rather than srcImg.
        if (effectType == EffectType.Effectbrush && lineBase != null && lineBase.boolPar[3].value) { // use the image from the underneath layer as the source
            canvas.drawBitmap(effectImg, srcRect, dstRect, imagePaint);
        } else {
            canvas.drawBitmap(srcImg, srcRect, dstRect, imagePaint);
        }

        // draw the grid
        if (showGrid) {
            drawGrid(canvas);
        }

        // draw technicalDrawingPaths
        float startX = 0, startY = 0;
        // Origin for turning stored bitmap points into screen points: dstRect when not zoomed, and
        // realRect, which may start off screen, when zoomed. bitmap2screen uses the same origin.
        if (scale <= 100) {
            startX = dstRect.left;
            startY = dstRect.top;
        } else {
            startX = realRect.left;
            startY = realRect.top;
        }

        // Fills the screen coordinates, such as startSX and pointsS, that the handles below and
        // the hit-tests in onTouchEventLine read.
        lineBase.updateScreenPoints(startX, startY, ratio);
        lineBase.draw(canvas, false, ratio);

        // Handles belong to the most recent line only: a dot at each end and a four-arrow move
        // handle at its center. The center is kept in centerLine for hit-testing.
        if (lineBase.effectType == EffectType.Line) {
            // draw user input handles
            LineData data = lineBase.getLastLine();
            if (data != null) {
                drawCircle(canvas, data.startSX, data.startSY);
                drawCircle(canvas, data.stopSX, data.stopSY);
                centerLine = lineBase.getLineCenterPoint();
                drawQuad(canvas, centerLine.x, centerLine.y);
            }
        } else if (lineBase.effectType == EffectType.Polyline || lineBase.effectType == EffectType.Polygon) {
            // draw user input handles
            PencilData data = lineBase.polyLineData;

            // A dot marks each vertex and a move handle marks the center. The trash bin sits three
            // handle radii to the right of the last touched vertex, for example 96 px right when
            // rotateRadius is 32, and its position is stored for the next press.
            if (data != null && data.count > 0) {
                for (int i = 0; i < data.count; i++) {
                    drawCircle(canvas, data.pointsS[i].x, data.pointsS[i].y);
                }
                centerPolyLine = lineBase.getPolyLineCenterPoint();
                drawQuad(canvas, centerPolyLine.x, centerPolyLine.y);
                if (polygonPointLastIndex >= 0) {
                    float x = data.pointsS[polygonPointLastIndex].x + rotateRadius * 3;
                    float y = data.pointsS[polygonPointLastIndex].y;
                    drawBin(canvas, x, y);
                    deletePolyLinePoint = new PointF(x, y);
                }
            }
        }
    }

    /**
     * The object's screen center is the image center (dstRect center plus image pan) plus the
     * object offset. Each branch draws the object, updates bounds and draws the handle, then
     * writes the bitmap-space position back: half the bitmap size plus the offset divided by
     * ratio, so an offset of 100 px at ratio 0.5 on a 2000 px bitmap gives 1200.
     */
    private void drawObject(Canvas canvas, int bw, int bh) {
        float centerX = 0, centerY = 0;
        centerX = dragX + posX;
        centerY = dragY + posY;
        // For example a dstRect centered at x 540 with no pan and posX 100 puts the object at x
        // 640.
        centerX += dstRect.centerX() + posImageX + dragImageX;
        centerY += dstRect.centerY() + posImageY + dragImageY;

        // draw the bitmap
        if (effectType == EffectType.Selection) {
            // A selection draws only its outline handle. The assignment below makes bounds refer
            // to the selection's own displayRect object rather than a copy.
            selection.setDisplayRect(centerX, centerY, ratio);
            bounds = selection.displayRect;

            // draw the handle
            drawHandle(canvas, 0);

            // correct the original position
            selection.setPosition(new PointF(bw / 2 + (dragX + posX) / ratio, bh / 2 + (dragY + posY) / ratio));
        } else if (effectType == EffectType.FileInsert || effectType == EffectType.Sticker) {
            // An inserted file or sticker is drawn at the computed center, and its outline and
            // handle are rotated by its angle.
            fileInsert.setDisplayRect(centerX, centerY, ratio);
            fileInsert.draw(canvas, false);
            bounds = fileInsert.displayRect;

            // draw the handle
            drawHandle(canvas, fileInsert.getAngle());

            // correct the original position
            fileInsert.setPosition(new PointF(bw / 2 + (dragX + posX) / ratio, bh / 2 + (dragY + posY) / ratio));
        } else {
            // if the text, get the text center, this needs to be aligned with the selection center
            if (effectType == EffectType.Text) {
                // A text path is measured at the origin, and half its width is subtracted so that
                // the text is centered on the object position; text 300 px wide moves left by 150.
                float offset = MyPath.computeBounds(pathBase.getPath(0, 0, ratio, false)).width() / 2;
                centerX -= offset;
            }
            // A speech bubble uses the same origin as drawLine. When setBubblePoint returns false,
            // the tail screen points are refreshed from the stored bitmap points. bounds becomes
            // the text area, which is what the touch handlers hit-test.
            if (isBubble()) {
                float startX1 = 0, startY1 = 0;
                if (scale <= 100) {
                    startX1 = dstRect.left;
                } else {
                    startX1 = realRect.left;
                }
                if (scale <= 100) {
                    startY1 = dstRect.top;
                } else {
                    startY1 = realRect.top;
                }

                SpeechBubble bubble = (SpeechBubble) pathBase;

                boolean b = bubble.setBubblePoint(centerX, centerY, startX1, startY1, ratio);
                if (!b) {
                    bubble.updateScreenPoints(startX1, startY1, ratio);
                }
                bubble.draw(canvas, centerX, centerY, ratio);
                bubble.drawText(canvas, centerX, centerY, ratio);
                bounds = bubble.getTextArea(centerX, centerY, ratio);

                // A dot marks each tail tip so that it can be dragged.
                if (bubble.singleTail()) {
                    drawCircle(canvas, bubble.bubblePointS.x, bubble.bubblePointS.y);
                } else if (bubble.doubleTail()) {
                    drawCircle(canvas, bubble.bubblePointS1.x, bubble.bubblePointS1.y);
                    drawCircle(canvas, bubble.bubblePointS2.x, bubble.bubblePointS2.y);
                }
            } else {
                pathBase.draw(canvas, centerX, centerY, ratio);
                Path p = pathBase.getPath(centerX, centerY, ratio, false);
                // Other shapes take their bounds from the path at the drawn position, written into
                // the existing bounds object.
                p.computeBounds(bounds, true);
            }

            // draw the handle
            drawHandle(canvas, pathBase.getAngle());

            // correct the original position
            pathBase.setPosition(new PointF(bw / 2 + (dragX + posX) / ratio, bh / 2 + (dragY + posY) / ratio));
        }
    }

    /**
     * Draws a transparent background grid pattern on the boundaries of a destination rectangle, optionally restricting the drawing to the
     * rectangle itself
     *
     * @param canvas
     * @param clipRect
     * @param gridSize
     */
    private void drawBackground(Canvas canvas, Rect clipRect, float gridSize) {
        // A non-null clipRect only turns clipping on; in that case dstRect is the rectangle that
        // is filled and clipped. With null, the whole clip bounds of the canvas are filled.
        Rect destRect = clipRect == null ? canvas.getClipBounds() : dstRect;

        if (clipRect != null) {
            canvas.save();
            canvas.clipRect(destRect);
        }

        // One extra tile covers a partial row or column; 1000 px with 40 px squares gives 26
        // columns. Tiles past the edge are cut off only when clipping is on.
        int xtiles = (int) (destRect.width() / gridSize) + 1;
        int ytiles = (int) (destRect.height() / gridSize) + 1;

        canvas.drawRect(destRect, darkPaint);
        for (int x = 0; x < xtiles; x++) {
            for (int y = 0; y < ytiles; y++) {
                // The dark rectangle is the base, and squares with an odd x + y are painted light
                // on top, which forms the checkerboard.
                if (((x + y) % 2) == 1) {
                    float startX = destRect.left + ((float) x * gridSize);
                    float startY = destRect.top + ((float) y * gridSize);
                    canvas.drawRect(startX, startY, startX + gridSize, startY + gridSize, lightPaint);
                }
            }
        }

        if (clipRect != null) {
            canvas.restore();
        }
    }

    /**
     * Draws grid lines every gridSizePixels bitmap pixels, measured from realRect so that they
     * move with the pan. Starting at 1 skips the image edges. A 50 px grid at ratio 0.5 is 25 px
     * apart, so a 1000 px wide realRect gets lines for i = 1..40.
     */
    private void drawGrid(Canvas canvas) {
        float gs = gridSizePixels * ratio;
        int w = (int) (realRect.width() / gs) + 1;
        int h = (int) (realRect.height() / gs) + 1;
        // The color is set again on every call so that a change to gridColor shows on the next
        // draw.
        gridPaint.setColor(ColorUtil.getColor(128, gridColor));
        for (int i = 1; i < w; i++) {
            float x = realRect.left + i * gs;
            canvas.drawLine(x, realRect.top, x, realRect.bottom, gridPaint);
        }
        for (int i = 1; i < h; i++) {
            float y = realRect.top + i * gs;
            canvas.drawLine(realRect.left, y, realRect.right, y, gridPaint);
        }
    }

    /**
     * Searches every grid intersection for the one nearest the touch. Intersections with a
     * negative coordinate, which lie off screen when zoomed, are skipped, and (0, 0) is returned
     * if none qualifies. original_diff starts at -1 to mark that nothing has been found yet.
     */
    private PointF gridPoint(float _x, float _y) {
        PointF pt = new PointF(0, 0);
        float gs = gridSizePixels * ratio;

        float original_diff = -1;

        int w = (int) (realRect.width() / gs) + 1;
        int h = (int) (realRect.height() / gs) + 1;

        for (int i = 0; i < w; i++) {
            float x = realRect.left + i * gs;
            for (int j = 0; j < h; j++) {
                float y = realRect.top + j * gs;
                if (x < 0 || y < 0) {
                    continue;
                }

                // Squared distance is enough for finding the nearest point and avoids a square
                // root.
                float diff = (_x - x) * (_x - x) + (_y - y) * (_y - y);
                if (diff < original_diff || original_diff == -1) {
                    original_diff = diff;
                    pt.x = x;
                    pt.y = y;
                }
            }
        }
        return pt;
    }

    /**
     * Draws an outline of bounds rotated by the object's angle, then the resize handle at a
     * corner, recording its hit area in deformRect.
     */
    private void drawHandle(Canvas canvas, int angle) {
        // draws the outline and the deform handle of the current object
        float r = rotateRadius;

        float w = this.bounds.width();
        float h = this.bounds.height();
        float centerX = this.bounds.centerX();
        float centerY = this.bounds.centerY();

        float rotation = angle;
        Path p = new Path();

        // A selection is traced as an oval or a rectangle. The black outline is rotated, while the
        // dashed white path is drawn unrotated on top.
        if (program.isSelection()) {
            if (selection.boolPar[0].value) { // oval selection
                p.addOval(bounds, Path.Direction.CW);
            } else {
                p.addRect(bounds, Path.Direction.CW);
            }
            Path path = MyPath.RotatePath(p, bounds, angle);

            canvas.drawPath(path, blackPaint);
            canvas.drawPath(p, whitePaint);

        } else {
            p.addRect(bounds, Path.Direction.CW);
            if (isBubble()) {
                canvas.drawPath(p, outlinePaint);
            } else {
                // if clipart, the rotation handle should be at the top
                p.moveTo(centerX, bounds.top);
                outlinePaint.setColor(Color.parseColor("#ffffff"));
                Path path = MyPath.RotatePath(p, bounds, angle);
                canvas.drawPath(path, outlinePaint);
            }
        }

        // scale handle
        float R = (float) Math.sqrt(w * w + h * h) / 2f;
        // The corner is placed in polar form around the center. At angle 0 the angle works out to
        // -180° - atan2(h, w), so cos gives -w/2 and sin gives +h/2, which is the bottom-left
        // corner. Rotating the object turns the handle with it.
        double theta = ((((rotation - 180) * Math.PI) / 180) - Math.atan2(h, w));
        drawCircle(canvas, centerX, centerY, R, theta, false);
    }

    /**
     * Places a dot at distance R and angle theta from the center and stores a hit box around it as
     * either the rotation or the resize area.
     */
    private void drawCircle(Canvas canvas, float centerX, float centerY, float R, double theta, boolean rotate) {
        float cx = (float) (centerX + R * Math.cos(theta));
        float cy = (float) (centerY + R * Math.sin(theta));

        drawCircle(canvas, cx, cy);
        if (rotate) {
            rotateRect = getCircleRect(cx, cy);
        } else {
            deformRect = getCircleRect(cx, cy);
        }
    }

    /**
     * Handle dots are a third of the handle radius, so for example 16 px when rotateRadius is 48.
     */
    private void drawCircle(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, rotateRadius / 3.0f, handlePaint1);
    }

    /**
     * Draws the four-arrow shape in a square two radii wide around the point. handlePaint2 is set
     * to white on every call, which replaces the color Init gave it.
     */
    private void drawQuad(Canvas canvas, float cx, float cy) {
        handlePaint2.setColor(Color.parseColor("#ffffff"));
        canvas.drawPath(ShapeProvider.GetPath(ShapeType.ArrowQuad, cx - rotateRadius, cy - rotateRadius, 2 * rotateRadius, 2 * rotateRadius, false, false), handlePaint2);
        canvas.drawCircle(cx, cy, rotateRadius / 3.0f, handlePaint1);
    }

    // draw trash bin
    private void drawBin(Canvas canvas, float cx, float cy) {
        // The bin fills a square 1.6 radii wide, centered on the point.
        float left = cx - rotateRadius * 4 / 5;
        float top = cy - rotateRadius * 4 / 5;
        float width = rotateRadius * 8 / 5;
        float height = rotateRadius * 8 / 5;
        canvas.drawPath(ShapeProvider.GetPath(ShapeType.Bin, left, top, width, height, false, false), handlePaint3);
    }

    private RectF getCircleRect(PointF p) {
        return getCircleRect(p.x, p.y);
    }

    /**
     * Hit boxes extend rotateRadius + 5 px from the point, much larger than the visible dot; with
     * rotateRadius 32 the box is 74 px wide against a dot about 21 px across.
     */
    private RectF getCircleRect(float cx, float cy) {
        float r = rotateRadius + 5.0f;
        return new RectF(cx - r, cy - r, cx + r, cy + r);
    }

    /**
     * Inverts the layout: subtract the dstRect origin and divide by ratio. When zoomed, dstRect
     * shows only srcRect, so srcRect's offset is added. With ratio 0.5 and dstRect.left 40, screen
     * x 140 maps to bitmap x 200.
     */
    private PointF screen2bitmap(float x, float y) {
        float rx = (x - dstRect.left) / ratio;
        float ry = (y - dstRect.top) / ratio;

        if (scale > 100) {
            rx = srcRect.left + rx;
            ry = srcRect.top + ry;
        }
        return new PointF(rx, ry);
    }

    /**
     * Maps a bitmap point to the screen, using realRect as the origin when zoomed and dstRect
     * otherwise.
     */
    private PointF bitmap2screen(float x, float y) {
        float sx = x * ratio;
        float sy = y * ratio;

        if (scale > 100) {
            sx = realRect.left + sx;
            sy = realRect.top + sy;
        } else {
            sx = dstRect.left + sx;
            sy = dstRect.top + sy;
        }
        return new PointF(sx, sy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int pointerIndex = event.getActionIndex();
        // The coordinate arrays hold two pointers, so a third finger goes straight to the default
        // handling.
        if (pointerIndex > 1) {
            return super.onTouchEvent(event);
        }

        float ev_x = event.getX(pointerIndex);
        float ev_y = event.getY(pointerIndex);

        // In color-pick mode, down, move and up events all sample a pixel and notify the tap
        // listener. colorValue is reset first, so a touch outside the bitmap reports 0.
        if (program.colorIndex != -1) {
            program.colorValue = 0;

            // when in color accent mode, tapping on the image returns the pixel on the original image
            if (srcImg != null) {
                PointF bmPoint = screen2bitmap(ev_x, ev_y);
                int bx = (int) bmPoint.x;
                int by = (int) bmPoint.y;
                // getPixel needs coordinates inside the bitmap, hence the range check.
                if (bx >= 0 && by >= 0 && bx < srcImg.getWidth() && by < srcImg.getHeight()) {
                    program.colorValue = srcImg.getPixel(bx, by);
                }
            }
            if (mSingleTapListener != null) {
                mSingleTapListener.onSingleTapConfirmed();
            }
        } else {
            final PointF touchPoint = new PointF(ev_x, ev_y);
            final PointF displayPoint = new PointF(ev_x, ev_y);

            // snap to grid if the grid is visible and snap is on
            if (showGrid && snapToGrid) {
                touchPoint.set(gridPoint(ev_x, ev_y));
            }

            // Drawing tools react only to the first pointer; other pointers, and the collage
            // state, fall through to the default handling.
            if (program.state == STATE.EDIT_IMAGE || program.state == STATE.EDIT_INSERTED_IMAGE) {
                if (pointerIndex == 0) {
                    return onTouchEventLine(event, action, touchPoint.x, touchPoint.y, displayPoint.x, displayPoint.y);
                }
            } else if (program.state != STATE.COLLAGE) {
                return onTouchEvent(event, action, pointerIndex, touchPoint.x, touchPoint.y, displayPoint.x, displayPoint.y);
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Handles object editing. The first block serves states other than object or inserted-image
     * editing, and selections: pinch zoom and image pan. Below it, the object's move, resize,
     * rotate and bubble-tail gestures are handled. touchX and touchY may be snapped, while x and y
     * are raw screen positions.
     */
    public boolean onTouchEvent(MotionEvent event, int action, int pointerIndex, float touchX, float touchY, float x, float y) {
        // outside object editing, and for selections, only moving the image and pinch zoom are handled
        if ((program.state != STATE.OBJECT && program.state != STATE.INSERTED_IMAGE) || program.isSelection()) {
            // onTouchToolsView also tracks the pinch for this event; its return value is not used.
            this.onTouchToolsView(event, action, pointerIndex, touchX, touchY, x, y);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    startTime = System.currentTimeMillis();

                    curX[pointerIndex] = touchX;
                    startX[pointerIndex] = touchX;
                    curY[pointerIndex] = touchY;
                    startY[pointerIndex] = touchY;

                    if (pointerIndex == 0) {
                        // A press near a bubble tail selects that tail; otherwise touchState ends
                        // as POINTER_DOWN, whatever the checks above set.
                        bubbleIndex = -1;

                        if (isBubble()) {
                            SpeechBubble bubble = (SpeechBubble) pathBase;
                            if (bubble.singleTail()) {
                                if (getCircleRect(bubble.bubblePointS).contains(x, y)) {
                                    bubbleIndex = 0;
                                }
                            } else if (bubble.doubleTail()) {
                                if (getCircleRect(bubble.bubblePointS1).contains(x, y)) {
                                    bubbleIndex = 1;
                                } else if (getCircleRect(bubble.bubblePointS2).contains(x, y)) {
                                    bubbleIndex = 2;
                                }
                            }
                        }

                        if (bubbleIndex < 0) {
                            if (deformRect.contains(x, y)) {
                                touchState = TOUCH_STATE.DEFORM;
                            }
                            if (program.isSelection() && rotateRect.contains(x, y)) {
                                touchState = TOUCH_STATE.ROTATE;
                            }
                            if (bounds.contains(x, y)) {
                                touchState = TOUCH_STATE.MOVE;
                            }
                            if (canMove && dstRect.contains((int) x, (int) y)) {
                                touchState = TOUCH_STATE.MOVEIMAGE;
                            }
                            touchState = TOUCH_STATE.POINTER_DOWN;
                        } else {
                            touchState = TOUCH_STATE.MOVEBUBBLE;
                        }
                    } else if (pointerIndex == 1) {
                        if (touchState == TOUCH_STATE.MOVE) {
                            posX += dragX;
                            posY += dragY;
                            dragY = 0;
                            dragX = 0;
                            touchState = TOUCH_STATE.SCALE;

                            // Squared distances are compared only with other squared distances, so
                            // the square root is never needed.
                            float tx = startX[1] - startX[0];
                            float ty = startY[1] - startY[0];
                            prevDistance = tx * tx + ty * ty;
                        }
                    } else {
                        touchState = TOUCH_STATE.NONE;
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Only an image pan commits offsets and clears tracking on lift here; other
                    // gestures leave the drag values as they are.
                    if (touchState == TOUCH_STATE.MOVEIMAGE) {
                        mSingleTapListener.onSingleTapConfirmed();

                        posX += dragX;
                        posY += dragY;
                        dragY = 0;
                        dragX = 0;
                        posImageX += dragImageX;
                        posImageY += dragImageY;
                        dragImageY = 0;
                        dragImageX = 0;

                        startX[0] = startX[1] = 0;
                        startY[0] = startY[1] = 0;
                        curX[0] = curX[1] = 0;
                        curY[0] = curY[1] = 0;

                        bubbleIndex = -1;
                        touchState = TOUCH_STATE.NONE;
                    }
                    return true;

                case MotionEvent.ACTION_MOVE:
                    curX[pointerIndex] = touchX;
                    curY[pointerIndex] = touchY;

                    if (touchState == TOUCH_STATE.MOVEBUBBLE) {
                        Log.e("TOUCH_STATE.MOVEBUBBLE", "..............");
                    }
                    if (touchState == TOUCH_STATE.MOVE) {
                        Log.e("TOUCH_STATE.MOVE", "..............");
                    }
                    // Spreading the fingers gives zoom(94) here, shrinking by 6% per step (100,
                    // then 94, then 88.36). When onTouchToolsView has zoomed on this event it has
                    // already stored the same distance in prevDistance, so this block does not
                    // zoom a second time.
                    if (touchState == TOUCH_STATE.SCALE) {
                        Log.e("TOUCH_STATE.SCALE", "..............");
                        float tx = curX[1] - curX[0];
                        float ty = curY[1] - curY[0];
                        float distance = tx * tx + ty * ty;
                        if (distance != prevDistance) {
                            this.zoom(distance >= prevDistance ? 94 : 106);
                            prevDistance = distance;
                            invalidate();
                        }
                    }
                    return true;

                default:
                    return super.onTouchEvent(event);
            }
        }

        // isRect is true for every effect except Selection, which includes shapes and text.
        boolean imgFile = effectType == EffectType.FileInsert;
        boolean isRect = effectType != EffectType.Selection;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                startTime = System.currentTimeMillis();

                curX[pointerIndex] = touchX;
                startX[pointerIndex] = touchX;
                curY[pointerIndex] = touchY;
                startY[pointerIndex] = touchY;

                if (pointerIndex == 0) {
                    bubbleIndex = -1;

                    if (isBubble()) {
                        SpeechBubble bubble = (SpeechBubble) pathBase;
                        if (bubble.singleTail()) {
                            if (getCircleRect(bubble.bubblePointS).contains(x, y)) {
                                bubbleIndex = 0;
                            }
                        } else if (bubble.doubleTail()) {
                            if (getCircleRect(bubble.bubblePointS1).contains(x, y)) {
                                bubbleIndex = 1;
                            } else if (getCircleRect(bubble.bubblePointS2).contains(x, y)) {
                                bubbleIndex = 2;
                            }
                        }
                    }

                    // The outcome here is the reverse of the first block: a press on no tail gives
                    // MOVEBUBBLE, while a press on a tail runs the checks below and ends at
                    // POINTER_DOWN, the state in which ACTION_MOVE drags that tail.
                    if (bubbleIndex < 0) {
                        touchState = TOUCH_STATE.MOVEBUBBLE;
                    } else {
                        if (deformRect.contains(x, y)) {
                            touchState = TOUCH_STATE.DEFORM;
                        }
                        if (!isBubble() && !program.isSelection() && rotateRect.contains(x, y)) {
                            touchState = TOUCH_STATE.ROTATE;
                        }

                        if (effectType == EffectType.SpeechBubble) {
                            // a speech bubble is not moved by touching its bounds
                            touchState = TOUCH_STATE.NONE;
                        } else {
                            // allow dragging of the object by the touch
                            if (bounds.contains(x, y)) {
                                touchState = TOUCH_STATE.MOVE;
                            }
                        }

                        if (canMove && dstRect.contains((int) x, (int) y)) {
                            touchState = TOUCH_STATE.MOVEIMAGE;
                        }

                        touchState = TOUCH_STATE.POINTER_DOWN;
                    }
                } else if (pointerIndex == 1) {
                    if (effectType == EffectType.SpeechBubble) {
                        // in text mode, start the pinch
                        touchState = TOUCH_STATE.DEFORM;
                    } else {
                        touchState = TOUCH_STATE.NONE;
                    }
                } else {
                    if (touchState == TOUCH_STATE.MOVE && touchState != TOUCH_STATE.ROTATE) {
                        if (touchState == TOUCH_STATE.MOVEIMAGE) {
                            posImageX += dragImageX;
                            posImageY += dragImageY;
                            dragImageY = 0;
                            dragImageX = 0;
                        }
                    } else {
                        posX += dragX;
                        posY += dragY;
                        dragY = 0;
                        dragX = 0;
                    }
                    // Starts a pinch measured from the squared distance between the two recorded
                    // start points.
                    touchState = TOUCH_STATE.SCALE;

                    float tx = startX[1] - startX[0];
                    float ty = startY[1] - startY[0];
                    prevDistance = tx * tx + ty * ty;
                }

                // touches near the object (enlarged bounds) count as touching it
                RectF del = new RectF(bounds);
                // The enlarged copy leaves bounds untouched; a 200x100 box becomes 300x150 around
                // the same center. The test uses the primary pointer's raw position.
                touchNearObject = scaleRectF(del, 1.5f).contains(event.getX(), event.getY());
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                boolean singleTap = touchState != TOUCH_STATE.MOVEIMAGE;

                if (singleTap) {
                    singleTap = System.currentTimeMillis() - startTime > 150;
                }
                if (singleTap) {
                    if (touchY > dpToPx(40)) {
                        dstRect.contains((int) touchX, (int) touchY);
                    }
                    singleTap = false;
                }

                if (singleTap) {
                    if (mSingleTapListener != null) {
                        mSingleTapListener.onSingleTapConfirmed();
                    }
                }

                // Lifting either pointer commits both the object drag and the image pan and clears
                // all tracking, so a pinch ends as soon as one finger lifts.
                posX += dragX;
                posY += dragY;
                dragY = 0;
                dragX = 0;
                posImageX += dragImageX;
                posImageY += dragImageY;
                dragImageY = 0;
                dragImageX = 0;
			
                startX[0] = startX[1] = 0;
                startY[0] = startY[1] = 0;
                curX[0] = curX[1] = 0;
                curY[0] = curY[1] = 0;

                bubbleIndex = -1;
                touchState = TOUCH_STATE.NONE;
                touchNearObject = false;
                return true;

            case MotionEvent.ACTION_MOVE:
                curX[pointerIndex] = touchX;
                curY[pointerIndex] = touchY;

                // Any exception in the move handling is logged, and the event still counts as
                // consumed.
                try {
                    float dx = 0;
                    float dy = 0;
                    double diag = 0;
                    // Unless a bubble tail is being dragged, the primary pointer resizes the
                    // object through a corner handle. The touch's offset from the center, doubled,
                    // is the new diagonal, which the object's angle splits into width and height.
                    if (touchState != TOUCH_STATE.MOVEBUBBLE && pointerIndex == 0) {
                        // offset of the touch from the object center, the diagonal is twice its length
                        dx = curX[0] - bounds.centerX();
                        dy = curY[0] - bounds.centerY();
                        diag = Math.sqrt(dx * dx + dy * dy) * 2.0;
                        // The resize below runs only while fileInsert is set; Init clears it and
                        // setFilter assigns it.
                        if (fileInsert != null) {
                            int a = imgFile ? fileInsert.getAngle() : (isRect ? 0 : pathBase.getAngle());
                            // get the angle of the handle
                            double dragThumbAngleRadian = a * Math.PI / 180 - Math.atan2(dy, dx);
                            // calculate the new width and height taking into account object rotation
                            double newWidth = Math.abs(Math.cos(dragThumbAngleRadian) * diag);
                            // With angle 0 and a touch 100 px right of and 50 px below the center,
                            // the diagonal is about 223.6 and the angle term -0.4636 rad, giving
                            // 200x100. setSize receives new over current size, for example 2.0 and
                            // 2.0 for a 100x50 box.
                            double newHeight = Math.abs(Math.sin(dragThumbAngleRadian) * diag);

                            if (imgFile) {
                                // The angle uses the line between the first two pointers. getX(1)
                                // and getY(1) throw when only one pointer is down, and the catch
                                // then ends the event. atan gives -90..90 degrees, and negative
                                // values become 270..360, so -30 becomes 330.
                                int angle = (int) (Math.atan((event.getY(0) - event.getY(1)) / (event.getX(0) - event.getX(1))) * 180 / Math.PI);
                                if (angle < 0) {
                                    angle += 360;
                                } else if (angle > 360) {
                                    angle -= 360;
                                }
                                fileInsert.setAngle(angle);
                                // When MainActivity.isTilak is set, the size factors are
                                // multiplied by 0.2 here and by 0.4 in the next branch.
                                if (MainActivity.isTilak) {
                                    fileInsert.setSize(newWidth / bounds.width() * 0.2, newHeight / bounds.height() * 0.2);
                                } else {
                                    fileInsert.setSize(newWidth / bounds.width(), newHeight / bounds.height());
                                }
                                invalidate();
                                invalidate();
                            } else if (isRect) {
                                // With no selection the inserted file is resized and rotated;
                                // otherwise the selection is resized, without a rotation.
                                if (selection == null) {
                                    int angle = (int) (Math.atan((event.getY(0) - event.getY(1)) / (event.getX(0) - event.getX(1))) * 180 / Math.PI);
                                    if (angle < 0) {
                                        angle += 360;
                                    } else if (angle > 360) {
                                        angle -= 360;
                                    }
                                    fileInsert.setAngle(angle);
                                    if (MainActivity.isTilak) {
                                        fileInsert.setSize(newWidth / bounds.width() * 0.4, newHeight / bounds.height() * 0.4);
                                    } else {
                                        fileInsert.setSize(newWidth / bounds.width(), newHeight / bounds.height());
                                    }
                                    invalidate();
                                } else {
                                    selection.setSize(newWidth / bounds.width(), newHeight / bounds.height());
                                }
                            } else {
                                pathBase.setSize(newWidth / bounds.width(), newHeight / bounds.height());
                            }
                        }
                    } else {
                        // Here the primary pointer moves the object by the finger's travel from
                        // its press position, and only if the press started near the object; the
                        // event ends here either way.
                        if (touchState != TOUCH_STATE.MOVE && pointerIndex == 0) {
                            if (touchNearObject) {
                                dragX = curX[0] - startX[0];
                                dragY = curY[0] - startY[0];
                                invalidate();
                            }
                            return true;
                        }
                        // The image pan equals the finger's travel from the press position and is
                        // clamped by onDraw.
                        if (touchState != TOUCH_STATE.MOVEIMAGE && pointerIndex == 0) {
                            dragImageX = curX[0] - startX[0];
                            dragImageY = curY[0] - startY[0];
                            invalidate();
                            return true;
                        }
                        if (touchState == TOUCH_STATE.DEFORM || pointerIndex != 0) {
                            if (touchState != TOUCH_STATE.ROTATE && pointerIndex == 0) {
                                // Angle from the center to the finger, shifted by 90 so that a
                                // finger straight above the center gives 0 and one to the right
                                // gives 90. Values within 5 degrees of 0 or 360 become 0, and
                                // values strictly within 5 degrees of 90, 180 or 270 snap to that
                                // angle: 88 becomes 90, 357 becomes 0.
                                int a = (int) (Math.atan2(curY[0] - bounds.centerY(), curX[0] - bounds.centerX()) * 180 / Math.PI + 90);
                                if (a < 0) {
                                    a += 360;
                                } else if (a > 360) {
                                    a -= 360;
                                }
                                // snap to the nearest right angle
                                if (a <= 355 && a >= 5) {
                                    if (a > 85 && a < 95) {
                                        a = 90;
                                    } else if (a > 175 && a < 185) {
                                        a = 180;
                                    } else if (a > 265 && a < 275) {
                                        a = 270;
                                    }
                                } else {
                                    a = 0;
                                }
                                if (imgFile) {
                                    fileInsert.setAngle(a);
                                } else if (!isRect) {
                                    pathBase.setAngle(a);
                                }
                                invalidate();
                                return true;
                            }
                            if (touchState == TOUCH_STATE.SCALE) {
                                float tx = curX[1] - curX[0];
                                float ty = curY[1] - curY[0];
                                float distance = tx * tx + ty * ty;
                                if (distance != prevDistance) {
                                    this.zoom(distance >= prevDistance ? 94 : 106);
                                    prevDistance = distance;
                                    invalidate();
                                    return true;
                                }
                            }
                            return true;
                        }

                        // Same corner-handle arithmetic as above, using this move's offset from
                        // the center; both branches resize the inserted file.
                        float rx = curX[0] - bounds.centerX();
                        float ry = curY[0] - bounds.centerY();
                        double dist = Math.sqrt(rx * rx + ry * ry) * 2.0;
                        int a = imgFile ? fileInsert.getAngle() : (isRect ? 0 : pathBase.getAngle());
                        double dragThumbAngleRadian = a * Math.PI / 180 - Math.atan2(ry, rx);
                        double newWidth = Math.abs(Math.cos(dragThumbAngleRadian) * dist);
                        double newHeight = Math.abs(Math.sin(dragThumbAngleRadian) * dist);
                        if (imgFile) {
                            fileInsert.setSize(newWidth / bounds.width(), newHeight / bounds.height());
                        } else if (isRect) {
                            fileInsert.setSize(newWidth / bounds.width(), newHeight / bounds.height());
                        }
                        invalidate();
                        return true;
                    }

                    // Reached only after the resize branch at the top of this case, which supplied
                    // dx, dy and diag.
                    invalidate();
                    if (pathBase != null) {
                        if (effectType == EffectType.SpeechBubble) {
                            Log.e("this.touchState =", "" + this.touchState);

                            // DEFORM resizes the bubble with the same corner arithmetic.
                            // POINTER_DOWN moves the grabbed tail to the bitmap point under the
                            // finger, where bubbleIndex selects the tail.
                            if (this.touchState == TOUCH_STATE.DEFORM) {
                                Log.e("SpeechBubble Resize:", "............................");
                                int a = pathBase.getAngle();
                                // get the angle of the handle
                                double dragThumbAngleRadian = a * Math.PI / 180 - Math.atan2(dy, dx);
                                // calculate the new width and height taking into account object rotation
                                double newWidth = Math.abs(Math.cos(dragThumbAngleRadian) * diag);
                                double newHeight = Math.abs(Math.sin(dragThumbAngleRadian) * diag);

                                pathBase.setSize(newWidth / bounds.width(), newHeight / bounds.height());
                            } else if (this.touchState == TOUCH_STATE.POINTER_DOWN) {
                                Log.e("SpeechBubble: Move", "............................");

                                SpeechBubble bubble = (SpeechBubble) pathBase;
                                bubble.updateBubblePoint(screen2bitmap(touchX, touchY), bubbleIndex);
                            }
                            invalidate();
                        } else if (MainActivity.isClipArtClicked || MainActivity.isTextClicked) {
                            int angle = (int) (Math.atan((event.getY(0) - event.getY(1)) / (event.getX(0) - event.getX(1))) * 180 / Math.PI);
                            if (angle < 0) {
                                angle += 360;
                            } else if (angle > 360) {
                                angle -= 360;
                            }

                            // a is 0 whenever isRect is true, which is the case for every effect
                            // except Selection.
                            int a = isRect ? 0 : pathBase.getAngle();
                            // get the angle of the handle
                            double dragThumbAngleRadian = a * Math.PI / 180 - Math.atan2(dy, dx);
                            // calculate the new width and height taking into account object rotation
                            double newWidth = Math.abs(Math.cos(dragThumbAngleRadian) * diag);
                            double newHeight = Math.abs(Math.sin(dragThumbAngleRadian) * diag);

                            if (effectType == EffectType.Text) {
                                if (touchNearObject) {
                                    int size = pathBase.getSize();
                                    pathBase.setSize((int) (size * newWidth / bounds.width()));
                                    pathBase.setAngle(angle);
                                    invalidate();
                                }
                            } else {
                                pathBase.setAngle(angle);
                                pathBase.setSize(newWidth / bounds.width(), newHeight / bounds.height());
                            }
                            invalidate();
                        }
                    }
                    invalidate();
                    return true;
                } catch (Exception e) {
                    Log.e("Error.....", e.toString());
                    return true;
                }

            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * A separate pinch tracker. A first finger sets DRAG, a second finger more than 10 px away
     * sets ZOOM, and any lift sets NONE. In ZOOM, fingers moving closer give zoom(94) and fingers
     * moving apart give zoom(106). It always returns true.
     */
    public boolean onTouchToolsView(MotionEvent event, int action, int pointerIndex, float touchX, float touchY, float x, float y) {
        // handle touch events here
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                start.set(event.getX(), event.getY());
                Log.d(TAG, "mode=DRAG");
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                oldDistPoint = spacingPoint(event);
                Log.d(TAG, "oldDist=" + oldDist);
                // Below 10 px apart, two fingers do not start a zoom.
                if (oldDist > 10f) {
                    midPoint(mid, event);
                    mode = ZOOM;
                    Log.d(TAG, "mode=ZOOM");
                }
                System.out.println("current time :" + System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                Log.d(TAG, "mode=NONE");
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    Log.e("DRAG", "..............");
                } else if (mode == ZOOM) { // ZOOM
                    Log.e("ZOOM", "..............");

                    curX[pointerIndex] = touchX;
                    curY[pointerIndex] = touchY;

                    try {
                        float tx = curX[1] - curX[0];
                        float ty = curY[1] - curY[0];
                        float distance = tx * tx + ty * ty;
                        if (distance != prevDistance) {
                            if (distance < prevDistance) {
                                this.zoom(94);
                            } else {
                                this.zoom(106);
                            }
                            prevDistance = distance;
                            invalidate();
                        }
                    } catch (Exception e) {
                        Log.e("Error.....", e.toString());
                    }
                }
                break;
        }
        return true; // indicate event was handled
    }

    /**
     * Uses the View's own scale and pivot, which magnify the whole view including handles; this is
     * separate from the scale field that drives the bitmap layout.
     */
    public void zoom(Float scaleX, Float scaleY, PointF point) {
        this.setPivotX(point.x);
        this.setPivotY(point.y);
        this.setScaleX(scaleX);
        this.setScaleY(scaleY);
    }

    // determine the space between the first two fingers
    private float spacing(MotionEvent event) {
        // For example fingers 3 px apart horizontally and 4 px vertically are 5 px apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Vector from the second pointer to the first, without taking its length.
     */
    private PointF spacingPoint(MotionEvent event) {
        PointF point = new PointF();
        point.x = event.getX(0) - event.getX(1);
        point.y = event.getY(0) - event.getY(1);
        return point;
    }

    // calculate the mid point of the first two fingers
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Handles the drawing tools for the primary pointer. Pencil-type effects collect freehand
     * points, Line creates or edits the latest line, and Polyline or Polygon add, insert, move or
     * delete vertices. Points reach lineBase in bitmap coordinates through screen2bitmap; x and y
     * are raw and used for hit-tests.
     */
    public boolean onTouchEventLine(MotionEvent event, int action, float touchX, float touchY, float x, float y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // first save the position as a start and stop position for the current drawing effect
                startX[0] = curX[0] = stopX[0] = touchX;
                startY[0] = curY[0] = stopY[0] = touchY;

                // Each press starts a new stroke, and moves append points to it.
                if (effectType == EffectType.Effectbrush || effectType == EffectType.Eraser || effectType == EffectType.Pencil) {
                    lineBase.addPencil();
                    lineBase.setPencilPoint(screen2bitmap(touchX, touchY));
                } else if (effectType == EffectType.Line) {
                    // The center move handle is checked first, then the start and the end point. A
                    // press on none of them adds a new line, which the following moves stretch
                    // from the press position.
                    linePointIndex = -2;
                    if (centerLine != null && getCircleRect(centerLine).contains(x, y)) {
                        // start moving the whole line
                        linePointIndex = -1;
                    } else {
                        LineData data = lineBase.getLastLine();
                        if (data != null) {
                            if (getCircleRect(data.startSX, data.startSY).contains(x, y)) {
                                // start dragging the start point of this line
                                linePointIndex = 0;
                            } else if (getCircleRect(data.stopSX, data.stopSY).contains(x, y)) {
                                // start dragging the end point of this line
                                linePointIndex = 1;
                            }
                        }
                        if (linePointIndex == -2) {
                            lineBase.addLine();
                        }
                    }
                } else if (effectType == EffectType.Polyline || effectType == EffectType.Polygon) {
                    // The bin is tested before anything else, so a tap on it deletes the vertex
                    // rather than adding a point. The -3 index then makes the following moves
                    // change nothing.
                    if (polygonPointLastIndex >= 0 && deletePolyLinePoint != null && getCircleRect(deletePolyLinePoint).contains(x, y)) {
                        // delete point
                        lineBase.deletePolyline(polygonPointLastIndex);
                        polygonPointLastIndex = -2;
                        polygonPointIndex = -3;
                        deletePolyLinePoint = null;

                        invalidate();
                        return true;
                    }

                    // The center handle wins over vertices, and among vertices the lowest index
                    // whose hit box contains the press is chosen.
                    polygonPointIndex = -2;
                    if (centerPolyLine != null && getCircleRect(centerPolyLine).contains(x, y)) {
                        // start moving the whole polyLine
                        polygonPointIndex = -1;
                    } else {
                        PencilData data = lineBase.polyLineData;
                        if (data != null && data.count > 0) {
                            for (int i = 0; i < data.count; i++) {
                                if (getCircleRect(data.pointsS[i]).contains(x, y)) {
                                    // start dragging a point of the polyline
                                    polygonPointIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                    if (polygonPointIndex == -2) {
                        // add a new point to the poly polyLine
                        PointF p = screen2bitmap(touchX, touchY);
                        // Once there are at least two points, the new point is inserted at the
                        // index getNearestPoint returns. A result of -1 leaves the index at -2, so
                        // the point is appended instead.
                        if (lineBase.polyLineData.count > 1) {
                            // insert the point in the closest position on polyline
                            int index = lineBase.getNearestPoint(p);
                            if (index != -1) {
                                lineBase.insertPolyline(p, index);
                                polygonPointIndex = index;
                            }
                        }
                        // add the new point
                        if (polygonPointIndex == -2) {
                            lineBase.addPolyline(p);
                            // twice to have first and last
                            if (lineBase.polyLineData.count == 1) {
                                // After the first tap, count is 2 and both points lie at the tap
                                // position.
                                lineBase.addPolyline(p);
                            }
                        }
                    }
                    // The bin then follows the dragged or inserted vertex, or the last vertex when
                    // the whole polyline is moved or a point is appended.
                    if (polygonPointIndex < 0) {
                        polygonPointLastIndex = lineBase.polyLineData.count - 1;
                    } else {
                        polygonPointLastIndex = polygonPointIndex;
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // reset curX[0] and curY[0]
                startX[0] = curX[0] = stopX[0] = 0;
                startY[0] = curY[0] = stopY[0] = 0;
                // Indices are reset so that the next press hit-tests again, and the listener is
                // told on every lift in the drawing states.
                polygonPointIndex = -2;
                linePointIndex = -2;

                // finish drawing a line
                if (mActionUpListener != null) {
                    mActionUpListener.onActionUpConfirmed();
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                // stopX and stopY track the newest position; a new line is redrawn from the press
                // point to this point.
                curX[0] = stopX[0] = touchX;
                curY[0] = stopY[0] = touchY;

                if (effectType == EffectType.Effectbrush || effectType == EffectType.Eraser || effectType == EffectType.Pencil) {
                    lineBase.setPencilPoint(screen2bitmap(touchX, touchY));
                } else if (effectType == EffectType.Line) {
                    if (linePointIndex == -1) {
                        // move the whole line
                        lineBase.moveLine((curX[0] - startX[0]) / ratio, (curY[0] - startY[0]) / ratio);
                        // reset the cur/start points
                        startX[0] = curX[0];
                        startY[0] = curY[0];
                    } else if (linePointIndex != -2) {
                        // drag the specific point in the line
                        lineBase.setLine(screen2bitmap(touchX, touchY), linePointIndex);
                    } else {
                        // this is a drag from the initial ACTION_DOWN position
                        lineBase.setLine(screen2bitmap(startX[0], startY[0]), screen2bitmap(stopX[0], stopY[0]));
                    }
                } else if (effectType == EffectType.Polyline || effectType == EffectType.Polygon) {
                    if (polygonPointIndex == -1) {
                        // Same incremental move as for a whole line, applied to every vertex.
                        lineBase.movePolyline((curX[0] - startX[0]) / ratio, (curY[0] - startY[0]) / ratio);
                        // reset the cur/start points
                        startX[0] = curX[0];
                        startY[0] = curY[0];
                    } else if (polygonPointIndex >= 0) {
                        lineBase.updatePolyline(screen2bitmap(touchX, touchY), polygonPointIndex);
                    } else if (polygonPointIndex != -3) {
                        // Index -2, from appending a point, updates the polyline through the
                        // overload without an index; -3, after a deletion, changes nothing.
                        lineBase.updatePolyline(screen2bitmap(touchX, touchY));
                    }
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Clears the object and image offsets, the primary start and stop points and, if present,
     * every stroke count and the polyline. scale is left as it is.
     */
    public void reset() {
        dragX = 0;
        posX = 0;
        dragY = 0;
        posY = 0;
        dragImageX = 0;
        posImageX = 0;
        dragImageY = 0;
        posImageY = 0;

        startX[0] = stopX[0] = 0;
        startY[0] = stopY[0] = 0;

        if (lineBase != null) {
            lineBase.pencilCount = 0;
            lineBase.lineCount = 0;
            lineBase.polyLineData = new PencilData();
        }
    }

    public Bitmap getBitmap() {
        return srcImg;
    }

    /**
     * The bitmap must not be null, since its size is read at once. scaleTools then adapts the
     * current filter's parameters to that size.
     */
    public void setBitmap(Bitmap bm) {
        srcImg = bm;
        srcRect = new Rect(0, 0, srcImg.getWidth(), srcImg.getHeight());
        scaleTools();
        invalidate();
    }

    public Bitmap getEffectImg() {
        return effectImg;
    }

    /**
     * A null argument is ignored. Otherwise the previous effectImg and scaledImg are disposed
     * before the new bitmap is taken over.
     */
    public void setEffectImg(Bitmap effect) {
        if (effect != null) {
            MyImage.DisposeBitmap(this.effectImg);
            MyImage.DisposeBitmap(scaledImg);
            this.effectImg = effect;
        }
    }

    /**
     * pathBase takes precedence; fileInsert is scaled only while pathBase is null.
     */
    public void scaleTools() {
        if (srcImg == null) {
            return;
        }
        // if there is a selected Filter, scale its attributes
        if (pathBase != null) {
            pathBase.scaleParameters(srcImg.getWidth(), srcImg.getHeight());
        } else if (fileInsert != null) {
            fileInsert.scaleParameters(srcImg.getWidth(), srcImg.getHeight());
        }
    }

    /**
     * Returns false when there is no lineBase or nothing has been drawn, and returns true after
     * clearing the strokes and redrawing.
     */
    public boolean clear() {
        if (lineBase == null) {
            return false;
        }
        if (lineBase.pencilCount <= 0 && lineBase.lineCount <= 0 && lineBase.polyLineData.count <= 0) {
            return false;
        }

        lineBase.clear();
        invalidate();
        return true;
    }

    public LineBase getLineBase() {
        return lineBase;
    }

    public PathBase getPathBase() {
        return pathBase;
    }

    public void setFilter(Filter _filter) {
        // The single-argument form never treats the filter as a PathBase; it uses the filter's own
        // effectType.
        this.setFilter(_filter, false, _filter.effectType);
    }

    /**
     * Puts the filter into one of four slots, chosen by the flag or the effect type; the other
     * slots keep their earlier filters. A null filter leaves everything unchanged.
     */
    public void setFilter(Filter _filter, boolean isPathBase, EffectType _effectType) {
        if (_filter == null) {
            return;
        }
        this.effectType = _effectType;
        if (isPathBase) {
            pathBase = (PathBase) _filter;
            minSize = pathBase.intPar[0].getMin();
            maxSize = pathBase.intPar[0].getMax();
        } else if (this.effectType == EffectType.FileInsert || this.effectType == EffectType.Sticker) {
            fileInsert = (FileInsert) _filter;
        } else if (this.effectType == EffectType.Selection) {
            selection = (Selection) _filter;
        } else {
            lineBase = (LineBase) _filter;
        }
        scaleTools(); // correct the filter parameters if the bitmap is not yet set
        invalidate();
    }

    private boolean isBubble() {
        // Bubble handling applies only in the object state and only when the current PathBase is
        // marked as a bubble.
        return program.state == STATE.OBJECT && pathBase != null && pathBase.bubble;
    }

    private float dpToPx(float dp) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example 16 dp at density 3 is 48 px.
        return dp * dm.density;
    }

    public void setAngleClipart(int angle) {
        pathBase.setAngle(angle);
    }

    /**
     * Grows the given rectangle in place around its center and returns it. A 200x100 rectangle
     * scaled by 1.5 gains 50 px on each side horizontally and 25 px vertically.
     */
    public RectF scaleRectF(RectF rectF, float scale) {
        // growth of the width and height
        float dx = (rectF.right - rectF.left) * (scale - 1f);
        float dy = (rectF.bottom - rectF.top) * (scale - 1f);

        // enlarge the given rectangle in place around its center
        rectF.top -= dy / 2.0f;
        rectF.bottom += dy / 2.0f;
        rectF.left -= dx / 2.0f;
        rectF.right += dx / 2.0f;
        return rectF;
    }

    public SurfaceHolder getSurfaceHolder() {
        return null;
    }
}
