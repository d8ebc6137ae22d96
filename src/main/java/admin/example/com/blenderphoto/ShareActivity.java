package admin.example.com.blenderphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import daltevel.app.com.makeupeditor.activity.MainActivity;

/** Saves the edited picture (Global.bitmap, set by MainActivity) and offers to share the saved file. */
public class ShareActivity extends AppCompatActivity {

    private static final String TAG = "ShareActivity";
    private static final String SAVED_FILE = "savedFile";

    private Button btnShare;
    private File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bitmap bitmap = Global.bitmap;
        if (bitmap == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(bitmap);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        btnShare = new Button(this);
        btnShare.setText("Share");
        btnShare.setEnabled(false);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        root.addView(btnShare, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        String path = (savedInstanceState == null) ? null : savedInstanceState.getString(SAVED_FILE);
        if (path != null) {
            setSavedFile(new File(path));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = store(bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (file == null) {
                            Toast.makeText(ShareActivity.this, "Could not save the picture", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ShareActivity.this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
                        }
                        setSavedFile(file);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (savedFile != null) {
            outState.putString(SAVED_FILE, savedFile.getPath());
        }
    }

    private void setSavedFile(File file) {
        savedFile = file;
        btnShare.setEnabled(file != null);
    }

    /**
     * Saves through MainActivity.storeImage, which does not return its file: it names it by the minute
     * (getOutputMediaFile), so the file is the one named just before or just after the call that it
     * has just written. Returns null if neither was written.
     */
    private static File store(Bitmap bitmap) {
        long start = System.currentTimeMillis() - 2000; // file times can be rounded to 2 s
        File before = MainActivity.getOutputMediaFile();
        MainActivity.storeImage(bitmap);
        File after = MainActivity.getOutputMediaFile();
        for (File file : new File[]{after, before}) {
            if (file != null && file.length() > 0 && file.lastModified() >= start) {
                return file;
            }
        }
        Log.e(TAG, "The picture was not saved");
        return null;
    }

    private void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savedFile));
        try {
            startActivity(Intent.createChooser(send, "Share"));
        } catch (RuntimeException e) {
            // Android 7+ refuses file:// Uris (FileUriExposedException) when the target SDK is 24 or more
            Log.e(TAG, "Cannot share " + savedFile, e);
            Toast.makeText(this, "Could not share the picture", Toast.LENGTH_LONG).show();
        }
    }
}
