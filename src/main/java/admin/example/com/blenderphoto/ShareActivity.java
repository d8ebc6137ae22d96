/*
 * Shows the picture that MainActivity left in Global.bitmap, has MainActivity store it, and offers
 * a Share button that sends the stored file through the system chooser. With no picture waiting,
 * the activity closes at once, saving and showing nothing. The stored file is found by asking
 * MainActivity for its output file both before and after the store call.
 */
package admin.example.com.blenderphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import daltevel.app.com.makeupeditor.activity.MainActivity;

/** Saves the edited picture (Global.bitmap, set by MainActivity) and offers to share the saved file. */
public class ShareActivity extends AppCompatActivity {

    /**
     * The file given to the share intent; onCreate sets it before the button that reads it is
     * created.
     */
    private File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = Global.bitmap;
        if (bitmap == null) {
            finish();
            return;
        }

        // storeImage names its file by the minute: it is the one named before or after the call
        File before = MainActivity.getOutputMediaFile();
        MainActivity.storeImage(bitmap);
        savedFile = MainActivity.getOutputMediaFile();
        // The name from after the call is kept only when that file exists; otherwise the name from
        // before the call is used.
        if (savedFile == null || !savedFile.exists()) savedFile = before;
        Toast.makeText(this, "Saved to " + savedFile, Toast.LENGTH_LONG).show();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        // Height 0 with weight 1 lets the image take all the height that the Share button leaves.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button share = new Button(this);
        share.setText("Share");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savedFile));
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
        root.addView(share);
        setContentView(root);
    }
}
