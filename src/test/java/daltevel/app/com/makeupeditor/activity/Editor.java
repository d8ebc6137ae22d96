package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

/** Test host for the editor: opens MainActivity as SelectPhotoActivity leaves it, and runs its tasks. */
public class Editor {

    /**
     * Static and replaced on each open; idle and click drive the executor of the latest open.
     */
    private static PausedExecutorService tasks;

    /** A photo of known pixels: red grows to the right, green downwards, blue is 100. */
    public static Bitmap photo(int w, int h) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                photo.setPixel(x, y, 0xff000000 | (x * 255 / w) << 16 | (y * 255 / h) << 8 | 100);
        return photo;
    }

    /** The editor with photo as the current image. */
    public static MainActivity open(Bitmap photo) {
        return open(photo, null);
    }

    /** The editor started with intent, photo as the current image until the intent opens another. */
    public static MainActivity open(Bitmap photo, Intent intent) {
        tasks = new PausedExecutorService();
        // AsyncTasks queue on this paused executor instead of running, so idle decides when they
        // run.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // Set before the activity is built, because the editor shows the photo it finds here.
        Globals.srcImg = photo;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** Runs the AsyncTasks and what they post until nothing is left. */
    public static void idle() {
        // A posted task result may queue further tasks, so this repeats until none are left. The
        // do form runs at least once.
        do {
            tasks.runAll();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } while (tasks.hasQueuedTasks());
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Idles after the click, so background work started by the click is finished on return.
        view.performClick();
        idle();
    }
}
