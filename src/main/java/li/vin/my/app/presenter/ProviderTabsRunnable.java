package li.vin.my.app.presenter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Re-selects the pager's current tab on a 100 ms repeat, counting runs in a shared counter.
 */
class ProviderTabsRunnable implements Runnable {
    final ProviderObserver observer;
    final AtomicInteger counter;

    ProviderTabsRunnable(ProviderObserver observer, AtomicInteger counter) {
        this.observer = observer;
        this.counter = counter;
    }

    @Override
    public void run() {
        // Once the view is gone the repeat stops and is not posted again.
        if (observer.presenter.hasView()) {
            // Re-select the tab of the pager's current item.
            try {
                observer.presenter.getView().getSlidingTabs().getTabAt(
                        observer.presenter.getView().getViewPager().getCurrentItem()
                ).select();
            } catch (Exception e) {
                // ignored
            }
            // Allow for a few updates, but don't run this indefinitely.
            if (counter.incrementAndGet() < 9) {
                // The counter starts at 0, so the tab is selected 9 times over about 900 ms.
                observer.presenter.getView().postDelayed(this, 100);
            }

        }
    }
}
