// Stand-in for the nikads ads SDK (paradva.nikunj.nikads), written from its callers.
package paradva.nikunj.nikads.view.util;

import android.app.Activity;

/** The ads SDK's privacy notice: with no ads there is nothing to show. */
public class PrivacyDialog {

    private PrivacyDialog() {
    }

    public static void show(Activity activity) {
    }
}
