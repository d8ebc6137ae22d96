/*
 * Lays out a column of three full-width buttons: JPG, PNG and Cancel. Each format button comes
 * from formatButton, whose listener returns RESULT_OK with the lowercase string it was given and
 * then closes the screen. Cancel returns RESULT_CANCELED with no data. Nothing is remembered
 * between launches.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

// Chooses the file format to save in. RESULT_OK carries COMPRESSFORMAT "jpg" or "png"
public class FileFormatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(formatButton("JPG", "jpg"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(formatButton("PNG", "png"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        layout.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    /**
     * text is the label shown and format is the value returned. format is final so that the
     * anonymous listener can capture it, which binds each button to its own string.
     */
    private Button formatButton(String text, final String format) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("COMPRESSFORMAT", format);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        return button;
    }
}
