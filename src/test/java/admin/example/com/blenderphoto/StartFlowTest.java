/*
 * Walks the start screens under Robolectric, where a started activity is only recorded. Each test
 * reads that recorded intent and builds the next activity from it by hand, so the chain
 * StartActivity, SecondActivity, SplashActivity, SelectPhotoActivity, MainActivity is checked one
 * link at a time. Permissions are granted in two tests and withheld in the third to reach the
 * snackbar path. The static Globals.srcImg is shared with the editor, so it is cleared before each
 * test.
 */
package admin.example.com.blenderphoto;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import apps.typo.blendme.R;
import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.activity.SelectPhotoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Set afresh in setUp, before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Statics survive from one test to the next in the same JVM; clearing this keeps an image
        // from an earlier test out of the assertSame check.
        Globals.srcImg = null;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views are laid out and respond to clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns. If nothing was started it returns
        // null and getComponent throws, failing the test. The intent is handed on unchanged, so
        // the next activity gets the same extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherShowsItsStartCardOnceTheAdsHaveAnswered() {
        // Only storage is granted here, because the start card appears without the camera
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = start(StartActivity.class, launch);
        // Before the looper runs, the loading layout is shown and the start card is hidden.
        assertEquals(View.VISIBLE, start.findViewById(R.id.lay_loading).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.card_start).getVisibility());

        // The test relies on what the activity posts within 10 s of looper time having hidden the
        // loading layout and shown the card.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.GONE, start.findViewById(R.id.lay_loading).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.card_start).getVisibility());
    }

    @Test
    public void fromTheLauncherToTheEditorWithAPickedPhoto() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // With a null intent, buildActivity supplies a default one.
        StartActivity start = start(StartActivity.class, null);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        start.findViewById(R.id.card_start).performClick();

        SecondActivity second = start(SecondActivity.class, next(start, SecondActivity.class));
        assertEquals("Lets'go!", ((TextView) second.findViewById(R.id.starttext)).getText().toString());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        second.findViewById(R.id.card_start).performClick();
        // SecondActivity finishes itself when it moves on, so Back cannot return to it.
        assertTrue(second.isFinishing());

        SplashActivity splash = start(SplashActivity.class, next(second, SplashActivity.class));
        // SplashActivity starts SelectPhotoActivity and finishes inside onCreate, so the intent is
        // already recorded once splash is built.
        SelectPhotoActivity select = start(SelectPhotoActivity.class, next(splash, SelectPhotoActivity.class));
        // the title is set in the GiddyupStd.otf asset
        android.graphics.Typeface title = ((TextView) select.findViewById(R.id.tvblend)).getTypeface();
        // Typeface.DEFAULT is compared by identity: a font loaded from an asset is a different
        // instance.
        assertTrue(title != null && title != android.graphics.Typeface.DEFAULT);

        select.findViewById(R.id.firstFileOpen).performClick();
        Intent pick = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 40 x 30 red PNG in the cache directory stands in for the gallery's answer and is
        // returned as a file: Uri.
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // receiveResult calls the activity's onActivityResult with the request code that the pick
        // intent was started with.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        MainActivity main = start(MainActivity.class, next(select, MainActivity.class));
        // toolsView is a static of MainActivity, read once main has been created.
        Bitmap shown = MainActivity.toolsView.getBitmap();
        // assertSame requires the very object held in Globals.srcImg, not a copy. Width 40 and a
        // red pixel at the centre show the picked file arrived at its own size.
        assertSame(Globals.srcImg, shown);
        assertEquals(40, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(20, 15));
        assertTrue(select.isFinishing());
    }

    /**
     * Searches depth first and returns the first TextView whose text matches exactly, or null.
     * Buttons are TextViews, so a snackbar's action is found as well.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void refusedStoragePermissionShowsTheSnackbarWithItsSettingAction() {
        // Neither activity has the permission granted, so each must ask for storage first.
        for (Class<? extends Activity> type : new Class[]{StartActivity.class, SecondActivity.class}) {
            Activity activity = start(type, null);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // The denial is delivered straight to onRequestPermissionsResult, as if the system
            // dialog had been refused.
            activity.onRequestPermissionsResult(92, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
            // Runs the posted work so the snackbar's view is attached to the window.
            ShadowLooper.idleMainLooper();
            View window = activity.getWindow().getDecorView();
            assertTrue(find(window, "Storage Permission is not Allowed. open setting and turn on Permission") != null);

            // Drops the intents recorded so far, so the next one read is the one the Setting
            // action starts.
            shadowOf(activity).clearNextStartedActivities();
            find(window, "Setting").performClick();
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // A package: Uri for the app's own package opens that app's details page.
            assertEquals("package:apps.typo.blendme", settings.getData().toString());
            // the start card stays hidden
            assertEquals(View.GONE, activity.findViewById(R.id.card_start).getVisibility());
        }
    }
}
