/*
 * Creates a new blank image instead of filtering one. Apply ignores the bitmap it is given and
 * passes MyImage.NewImage a width, height, color and transparency flag. The size comes from a
 * preset pair or, when no preset is chosen, from the two size parameters.
 */
package daltevel.app.com.makeupeditor.filters.File;

import android.graphics.Bitmap;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class FileNew extends Filter {

    // rozmiary obrazu "zdefiniowane"
    private final int[] presetWidths  = { 32, 64, 100, 640, 480, 800, 600, 1024, 768, 1600, 1200 };
    private final int[] presetHeights = { 32, 64, 100, 480, 640, 600, 800, 768, 1024, 1200, 1600 };

    // metoda konstruktoru obiektu
    public FileNew() {
        // typ efektu
        effectType = EffectType.FileNew;

        // liczba i lista parametrów
        intPar[0] = new IntParameter("Horizontal", "px", 1600, 1, Globals.MaxSize());
        intPar[1] = new IntParameter("Vertical", "px", 1200, 1, Globals.MaxSize());
        boolPar[0] = new TransparentParameter(false);
        colorPar[0] = new ColorParameter("Color", Color.WHITE);
        // Entry 0 is empty and selects the custom size; entry n reads presetWidths[n - 1] and
        // presetHeights[n - 1], e.g. entry 4, "640 × 480", reads index 3 of both arrays.
        listPar[0] = new ListParameter("Preset", 0,
                new String[] { "",
                        "32 × 32",
                        "64 × 64",
                        "100 × 100",
                        "640 × 480",
                        "480 × 640",
                        "800 × 600",
                        "600 × 800",
                        "1024 × 768",
                        "768 × 1024",
                        "1600 × 1200",
                        "1200 × 1600"},
                false);
    }

    // metoda generuje losowe wartości parametrów
    @Override
    public void RandomValues(boolean onlyIntens) {
        // ustawienie losowego koloru tła
        boolPar[0].value = false;
        // Transparency is turned off and onlyIntens is ignored.
        colorPar[0].setValue(PMS.RandomColor(rand));
    }

    // metoda wykonuje filtr
    @Override
    public Bitmap Apply(Bitmap bitmap) {
        // wartość Preset
        int p = listPar[0].getValue();

        // utwórz nowy obraz o podanych rozmiarach i ze zdefiniowanymi kolorami tła
        return MyImage.NewImage(
                (p == 0) ? intPar[0].getValue() : presetWidths[p - 1],
                (p == 0) ? intPar[1].getValue() : presetHeights[p - 1],
                colorPar[0].getValue(), boolPar[0].value);
    }
}
