package li.vin.my.app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import li.vin.my.app.R;

/**
 * View holder for the no-results row; the row's text is fixed in its layout.
 */
public class AppStoreAdapter$AppStoreNoResultsVH extends AppStoreAdapter$AppStoreVH {

    public AppStoreAdapter$AppStoreNoResultsVH(ViewGroup parent, AppStoreAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_vin_inc_ly__app_store_no_results, parent, false));
    }

    /**
     * Nothing to bind; the item is ignored, since the row's content comes from its layout.
     */
    void bind(Object item) {
    }
}
