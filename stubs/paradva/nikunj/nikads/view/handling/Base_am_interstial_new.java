// Stand-in for the nikads ads SDK (paradva.nikunj.nikads), written from its callers.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;

import paradva.nikunj.nikads.view.i.InterstialListner;

/** Interstitial ad: the stand-in has none, so showing one always fails. */
public class Base_am_interstial_new {

    public Base_am_interstial_new(Activity activity) {
    }

    /** Reports that no ad was shown, so the caller moves on. */
    public void ShowInterstial(InterstialListner listener) {
        listener.onAdFailedClick();
    }
}
