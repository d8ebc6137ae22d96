// Stand-in for the nikads ads SDK (paradva.nikunj.nikads), written from its callers.
package paradva.nikunj.nikads.view.i;

public interface InterstialListner {

    void onAdInstallClick();

    void onAdCloseClick();

    void onAdFailedClick();
}
