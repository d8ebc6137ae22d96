package admin.example.com.blenderphoto;

import android.content.Context;

import java.util.List;

import paradva.nikunj.nikads.view.adapter.AdsAdapter;
import paradva.nikunj.nikads.view.model.AdsResponce;

/** The advertised apps on the start screens: the ads SDK's tiles, one per app. */
public class AdsRecylerView extends AdsAdapter {

    public AdsRecylerView(Context context, List<AdsResponce> list) {
        super(context, list);
    }
}
