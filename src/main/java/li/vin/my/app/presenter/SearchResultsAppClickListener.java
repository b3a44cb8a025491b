/*
 * Reacts to an app being tapped in the search results by pushing an AppScreen for that app onto
 * the Flow history found from the presenter's current view.
 */
package li.vin.my.app.presenter;

import android.support.annotation.NonNull;

import flow.Flow;

import li.vin.my.app.adapter.AppStoreAdapter$OnAppClickListener;
import li.vin.my.app.net.CatalogApp;
import li.vin.my.app.screen.AppScreen;

/**
 * Helper class that reacts on {@link CatalogApp} clicks in an {@link SearchResultsPresenter}
 */
class SearchResultsAppClickListener implements AppStoreAdapter$OnAppClickListener {

    final SearchResultsPresenter presenter;

    SearchResultsAppClickListener(final SearchResultsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAppClick(@NonNull final CatalogApp app) {
        // Flow is looked up from the attached view, so a click that arrives while no view is
        // attached is ignored.
        if (presenter.hasView()) {
            Flow.get(presenter.getView()).set(new AppScreen(app));
        }
    }
}
