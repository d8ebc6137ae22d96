// Stand-in for the nikads ads SDK (paradva.nikunj.nikads), written from its callers.
package paradva.nikunj.nikads.view.model;

/** One advertised app; the stand-in never makes any. */
public class AdsResponce {

    /** The app's name, shown on its tile. */
    public String name;
}
