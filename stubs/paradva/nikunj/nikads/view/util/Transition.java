// Stand-in for the nikads ads SDK (paradva.nikunj.nikads), written from its callers.
package paradva.nikunj.nikads.view.util;

import android.app.Activity;

/** Screen transitions: the stand-in keeps the default one. */
public class Transition {

    private Transition() {
    }

    public static void swipeLeft(Activity activity) {
    }
}
