// Stand-in for the nikads ads SDK (paradva.nikunj.nikads), written from its callers.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;
import android.widget.RelativeLayout;

/** Native ads: the stand-in has none and shows nothing. */
public class Native {

    private Native() {
    }

    public static void Admob(Activity activity, RelativeLayout container, boolean show) {
    }
}
