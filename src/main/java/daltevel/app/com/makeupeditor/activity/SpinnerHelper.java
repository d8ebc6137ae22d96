/*
 * Fills a Spinner with a FontSpinnerAdapter and selects an item, either from a given string array
 * or from a generated range of integers.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerHelper {

    /**
     * For min 8, max 12 and value 10, the items are "8" to "12" and position 2 is selected. value
     * is expected to lie within min..max.
     */
    public static void PopulateSpinner(Context con, Spinner spinner, int value, int min, int max, boolean isFont) {
        String[] strs = new String[max - min + 1];
        for (int k = 0; k < strs.length; k++) {
            strs[k] = String.valueOf(min + k);
        }
        PopulateSpinner(con, spinner, value - min, strs, isFont);
    }

    /**
     * selectedPosition is an index into strs, not a value.
     */
    public static void PopulateSpinner(Context con, Spinner spinner, int selectedPosition, String[] strs, boolean isFont) {
        FontSpinnerAdapter arrayAdapter = new FontSpinnerAdapter(con, android.R.layout.simple_spinner_item, strs, isFont);
        arrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(arrayAdapter);
        spinner.setSelection(selectedPosition);
    }
}
