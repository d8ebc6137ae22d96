/*
 * Drives ParametersActivity, and the ColorPickerActivity it starts, by hand-passing each started
 * intent and each result between activities, as Android would. The next helper builds whatever the
 * caller last started, and back returns the callee's result code and intent to it, idling after it
 * when the caller is the editor. Some tests start from the open editor and check how changed
 * parameters alter Globals.dstImg; others build the screen alone through parameters() and read the
 * "PARAMETERS" string in its result back into a new filter with result(). Colours travel as
 * "COLOR" extras, and the pipette comes back as a "PIPETTE" result with a COLOR_INDEX, which the
 * editor then uses on the next tap on the photo.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import apps.typo.blendme.R;
import daltevel.app.com.makeupeditor.circlebutton.CircularButton;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Filter.EffectType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParametersActivityTest {

    /** The first view of this type (with this text, if given) in view's tree. */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first, parent before children. When text is given, the match is cast to TextView,
        // so text may only be passed together with a TextView type; Buttons and CheckBoxes
        // qualify.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * This fails with a NullPointerException when no TextView with that exact label exists.
     */
    static void press(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), TextView.class, text).performClick();
    }

    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static ColorPaletteView tapSwatch(Activity activity, int swatch) {
        ColorPaletteView palette = (ColorPaletteView) activity.findViewById(R.id.colorpalette1);
        // The palette's width is split evenly between its colours, and the tap lands in the middle
        // of the chosen cell; for example 5 colours over 500 pixels puts swatch 2 at x 250.
        tap(palette, palette.getWidth() * (swatch + 0.5f) / palette.getColors().length, 5);
        return palette;
    }

    /** Picks swatch in the colour picker that caller started last, and hands the colour back. */
    private static void pick(Activity caller, int swatch) {
        ColorPickerActivity picker = next(caller, ColorPickerActivity.class);
        // The grid's item click selects the swatch by its position, and OK then finishes the
        // picker with that colour.
        find(picker.getWindow().getDecorView(), GridView.class, null).performItemClick(null, swatch, swatch);
        press(picker, "OK");
        back(caller, picker);
    }

    /** Starts what caller started last, as Android would. */
    private static <T extends Activity> T next(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands callee's result back to caller, as Android does when callee finishes. */
    private static void back(Activity caller, Activity callee) {
        // Only a finished callee has a result worth passing back, so this is asserted first.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        // The editor reacts to a result by applying the effect in a task, so it is idled; a
        // ParametersActivity caller needs no idle.
        if (caller instanceof MainActivity) Editor.idle();
    }

    /** ParametersActivity as MainActivity starts it for a new filter of this type, over the editor's bar. */
    private static ParametersActivity parameters(EffectType type) {
        // No editor is built here, so MainActivity's static ButtonRandom2 and scrollviewLayout get
        // fresh views before the screen opens.
        MainActivity.ButtonRandom2 = new CircularButton(RuntimeEnvironment.getApplication());
        MainActivity.scrollviewLayout = new HorizontalScrollView(RuntimeEnvironment.getApplication());
        // The extras match what the editor sends: the effect type and the default parameter string
        // of a new filter of that type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParametersActivity.class).putExtra("EFFECT_TYPE", type)
                .putExtra("PARAMETERS", Filter.GetFilter(RuntimeEnvironment.getApplication(), type, 0, null).getParameters());
        return Robolectric.buildActivity(ParametersActivity.class, intent).setup().get();
    }

    private static Filter result(ParametersActivity activity, EffectType type) {
        // A fresh filter of the same type takes the returned parameter string, so its typed fields
        // can be read.
        Filter filter = Filter.GetFilter(activity, type, 0, null);
        filter.setParameters(shadowOf(activity).getResultIntent().getStringExtra("PARAMETERS"));
        return filter;
    }

    private static SeekBar seekBar(Activity activity, int id) {
        return (SeekBar) activity.findViewById(id);
    }

    @Test
    public void anEffectWithoutAFilterClosesTheScreenCancelled() {
        // Filter.GetFilter makes no RoundCorner filter; the first time the screen answers at once
        Globals.isFirsttime = true;
        Intent intent = new Intent().putExtra("EFFECT_TYPE", EffectType.RoundCorner).putExtra("PARAMETERS", "0,0");
        ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class, intent).setup().get();
        // The screen has finished by the end of setup, with RESULT_CANCELED.
        assertTrue(parameters.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(parameters).getResultCode());
    }

    @Test
    public void changedParametersAreAppliedAgainAndCancelChangesNothing() {
        MainActivity main = Editor.open(Editor.photo(40, 30));
        Editor.click(main, R.id.filterColorize);
        // A copy of the tinted preview so it survives the editor swapping dstImg.
        Bitmap tinted = Globals.dstImg.copy(Bitmap.Config.ARGB_8888, false);
        Editor.click(main, R.id.ButtonSettings);
        ParametersActivity parameters = next(main, ParametersActivity.class);
        // Cancel must throw this change away, so the preview afterwards still matches the tinted
        // copy.
        seekBar(parameters, R.id.seekbar1).setProgress(0);
        press(parameters, "Cancel");
        back(main, parameters);
        assertTrue(tinted.sameAs(Globals.dstImg));
        Editor.click(main, R.id.ButtonSettings);
        parameters = next(main, ParametersActivity.class);
        seekBar(parameters, R.id.seekbar1).setProgress(0);
        // The label beside the bar follows its progress.
        assertEquals("Strength: 0%", ((TextView) parameters.findViewById(R.id.textviewint1)).getText().toString());
        press(parameters, "OK");
        back(main, parameters);
        // at 0% Colorize leaves the photo as it is
        assertTrue(Editor.photo(40, 30).sameAs(Globals.dstImg));
    }

    @Test
    public void aColourPickedForAButtonComesBackAndIsApplied() {
        MainActivity main = Editor.open(Editor.photo(40, 30));
        Editor.click(main, R.id.filterFourColorGradient);
        Editor.click(main, R.id.ButtonSettings);
        ParametersActivity parameters = next(main, ParametersActivity.class);
        // Strength at 100, so the corner pixel later carries the picked colour exactly.
        seekBar(parameters, R.id.seekbar1).setProgress(100);
        CircularButton topLeft = (CircularButton) parameters.findViewById(R.id.buttoncolor1);
        topLeft.performClick();
        // The picker is asked with the button's current colour; peek leaves the intent queued, so
        // pick still finds it.
        assertEquals(0xffffff00, shadowOf(parameters).peekNextStartedActivity().getIntExtra("COLOR", 0));
        pick(parameters, 5);
        assertEquals(PMS.GetColor(5), topLeft.getButtonColor());
        press(parameters, "OK");
        back(main, parameters);
        // Pixel (0, 0) is the top-left corner, where this button's colour applies.
        assertEquals(PMS.GetColor(5), Globals.dstImg.getPixel(0, 0));
    }

    @Test
    public void thePipetteTakesTheTappedPixelIntoThePaletteEntry() {
        MainActivity main = Editor.open(Editor.photo(40, 30));
        Editor.click(main, R.id.filterGradient);
        Editor.click(main, R.id.ButtonSettings);
        ParametersActivity parameters = next(main, ParametersActivity.class);
        ColorPaletteView palette = tapSwatch(parameters, 2);
        ColorPickerActivity picker = next(parameters, ColorPickerActivity.class);
        // The picker opens on palette entry 2's current colour.
        assertEquals(palette.getColor(2), picker.getIntent().getIntExtra("COLOR", 0));
        press(picker, "Pipette");
        back(parameters, picker);
        back(main, parameters);
        // Choosing the pipette closes both screens, and the editor shows the tip for entry 2.
        assertEquals(MainHelper.getTip(2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ToolsView photo = (ToolsView) main.findViewById(R.id.ToolsViewMain);
        // The view is drawn once before the tap, as it would have been on screen.
        photo.draw(new Canvas(Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888)));
        // The view's centre maps to pixel (20, 15) of the 40×30 image, and the editor then reopens
        // the parameters screen with that colour in entry 2.
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        Editor.idle();
        parameters = next(main, ParametersActivity.class);
        assertEquals(Globals.dstImg.getPixel(20, 15), ((ColorPaletteView) parameters.findViewById(R.id.colorpalette1)).getColor(2));
    }

    @Test
    public void randomAndResetSetNewAndDefaultValuesAndTheTipShowsWhereThereIsOne() {
        ParametersActivity colorize = parameters(EffectType.Colorize);
        CircularButton color = (CircularButton) colorize.findViewById(R.id.buttoncolor1);
        // Colorize has no tip, so its tip button is hidden.
        assertEquals(View.GONE, colorize.findViewById(R.id.buttonfiltertip).getVisibility());
        press(colorize, "Random");
        assertNotEquals(0xffe08020, color.getButtonColor());
        // The bar is moved away from its default so Reset has something to undo.
        seekBar(colorize, R.id.seekbar1).setProgress(10);
        press(colorize, "Reset");
        assertEquals(0xffe08020, color.getButtonColor());
        assertEquals(90, seekBar(colorize, R.id.seekbar1).getProgress());
        // the Left Holgas show their negative shift as a magnitude and store it negated
        ParametersActivity holga = parameters(EffectType.Holga2Left);
        seekBar(holga, R.id.seekbar1).setProgress(70);
        press(holga, "Reset");
        assertEquals(30, seekBar(holga, R.id.seekbar1).getProgress());
        // The hue bar is offset by 180, so progress 180 stands for hue 0.
        assertEquals(180, seekBar(holga, R.id.seekbar2).getProgress()); // hue 0 on -180..180
        seekBar(holga, R.id.seekbar1).setProgress(55);
        press(holga, "OK");
        // The bar showed 55, and the stored value comes back negated as -55.
        assertEquals(-55, result(holga, EffectType.Holga2Left).intPar[0].getValue());
        ParametersActivity insert = parameters(EffectType.FileInsert);
        press(insert, "Tip");
        // The Tip button shows the same text the FileInsert filter carries.
        assertEquals(Filter.GetFilter(EffectType.FileInsert, 0, null).tip, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void eachKindOfParameterHasItsWidgetAndComesBackFromIt() {
        ParametersActivity text = parameters(EffectType.Text);
        Spinner fonts = (Spinner) text.findViewById(R.id.spinner1);
        // One spinner entry for each font, and each entry is drawn in its own typeface; entry 1
        // uses monospace.
        assertEquals(Globals.fonts().size(), fonts.getCount());
        assertSame(Typeface.MONOSPACE, ((TextView) fonts.getAdapter().getView(1, null, fonts)).getTypeface());
        CheckBox check = (CheckBox) text.findViewById(R.id.checkboxbool1);
        assertEquals("Gradient", check.getText().toString());
        // Flipping the box from whatever it started as proves the returned value follows the
        // widget.
        check.setChecked(!check.isChecked());
        ((EditText) text.findViewById(R.id.edittextstring1)).setText("Hi, there");
        fonts.setSelection(2);
        press(text, "OK");
        Filter result = result(text, EffectType.Text);
        assertEquals("Hi, there", result.stringPar[0].getValue());
        assertEquals(2, result.listPar[0].getValue());
        // The checkbox labelled "Gradient" is stored in boolPar[14].
        assertEquals(check.isChecked(), result.boolPar[14].value);
    }

    @Test
    public void thePickerAnswersTheButtonOrPaletteEntryThatAskedForIt() {
        // the first button of the four-colour gradient is its colour 1
        ParametersActivity gradient = parameters(EffectType.FourColorGradient);
        gradient.findViewById(R.id.buttoncolor1).performClick();
        ColorPickerActivity picker = next(gradient, ColorPickerActivity.class);
        press(picker, "Pipette");
        back(gradient, picker);
        // A pipette request comes back to the editor with "PIPETTE" as the parameter string and
        // COLOR_INDEX 1 for the first button.
        assertEquals("PIPETTE", shadowOf(gradient).getResultIntent().getStringExtra("PARAMETERS"));
        assertEquals(1, shadowOf(gradient).getResultIntent().getIntExtra("COLOR_INDEX", -1));
        ParametersActivity colors = parameters(EffectType.MCGradientColorize);
        ColorPaletteView palette = tapSwatch(colors, 3);
        // Swatch 9 from the picker replaces palette entry 3, on screen and in the returned
        // parameters.
        pick(colors, 9);
        assertEquals(PMS.GetColor(9), palette.getColor(3));
        press(colors, "OK");
        assertEquals(PMS.GetColor(9), result(colors, EffectType.MCGradientColorize).colorPalette[3].getValue());
    }
}
