/*
 * Checks ColorPickerActivity's result contract. The colour passed in COLOR comes back on OK made
 * opaque, with PIPETTE set to "NO". Cancel gives RESULT_CANCELED, and the HIDE_PIPETTE extra hides
 * the Pipette button. The find and press helpers come from ParametersActivityTest.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static daltevel.app.com.makeupeditor.activity.ParametersActivityTest.find;
import static daltevel.app.com.makeupeditor.activity.ParametersActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerActivityTest {

    @Test
    public void okGivesTheGivenColourOpaqueCancelGivesNothingAndThePipetteCanBeHidden() {
        // 0x00123456 has zero alpha, so getting 0xff123456 back shows that OK sets the alpha
        // rather than passing the value through.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorPickerActivity.class).putExtra("COLOR", 0x00123456);
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, find(picker.getWindow().getDecorView(), TextView.class, "Pipette").getVisibility());
        press(picker, "OK");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The default 0 marks a missing extra, because a real result is opaque and so never 0.
        assertEquals(0xff123456, shadowOf(picker).getResultIntent().getIntExtra("COLOR", 0));
        assertEquals("NO", shadowOf(picker).getResultIntent().getStringExtra("PIPETTE"));

        // putExtra changes the same intent in place, so COLOR is still 0x00123456 for this second
        // picker.
        picker = Robolectric.buildActivity(ColorPickerActivity.class, intent.putExtra("HIDE_PIPETTE", true)).setup().get();
        assertEquals(View.GONE, find(picker.getWindow().getDecorView(), TextView.class, "Pipette").getVisibility());
        press(picker, "Cancel");
        // Only the result code is checked for Cancel; the result intent is not inspected.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
