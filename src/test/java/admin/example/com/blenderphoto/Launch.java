/*
 * Finds the launcher activity through the package manager instead of naming a class, so the test
 * follows whatever the manifest declares. It creates that activity through its whole start
 * lifecycle, advances the paused main looper, and renders the decor view into a bitmap.
 */
package admin.example.com.blenderphoto;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, under Robolectric (the Android host here): launches the manifest's MAIN/LAUNCHER
 * activity with the storage permission granted, lets 10 s pass, and writes what its window shows
 * to target/launch.png. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the activity is built, so a check made in onCreate
        // already sees them and no request replaces the normal start.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // If the manifest has no launcher this is null and the next line throws
        // NullPointerException, which fails the test.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Moves the main looper's clock on by 10 s and runs every task posted with a delay up to
        // then.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        View window = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, that is, if it was never
        // laid out.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The relative path resolves against the working directory, and the target directory must
        // already exist there or FileOutputStream throws FileNotFoundException.
        FileOutputStream out = new FileOutputStream("target/launch.png");
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Started " + launcher.getName() + ": its window is in target/launch.png");
    }
}
