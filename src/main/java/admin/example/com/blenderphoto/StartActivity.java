/*
 * Shows the first screen: a native ad, a three-column grid of ad apps and a start card that
 * appears once content is ready. Write-storage permission is checked first; if it is missing, init
 * and a privacy dialog run only after the user grants it in onRequestPermissionsResult. init shows
 * the start card at once when Util returns apps, or after a 10 second fallback posted on the
 * shared handler, which onDestroy cancels. Tapping the card shows an interstitial through
 * Base_am_interstial_new, and SecondActivity opens when that ad is closed or fails.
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
import android.widget.Toast;

import java.util.List;

import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;
import paradva.nikunj.nikads.view.handling.Native;
import paradva.nikunj.nikads.view.i.InterstialListner;
import paradva.nikunj.nikads.view.model.AdsResponce;
import paradva.nikunj.nikads.view.util.PrivacyDialog;
import paradva.nikunj.nikads.view.util.Transition;
import paradva.nikunj.nikads.view.util.Util;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class StartActivity extends AppCompatActivity {

    // Container handed to Native.Admob in onCreate.
    private RelativeLayout amNative;

    private RecyclerView recyler;
    private CardView cardStart;
    private LinearLayout root, layLoading;

    // Holds the 10 s fallback posted by init; onDestroy clears it.
    Handler handler;
    // Used by the start card's click handler; replaced in onResume, so a tap uses the instance
    // from the latest resume.
    Base_am_interstial_new base_am_interstial_new;
    SharedPreferences settings;
    final String PREFS_NAME = "MyPrefsFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        base_am_interstial_new=new Base_am_interstial_new(this);
         amNative = (RelativeLayout)findViewById(R.id.amNative);
        Native.Admob(this,amNative,true);

        // Must come before init, which uses the views looked up here.
        initView();

        // Created before the permission check because init posts on it, whether it is called here
        // or from the permission callback.
        handler = new Handler();
        if (isStoragePermissionGranted()) {
            init();
        }
    }

    private void init() {
        // Fallback after 10000 ms: hide loading, show the start card, read the app list again and
        // show the grid only if it is non-empty.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layLoading.setVisibility(View.GONE);
                cardStart.setVisibility(View.VISIBLE);
                List<AdsResponce> localApps = Util.getallAdsApps(StartActivity.this);
                if (localApps.size() > 0)
                    recyler.setVisibility(View.VISIBLE);
                AdsRecylerView myRecylerView = new AdsRecylerView(StartActivity.this, localApps);
                recyler.setAdapter(myRecylerView);
            }
        }, 10000);

        List<AdsResponce> localApps = Util.getallAdsApps(this);
        // Apps already present: cancel the fallback and show everything now. Unlike
        // SecondActivity, the list keeps the order Util returns.
        if (localApps.size() > 0) {
            handler.removeCallbacksAndMessages(null);
            recyler.setVisibility(View.VISIBLE);
            layLoading.setVisibility(View.GONE);
            cardStart.setVisibility(View.VISIBLE);
        }
        // An adapter is set in both cases, so the grid has one even while the list is empty.
        AdsRecylerView myRecylerView = new AdsRecylerView(StartActivity.this, localApps);
        recyler.setAdapter(myRecylerView);
    }

    // Returns true below API 23 or when WRITE_EXTERNAL_STORAGE is held. Otherwise it requests the
    // permission with code 92 and returns false, leaving init to onRequestPermissionsResult.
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
                if (ContextCompat.checkSelfPermission(StartActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The privacy dialog appears only on this granted-after-request path, not when
                    // the permission was already held in onCreate.
                    PrivacyDialog.show(StartActivity.this);
                    init();
                    Log.v("Permission", "Permission is granted");

                } else {
                    Toast.makeText(getApplicationContext(), "Enable Permission for Editing", Toast.LENGTH_LONG).show();
                    Log.v("Permission", "Permission is revoked");
                    // While the system still allows a rationale, the request is simply repeated.
                    // After a "don't ask again" refusal it returns false, and an indefinite
                    // Snackbar on root offers this app's settings page instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                    } else {

                        Snackbar snackbar = Snackbar.make(root, "Storage Permission is not Allowed. open setting and turn on Permission", Snackbar.LENGTH_INDEFINITE);

                        snackbar.setAction("Setting", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent();

                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                // A package URI with this app's name selects its details page in
                                // system settings.
                                intent.setData(Uri.fromParts("package", getPackageName(), null));

                                StartActivity.this.startActivity(intent);
                            }
                        });
                        snackbar.show();


                    }
                }
                break;
        }
    }

    private void initView() {
        root = (LinearLayout) findViewById(R.id.root);
        cardStart = (CardView) findViewById(R.id.card_start);
        layLoading = (LinearLayout) findViewById(R.id.lay_loading);
        recyler = (RecyclerView) findViewById(R.id.recyler);
        // Three-column grid for the ad apps.
        recyler.setLayoutManager(new GridLayoutManager(this, 3));
        cardStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SecondActivity opens only from onAdCloseClick or onAdFailedClick; an install
                // click does nothing. This activity is not finished, so it stays on the back
                // stack.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdInstallClick() {

                    }

                    @Override
                    public void onAdCloseClick() {
                        startActivity(new Intent(StartActivity.this, SecondActivity.class));
                        Transition.swipeLeft(StartActivity.this);
                    }

                    @Override
                    public void onAdFailedClick() {
                        startActivity(new Intent(StartActivity.this, SecondActivity.class));
                        Transition.swipeLeft(StartActivity.this);
                    }
                });

            }
        });

    }



    @Override
    protected void onDestroy() {
        // Drops the pending 10 s runnable so it cannot touch views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Replaces the helper built in onCreate each time the screen resumes, e.g. on returning
        // from SecondActivity.
        base_am_interstial_new = new Base_am_interstial_new(this);
    }




}
