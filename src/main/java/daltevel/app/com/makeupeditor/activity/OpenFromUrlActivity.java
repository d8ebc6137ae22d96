/*
 * Shows one text field for an address above Cancel and OK buttons. OK returns RESULT_OK with the
 * typed text, trimmed, under URL. Cancel returns RESULT_CANCELED with no data. An empty field
 * still gives RESULT_OK with an empty string, so the caller has to handle that case.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

// Asks for an image URL. RESULT_OK carries URL
public class OpenFromUrlActivity extends Activity {

    /**
     * Kept as a field so that the OK listener can read the text when it is clicked rather than
     * when it is built.
     */
    private EditText editUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        editUrl = new EditText(this);
        // The hint shows only while the field is empty and is never part of the returned text.
        editUrl.setHint("http://");
        // The URI variation asks for a keyboard suited to addresses; the input class stays plain
        // text.
        editUrl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);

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
                Intent result = new Intent();
                result.putExtra("URL", editUrl.getText().toString().trim());
                setResult(RESULT_OK, result);
                finish();
            }
        });

        LinearLayout buttons = new LinearLayout(this);
        // Width 0 with equal weights splits the row evenly between Cancel and OK.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editUrl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
