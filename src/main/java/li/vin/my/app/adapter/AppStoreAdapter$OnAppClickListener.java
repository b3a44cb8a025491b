package li.vin.my.app.adapter;

import android.support.annotation.NonNull;

import li.vin.my.app.net.CatalogApp;

/**
 * Told when an app of the store list is tapped.
 */
public interface AppStoreAdapter$OnAppClickListener {
    /**
     * Never called with null; the item holder checks boundApp before calling.
     */
    void onAppClick(@NonNull CatalogApp app);
}
