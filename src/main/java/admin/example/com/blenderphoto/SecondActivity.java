/*
 * Shows a landing screen with a native ad and a three-column grid of ad apps, once write-storage
 * permission is held. If the permission is missing, a request is started and init waits for
 * onRequestPermissionsResult; a refusal leads to a toast and then either a new request or a
 * Snackbar pointing to system settings. init fills the grid at once, in reverse order, when Util
 * already returns apps. Otherwise it keeps the loading layout for 10 seconds before showing the
 * start card. Tapping the start card opens SplashActivity and finishes this activity.
 */
package admin.example.com.blenderphoto;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;
import paradva.nikunj.nikads.view.handling.Native;
import paradva.nikunj.nikads.view.model.AdsResponce;
import paradva.nikunj.nikads.view.util.Util;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class SecondActivity extends AppCompatActivity {

    // Container handed to Native.Admob in onCreate.
    private RelativeLayout amNative;

    private RecyclerView recyler;
    private CardView cardStart;
    TextView starttext;
    private LinearLayout root, layLoading;

    // init posts its delayed fallback on this handler and clears it again when apps are already
    // available, so the handler must exist before init is called.
    Handler handler;
    // Recreated in onResume as well as in onCreate.
    Base_am_interstial_new base_am_interstial_new;
    SharedPreferences settings;
    final String PREFS_NAME = "MyPrefsFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as StartActivity, so both classes look up the same view ids.
        setContentView(R.layout.activity_start);
        base_am_interstial_new=new Base_am_interstial_new(this);
         amNative = (RelativeLayout)findViewById(R.id.amNative);
        Native.Admob(this,amNative,true);
        // initView must run first, because init and the permission callback use the views it looks
        // up.
        initView();

        handler = new Handler();
        // On a false result a request is already under way, and init is deferred to
        // onRequestPermissionsResult.
        if (isStoragePermissionGranted()) {
            init();
        }
    }

    private void init() {
        // Fallback after 10000 ms: hide the loading layout, show the start card and read the app
        // list again. The grid is made visible only if that list is non-empty, but an adapter is
        // set either way.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layLoading.setVisibility(View.GONE);
                cardStart.setVisibility(View.VISIBLE);
                List<AdsResponce> localApps = Util.getallAdsApps(SecondActivity.this);
                if (localApps.size() > 0)
                    recyler.setVisibility(View.VISIBLE);
                AdsRecylerView myRecylerView = new AdsRecylerView(SecondActivity.this, localApps);
                recyler.setAdapter(myRecylerView);
            }
        }, 10000);

        List<AdsResponce> localApps = Util.getallAdsApps(this);
        // Apps already available: cancel the pending fallback and switch straight to the start
        // card and grid.
        if (localApps.size() > 0) {
            // A null token removes every callback and message on this handler, including the 10 s
            // runnable above.
            handler.removeCallbacksAndMessages(null);
            recyler.setVisibility(View.VISIBLE);
            layLoading.setVisibility(View.GONE);
            cardStart.setVisibility(View.VISIBLE);
            Iterator<AdsResponce> iterator = localApps.iterator();
            List<AdsResponce> list = new ArrayList<>();
            // Inserting each item at index 0 reverses the order, e.g. [A, B, C] becomes [C, B, A];
            // iterator.remove drops each item from localApps as it goes.
            while (iterator.hasNext()) {
                list.add(0, iterator.next());
                iterator.remove();
            }
            AdsRecylerView myRecylerView = new AdsRecylerView(SecondActivity.this, list);
            recyler.setAdapter(myRecylerView);
        } else {
            // With an empty list the loading layout stays until the 10 s fallback runs.
            AdsRecylerView myRecylerView = new AdsRecylerView(SecondActivity.this, localApps);
            recyler.setAdapter(myRecylerView);
        }
    }

    // Returns true at once below API 23, where runtime permissions do not apply, or when
    // WRITE_EXTERNAL_STORAGE is held. Otherwise it requests the permission with code 92 and
    // returns false, and the answer arrives later in onRequestPermissionsResult.
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                Log.v("permisson", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("permisson", "Permission is granted");
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 92:
                if (ContextCompat.checkSelfPermission(SecondActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    init();
                    Log.v("Permission", "Permission is granted");

                } else {
                    Toast.makeText(getApplicationContext(), "Enable Permission for Editing", Toast.LENGTH_LONG).show();
                    Log.v("Permission", "Permission is revoked");
                    // False once the user has chosen not to be asked again; then a new request
                    // would not show a dialog, so the Snackbar sends the user to settings instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SecondActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        ActivityCompat.requestPermissions(SecondActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                    } else {

                        // Indefinite, so it stays on the root view until dismissed or its action
                        // is used.
                        Snackbar snackbar = Snackbar.make(root, "Storage Permission is not Allowed. open setting and turn on Permission", Snackbar.LENGTH_INDEFINITE);

                        snackbar.setAction("Setting", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent();

                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                // A package URI naming this app opens the settings screen on this
                                // app's own details page.
                                intent.setData(Uri.fromParts("package", getPackageName(), null));

                                SecondActivity.this.startActivity(intent);
                            }
                        });
                        snackbar.show();


                    }
                }
                break;
        }
    }

    // root is kept as the Snackbar anchor for the permission-denied case.
    private void initView() {
        root = (LinearLayout) findViewById(R.id.root);
        cardStart = (CardView) findViewById(R.id.card_start);
        layLoading = (LinearLayout) findViewById(R.id.lay_loading);
        starttext = (TextView) findViewById(R.id.starttext);
        starttext.setText("Lets'go!");
        recyler = (RecyclerView) findViewById(R.id.recyler);
        // Three columns for the ad-app grid.
        recyler.setLayoutManager(new GridLayoutManager(this, 3));
        cardStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextMenuActivity();
            }
        });

    }

    // Finishing means Back from SplashActivity does not come back to this screen.
    private void nextMenuActivity() {{
        startActivity(new Intent(SecondActivity.this, SplashActivity.class));
        finish();
    }}
    @Override
    public void onResume() {

        super.onResume();
        base_am_interstial_new = new Base_am_interstial_new(this);
    }



}
