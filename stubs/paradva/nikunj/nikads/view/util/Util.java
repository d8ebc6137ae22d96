// Stand-in for the nikads ads SDK (paradva.nikunj.nikads), written from its callers.
package paradva.nikunj.nikads.view.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import paradva.nikunj.nikads.view.model.AdsResponce;

public class Util {

    private Util() {
    }

    /** The advertised apps: none. The list is new each time, and callers may change it. */
    public static List<AdsResponce> getallAdsApps(Context context) {
        return new ArrayList<>();
    }
}
