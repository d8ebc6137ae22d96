/*
 * Places an inserted picture or sticker over an image and draws it scaled, mirrored and rotated
 * onto a Canvas. It keeps an original and a working bitmap, a size in image pixels, a position and
 * flip flags. setBitmapRect must run first, because it fills curImgSize and curImgOrgSize, which
 * the size methods, setDisplayRect and draw all read. Edits change curImg, and commit and revert
 * copy between curImg and orgImg in opposite directions. draw places the picture by pos and
 * curImgSize when called from Apply, and by displayRect otherwise; any exception inside it is
 * ignored.
 */
package daltevel.app.com.makeupeditor.filters.File;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter2;
import daltevel.app.com.makeupeditor.util.MyImage;

public class FileInsert extends Filter {

    // pola lokalne
    private Paint paint = new Paint();
    // obrazy
    private Bitmap orgImg = null;
    /**
     * curImg is the bitmap that draw paints; orgImg is the copy that commit refreshes and revert
     * restores from.
     */
    private Bitmap curImg = null;
    // rozmiary obrazów
    public PointF curImgSize = null;
    /**
     * curImgOrgSize holds the size from setBitmapRect and gives the aspect ratio that
     * setSize(double, double) snaps back to; displayRect is filled only by setDisplayRect.
     */
    public PointF curImgOrgSize = null;
    public RectF displayRect = null;
    // identyfikator wklejki i znaczniki zatwierdzenia i cofnięcia
    public int stickerId = -1;
    /**
     * commit sets hasCommited and revert clears it, and both clear canCommit.
     */
    public boolean canCommit = false;
    public boolean hasCommited = false;
    // przesunięcie obrazu
    protected PointF pos = new PointF(0, 0);

    // dodatkowe parametry
    private boolean canFlipX = true;
    /**
     * Each flag allows one flip toggle: it is cleared when that side shrinks below flipMinSize and
     * set again once the side reaches flipMinSize.
     */
    private boolean canFlipY = true;
    /**
     * scaleParameters replaces this default from the image dimensions.
     */
    private int flipMinSize = 40;

    // metoda konstruktoru klasy
    public FileInsert(EffectType effectType) {
        // typ efektu
        this.effectType = effectType;

        // lista parametrów
        if (effectType == EffectType.Sticker) {
            // Stickers use a different opacity parameter type; draw reads either one as a percent.
            intPar[0] = new OpacityParameter2();
        } else {
            intPar[0] = new OpacityParameter();
        }
        intPar[1] = new AngleParameter();
        intPar[2] = new IntParameter("Width",  "px", 200, 1, MyImage.MaxSelectionSize(), true);
        intPar[3] = new IntParameter("Height", "px", 200, 1, MyImage.MaxSelectionSize(), true);
        boolPar[0] = new BoolParameter("Flip Horizontal", false);
        boolPar[1] = new BoolParameter("Flip Vertical", false);

        // obiekt Paint
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        tip = "Search the Internet for more pictures (preferably in PNG format with transparent background). " +
                "Save the pictures to the Download folder of your device. " +
                "Go to the File menu and choose Insert. " +
                "Navigate to the Download folder and open a picture. " +
                "You can scale and rotate your picture and move it into position. " +
                "Navigate through the effect menus and apply any effect to your picture.";
    }

    // metoda zwraca bieżący obraz
    public Bitmap getCurImg() {
        return curImg;
    }

    // metoda ustala bieżący obraz
    public void setCurImg(Bitmap curImg) {
        this.curImg = curImg;
    }

    // metoda zwraca oryginał obrazu
    public Bitmap getOrgImg() {
        return orgImg;
    }

    // metoda ustala oryginał obrazu
    public void setOrgImg(Bitmap orgImg) {
        this.orgImg = orgImg;
    }

    // metoda zwalnia bitmapy
    public void dispose() {
        // Each field takes whatever DisposeBitmap returns.
        orgImg = MyImage.DisposeBitmap(orgImg);
        curImg = MyImage.DisposeBitmap(curImg);
    }

    // metoda wykonuje zatwierdzenie
    public void commit() {
        // The old original is released before it is replaced by a copy of the working image, so
        // later edits to curImg leave orgImg unchanged.
        MyImage.DisposeBitmap(orgImg);
        orgImg = MyImage.Clone(curImg);
        canCommit = false;
        hasCommited = true;
    }

    // metoda wykonuje wycofanie
    public void revert() {
        // The edited image is released and rebuilt from orgImg, discarding changes since the last
        // commit.
        MyImage.DisposeBitmap(curImg);
        curImg = MyImage.Clone(orgImg);
        canCommit = false;
        hasCommited = false;
    }

    // metoda ustala pozycję obrazu
    public void setPosition(PointF pos) {
        // The PointF itself is stored, not a copy, so later changes the caller makes to it move
        // the picture.
        this.pos = pos;
    }

    // metoda zwraca kąt obrotu obrazu
    public int getAngle() { return intPar[1].getValue(); }

    // metoda ustala kąt obrotu obrazu
    public void setAngle(int value) {
        intPar[1].setValue(value);
    }

    // metoda zwraca szerokość obrazu
    public int getSize() {
        // Returns only the width, truncated to an int.
        return (int)curImgSize.x;
    }

    // metoda ustala szerokość obrazu
    public void setSize(int value) {
        float oldVal = curImgSize.x;
        // Height follows width by the same factor, with each side at least 1: for example, 200 ×
        // 100 set to 100 becomes 100 × 50.
        curImgSize.x = Math.max(1, value);
        curImgSize.y = Math.max(1, value * curImgSize.y / oldVal);
    }

    // metoda zwraca znacznik odbicia poziomego
    protected boolean flipX() {
        return boolPar[0].value;
    }

    // metoda zwraca znacznik odbicia pionowego
    protected boolean flipY() {
        return boolPar[1].value;
    }

    // metoda ustala szerokość i wysokość obrazu
    public void setSize(double W, double H) {
        // wylicz wartości
        curImgSize = new PointF(
                (float)Math.max(1, curImgSize.x * W),
                (float)Math.max(1, curImgSize.y * H));
        // popraw wysokość
        float ratio = curImgSize.x / curImgSize.y;
        float oldRatio = curImgOrgSize.x / curImgOrgSize.y;
        // Within 0.1 of the original ratio, the height snaps back to that ratio exactly: original
        // 200 × 100 scaled to 210 × 100 (ratio 2.1) becomes 210 × 105.
        if (ratio >= oldRatio - 0.1f && ratio <= oldRatio + 0.1f) {
            curImgSize.y = Math.max(1, curImgSize.x * curImgOrgSize.y / curImgOrgSize.x);
        }
        // popraw lustra
        if (canFlipX && curImgSize.x < flipMinSize) {
            // Dragging the width below flipMinSize toggles the horizontal flip once, and canFlipX
            // blocks further toggles until the width recovers. The vertical check works the same
            // way.
            boolPar[0].value = !boolPar[0].value;
            canFlipX = false;
        } else if (curImgSize.x >= flipMinSize) {
            canFlipX = true;
        }
        if (canFlipY && curImgSize.y < flipMinSize) {
            boolPar[1].value = !boolPar[1].value;
            canFlipY = false;
        } else if (curImgSize.y >= flipMinSize) {
            canFlipY = true;
        }
    }

    // metoda ustala rozmiary obrazu w kontrolce
    public void setDisplayRect(float centerX, float centerY, float zoom) {
        // obszar wyświetlania
        float width = curImgSize.x * zoom;
        float height = curImgSize.y * zoom;
        // Example: size 200 × 100, zoom 2 and center (500, 400) give the rectangle from (300, 300)
        // to (700, 500).
        displayRect = new RectF(
                centerX - width / 2,
                centerY - height / 2,
                centerX + width / 2,
                centerY + height / 2);
    }

    // metoda ustala rozmiary obrazu względem podanej bitmapy
    public void setBitmapRect(Bitmap bitmap) {
        // warunek sprawdzający
        if (bitmap == null || curImg == null)
            return;

        // rozmiary miniatury
        int percent = (effectType == EffectType.Sticker) ? 50 : 80;
        // CreateThumbnail is given 50 percent of the target size for stickers and 80 percent for
        // other inserts. The width and height of the rectangle it returns become both the current
        // and the original size.
        Rect rect = MyImage.CreateThumbnail(curImg,
                0,
                0,
                bitmap.getWidth() * percent / 100,
                bitmap.getHeight() * percent / 100,
                false);
        curImgSize = new PointF(rect.width(), rect.height());
        curImgOrgSize = new PointF(curImgSize.x, curImgSize.y);
    }

    // metoda wykonuje filtr
    @Override
    public Bitmap Apply(Bitmap bitmap) {
        // próba wykonania efektu
        try {
            // kopia obrazu
            Bitmap result = MyImage.Clone(bitmap);
            // The input bitmap is left untouched: the picture is drawn on a copy through the
            // pos-based branch of draw, and null is returned if anything fails.
            Canvas canvas = new Canvas(result);
            // narysuj obraz
            draw(canvas, true);
            // zwróć rezultat
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    // metoda wykonuje efekt na obiekcie Canvas
    public void draw(Canvas canvas, boolean smallVerison) {
        // próba wykonania efektu
        try {
            // warunek sprawdzający
            if (curImg == null)
                return;

            // pobierz przeźroczystość bitmapy
            int opacity = intPar[0].getValue();
            if (opacity == 100) {
                paint.setAlpha(255);
            } else {
                // Opacity is a percent mapped to alpha, e.g. 50 gives 50 * 255 / 100 = 127.
                paint.setAlpha(opacity * 255 / 100);
            }

            // obszary kopiowania
            Rect s = new Rect(0, 0, curImg.getWidth(), curImg.getHeight());
            Rect d = smallVerison
                    ? new Rect((int)(pos.x - curImgSize.x / 2), (int)(pos.y - curImgSize.y / 2), (int)(pos.x + curImgSize.x / 2), (int)(pos.y + curImgSize.y / 2))
                    : new Rect((int)displayRect.left, (int)displayRect.top, (int)displayRect.right, (int)displayRect.bottom);
            int angle;

            // obrót i odwrócenie
            canvas.save();
            angle = getAngle();
            if (flipX() || flipY()) {
                // odwrócenie
                canvas.scale(
                        flipX() ? -1 : 1,
                        flipY() ? -1 : 1);
                // obszar odbicia
                Rect r = new Rect(d);
                if (flipX()) {
                    // canvas.scale mirrors around the origin, so d is mirrored too: left 10 and
                    // width 100 become -110 to -10, which the scale maps back to 10 to 110.
                    d.left = -r.left - r.width();
                    d.right = -r.left;
                    // Each mirror reverses the rotation direction, so the angle is negated once
                    // per flip, and two flips restore its sign.
                    angle = -angle;
                }
                if (flipY()) {
                    d.top = -r.top - r.height();
                    d.bottom = -r.top;
                    angle = -angle;
                }
            }
            // obrót
            if (angle != 0 && angle != 360)
                canvas.rotate(angle, d.centerX(), d.centerY());

            // rysowanie obrazu
            canvas.drawBitmap(curImg, s, d, paint);
            canvas.restore();

        } catch (Exception e) {}
    }

    // metoda skaluje parametry
    @Override
    public void scaleParameters(int W, int H) {
        // Sets 4 percent of the average side, at least 1: 1000 × 800 gives 900 * 40 / 1000 = 36.
        flipMinSize = Math.max(1, (W + H) / 2 * 40 / 1000);
    }
}
