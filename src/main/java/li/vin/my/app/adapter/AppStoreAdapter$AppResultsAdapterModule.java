/*
 * Supplies the search-results screen's AppStoreAdapter, one per screen scope, seeded with that
 * screen's query so the list opens already filtered by name.
 */
package li.vin.my.app.adapter;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.AppCatalogManager;
import li.vin.my.app.screen.SearchResultsScreen;

public class AppStoreAdapter$AppResultsAdapterModule {
    @PerScreen
    public AppStoreAdapter provideAppStoreAdapter(AppCatalogManager appCatalogManager, SearchResultsScreen appResultsScreen) {
        return new AppStoreAdapter(appCatalogManager, appResultsScreen.getQuery());
    }
}
