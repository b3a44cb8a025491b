/*
 * Supplies the SearchResultsPresenter for the per-screen scope, built from the action bar
 * presenter, the results adapter and the screen that holds the query.
 */
package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.adapter.AppStoreAdapter;
import li.vin.my.app.screen.SearchResultsScreen;

public class SearchResultsPresenter$SearchResultsPresenterModule {

    @PerScreen
    SearchResultsPresenter provideSearchResultsPresenter(ActionBarPresenter actionBarPresenter, AppStoreAdapter searchResultsAdapter, SearchResultsScreen searchResultsScreen) {

        // Passes its inputs straight through and adds no logic of its own.
        return new SearchResultsPresenter(actionBarPresenter, searchResultsAdapter, searchResultsScreen);
    }
}
