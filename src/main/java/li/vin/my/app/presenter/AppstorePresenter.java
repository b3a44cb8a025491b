/*
 * Presents the app catalogue list. On attach it gives the view a vertical linear layout and the
 * injected adapter, hooks up the click listener and starts the adapter's subscription; on detach
 * it undoes all three. The adapter holds the category, platform and search filters, which are
 * written to the saved-state bundle and reapplied on restore. Clicking an app moves Flow to an
 * AppScreen for that app.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.adapter.AppStoreAdapter;
import li.vin.my.app.adapter.AppStoreAdapter$OnAppClickListener;
import li.vin.my.app.net.CatalogApp;
import li.vin.my.app.screen.AppScreen;
import li.vin.my.app.view.AppstoreView;

import rx.Subscription;

public class AppstorePresenter extends ScreenViewPresenter<AppstoreView> {

    private final AppStoreAdapter appStoreAdapter;
    /**
     * Holds the adapter's subscription while a view is attached; cleanupSubscription always leaves
     * it null.
     */
    private Subscription subscription;

    AppstorePresenter(AppStoreAdapter appStoreAdapter) {
        this.appStoreAdapter = appStoreAdapter;
    }

    @Override
    protected void onAttachedToWindow(@NonNull AppstoreView view) {
        super.onAttachedToWindow(view);

        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(appStoreAdapter);
        appStoreAdapter.setOnAppClickListener(onAppClickListener);

        // Clearing first means a second attach without a detach ends the earlier subscription
        // instead of keeping two alive.
        cleanupSubscription();
        subscription = appStoreAdapter.subscribe();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull AppstoreView view) {
        super.onDetachedFromWindow(view);

        // Removing the adapter and the listener drops the links between the adapter, the old view
        // and this presenter's callback.
        view.setAdapter(null);
        appStoreAdapter.setOnAppClickListener(null);

        cleanupSubscription();
    }

    @Override
    protected void onSaveInstanceState(@NonNull AppstoreView view, @NonNull Bundle outState) {
        // These keys must match those read in onRestoreInstanceState; any of the three values may
        // be null, and the bundle stores null as given.
        outState.putString("filteredCategory", appStoreAdapter.getFilteredCategory());
        outState.putString("filteredPlatform", appStoreAdapter.getFilteredPlatform());
        outState.putString("searchQuery", appStoreAdapter.getSearchQuery());

        super.onSaveInstanceState(view, outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull AppstoreView view, @NonNull Bundle state) {
        super.onRestoreInstanceState(view, state);

        // getString returns null for a missing key, so applyFilters may receive nulls when nothing
        // was saved.
        String filteredCategory = state.getString("filteredCategory");
        String filteredPlatform = state.getString("filteredPlatform");
        String searchQuery = state.getString("searchQuery");

        appStoreAdapter.applyFilters(filteredCategory, filteredPlatform, searchQuery);
    }

    @Nullable
    @Override protected DynamicViewManager getDynamicViewManager() {
        // Hands the adapter to the base class as its dynamic view manager, so the adapter serves
        // both roles.
        return appStoreAdapter;
    }

    private final AppStoreAdapter$OnAppClickListener onAppClickListener =
            new AppStoreAdapter$OnAppClickListener() {
                @Override public void onAppClick(@NonNull CatalogApp app) {
                    // Flow is looked up from the view, so a click that arrives with no view
                    // attached is ignored.
                    if (hasView()) {
                        Flow.get(getView()).set(new AppScreen(app));
                    }
                }
            };

    /**
     * Unsubscribes only if still active, then drops the reference either way so the next attach
     * starts fresh.
     */
    private void cleanupSubscription() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            subscription = null;
        }
    }

    @Module
    public static class AppstorePresenterModule {

        @Provides @PerSubScreen
        AppstorePresenter provideAppstorePresenter(AppStoreAdapter appStoreAdapter) {
            // The constructor is package-private, so this module method is the way the graph
            // obtains the presenter.
            return new AppstorePresenter(appStoreAdapter);
        }

    }

}
