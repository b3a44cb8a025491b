/*
 * Reacts to updates of the current provider for the profile screen. If the view is attached and
 * the new provider differs from the stored one by equalsIncludeFake, it stores the provider. It
 * then either shows all tabs or removes the billing tab, depending on whether billing is allowed,
 * and rebuilds the sliding tabs from the adapter. Finally it jumps to page 2 if showBilling is set
 * and schedules a runnable that re-selects the current tab.
 */
package li.vin.my.app.presenter;

import java.util.concurrent.atomic.AtomicInteger;

import li.vin.my.R;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;

import rx.Observer;

class ProviderObserver implements Observer<Provider> {
    final ProfilePresenter presenter;

    ProviderObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.cleanupProviderSubscription();
    }

    @Override
    public void onError(Throwable e) {
        presenter.cleanupProviderSubscription();
    }

    @Override
    public void onNext(Provider provider) {
        // An equal provider skips the whole rebuild, so repeated emissions of the same provider do
        // not reset the tabs.
        if (presenter.hasView() && !provider.equalsIncludeFake(presenter.currentProvider)) {
            presenter.currentProvider = provider;
            if (Providers.allowsBilling(provider)) {
                presenter.pagerAdapter.resetToAllTabs();
                presenter.pagerAdapter.notifyDataSetChanged();
                presenter.getView().getSlidingTabs().setTabsFromPagerAdapter(presenter.pagerAdapter);
            } else {
                presenter.pagerAdapter.removeTabs(R.layout.profile_billing);
                presenter.pagerAdapter.notifyDataSetChanged();
                presenter.getView().getSlidingTabs().setTabsFromPagerAdapter(presenter.pagerAdapter);
            }
            if (presenter.showBilling) {
                presenter.getView().getViewPager().setCurrentItem(2);
            }
            // Re-select the current tab a few times after the tabs were reset.
            final AtomicInteger counter = new AtomicInteger();
            // The runnable first runs 100 ms later and keeps this counter across its reposts,
            // which limits how many times it re-selects the tab.
            presenter.getView().postDelayed(new ProviderTabsRunnable(this, counter), 100);
        }
    }
}
