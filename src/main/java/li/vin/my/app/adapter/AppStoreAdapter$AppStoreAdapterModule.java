/*
 * Supplies the store sub-screen's AppStoreAdapter with a null query, so no name filter applies and
 * the platform spinner defaults to Android.
 */
package li.vin.my.app.adapter;

import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.my.app.net.AppCatalogManager;

public class AppStoreAdapter$AppStoreAdapterModule {
    @PerSubScreen
    public AppStoreAdapter provideAppStoreAdapter(AppCatalogManager appCatalogManager) {
        return new AppStoreAdapter(appCatalogManager, null);
    }
}
