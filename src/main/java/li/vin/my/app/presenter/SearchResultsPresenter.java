/*
 * Presents the search results screen. While its view is attached, it titles the action bar with
 * the query, binds the AppStoreAdapter to the view, routes app clicks to
 * SearchResultsAppClickListener and keeps one adapter subscription alive. Detaching undoes each of
 * these steps. The adapter's filter state (category, platform and query) is saved to and restored
 * from the Bundle.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.adapter.AppStoreAdapter;
import li.vin.my.app.adapter.AppStoreAdapter$OnAppClickListener;
import li.vin.my.app.screen.SearchResultsScreen;
import li.vin.my.app.view.SearchResultsView;

import rx.Subscription;

public class SearchResultsPresenter extends ScreenViewPresenter<SearchResultsView> {

    private final ActionBarPresenter actionBarPresenter;
    private final AppStoreAdapter searchResultsAdapter;
    private final SearchResultsScreen searchResultsScreen;
    /**
     * The listener receives this presenter, so at click time it checks hasView and reaches
     * whichever view is then attached.
     */
    private final AppStoreAdapter$OnAppClickListener onAppClickListener = new SearchResultsAppClickListener(this);

    /**
     * Holds the adapter's subscription between attach and detach, and is null when none is active.
     */
    private Subscription subscription;

    SearchResultsPresenter(@NonNull final ActionBarPresenter actionBarPresenter,
                           @NonNull final AppStoreAdapter searchResultsAdapter,
                           @NonNull final SearchResultsScreen searchResultsScreen) {
        this.actionBarPresenter = actionBarPresenter;
        this.searchResultsAdapter = searchResultsAdapter;
        this.searchResultsScreen = searchResultsScreen;
    }

    @Override
    protected void onAttachedToWindow(@NonNull final SearchResultsView view) {
        super.onAttachedToWindow(view);
        // For example, a query of maps gives the title Results for 'maps'. A null query would
        // appear as 'null'.
        actionBarPresenter.startConfiguration()
                .title("Results for '" + searchResultsScreen.getQuery() + "'")
                .up()
                .menus(R.menu.menu_appstore)
                .commit();
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(searchResultsAdapter);
        searchResultsAdapter.setOnAppClickListener(onAppClickListener);
        // Drops any earlier subscription before subscribing again, so an attach without a
        // preceding detach still leaves only one subscription active.
        cleanupSubscription();
        subscription = searchResultsAdapter.subscribe();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull final SearchResultsView view) {
        super.onDetachedFromWindow(view);
        // Clearing the adapter and listener means neither one still refers to this view or
        // presenter after detach.
        view.setAdapter(null);
        searchResultsAdapter.setOnAppClickListener(null);
        cleanupSubscription();
    }

    @Override
    protected void onSaveInstanceState(@NonNull final SearchResultsView view,
                                       @NonNull final Bundle outState) {
        // These keys must match the ones read in onRestoreInstanceState. Null values are stored as
        // null.
        outState.putString("filteredCategory", searchResultsAdapter.getFilteredCategory());
        outState.putString("filteredPlatform", searchResultsAdapter.getFilteredPlatform());
        outState.putString("searchQuery", searchResultsAdapter.getSearchQuery());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull final SearchResultsView view,
                                          @NonNull final Bundle savedInstanceState) {
        // A missing key makes getString return null, and that null is passed to applyFilters
        // unchanged.
        searchResultsAdapter.applyFilters(
                savedInstanceState.getString("filteredCategory"),
                savedInstanceState.getString("filteredPlatform"),
                savedInstanceState.getString("searchQuery"));
    }

    @Nullable
    @Override
    protected DynamicViewManager getDynamicViewManager() {
        // The results adapter also acts as this screen's DynamicViewManager, so this method never
        // returns null.
        return searchResultsAdapter;
    }

    /**
     * Helper method to cleanup the subscription
     */
    private void cleanupSubscription() {
        // Can be called when nothing is subscribed. It unsubscribes only a subscription that is
        // still live, and it always clears the field so the next attach starts fresh.
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

}
