package admin.example.com.blenderphoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import daltevel.app.com.makeupeditor.activity.SelectPhotoActivity;

/** Passes on to the photo choosing screen; it has no screen of its own. */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SelectPhotoActivity.class));
        finish();
    }
}
