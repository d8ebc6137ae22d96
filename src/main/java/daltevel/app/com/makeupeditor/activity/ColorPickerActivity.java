/*
 * Shows a grid of PMS colours, eight per row, under a strip that previews the current choice, with
 * Pipette, Cancel and OK buttons below. The starting colour is the COLOR extra, or PMS colour 0
 * when there is none. Tapping a swatch replaces both the field and the preview. OK and Pipette
 * both return the current colour through finishWithColor and differ only in the flag string.
 * Cancel returns RESULT_CANCELED with no data, and HIDE_PIPETTE set to true hides the Pipette
 * button.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import daltevel.app.com.makeupeditor.colorspace.PMS;

// Picks an opaque PMS colour. RESULT_OK carries COLOR and PIPETTE ("YES" when the pipette was chosen)
public class ColorPickerActivity extends Activity {

    /**
     * The colour that OK or Pipette returns. It starts as the intent's colour and follows each
     * swatch tap.
     */
    private int color;
    private View preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 48 density-independent pixels converted to real pixels, used for both the swatch height
        // and the preview height; at density 2.0 this is 96 px.
        final int size = (int) (48 * getResources().getDisplayMetrics().density);
        // ORing in 0xff000000 forces alpha to 255 whatever the caller sent, so 0x00336699 becomes
        // 0xff336699. The default colour goes through the same step.
        color = 0xff000000 | getIntent().getIntExtra("COLOR", PMS.GetColor(0));

        preview = new View(this);
        preview.setBackgroundColor(color);

        GridView grid = new GridView(this);
        grid.setNumColumns(8);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One cell for each entry of PMS.pmsColor; the position also serves as the index
                // given to PMS.GetColor.
                return PMS.pmsColor.length;
            }

            @Override
            public Object getItem(int position) {
                return PMS.GetColor(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the cell the grid hands back. Only the layout params and the colour are
                // set again, so any recycled cell fits any position.
                View swatch = (convertView != null) ? convertView : new View(ColorPickerActivity.this);
                // Cells are created without a parent, so their height is set here; MATCH_PARENT
                // width fills the column.
                swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                swatch.setBackgroundColor(PMS.GetColor(position));
                return swatch;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changes only the field and the preview; nothing is returned until OK or Pipette
                // is pressed.
                color = PMS.GetColor(position);
                preview.setBackgroundColor(color);
            }
        });

        Button pipette = new Button(this);
        pipette.setText("Pipette");
        // GONE rather than INVISIBLE: a hidden Pipette takes no room, so Cancel and OK split the
        // row between them by weight.
        pipette.setVisibility(getIntent().getBooleanExtra("HIDE_PIPETTE", false) ? View.GONE : View.VISIBLE);
        pipette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithColor("YES");
            }
        });

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithColor("NO");
            }
        });

        LinearLayout buttons = new LinearLayout(this);
        // Width 0 with weight 1 gives each visible button an equal share of the row.
        buttons.addView(pipette, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Height 0 with weight 1 gives the grid whatever the preview strip and the button row
        // leave; taller content scrolls inside it.
        layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /**
     * Puts the current colour and the flag into the result and closes the screen: "YES" comes from
     * Pipette and "NO" from OK.
     */
    private void finishWithColor(String pipette) {
        Intent result = new Intent();
        result.putExtra("COLOR", color);
        result.putExtra("PIPETTE", pipette);
        setResult(RESULT_OK, result);
        finish();
    }
}
