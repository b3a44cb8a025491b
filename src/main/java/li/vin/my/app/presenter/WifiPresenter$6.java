/*
 * Repeatedly tells the pager adapter which position is selected, so the current tab gets measured.
 * Each run notifies the adapter, then reschedules itself 250 ms later under
 * ENSURE_PAGER_MEASURE_TOKEN while the shared counter stays at or below 5.
 */
package li.vin.my.app.presenter;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

import li.vin.my.app.view.WifiView;

class WifiPresenter$6 implements Runnable {
    final AtomicInteger counter;
    final Handler handler;
    final WifiPresenter this$0;

    WifiPresenter$6(WifiPresenter presenter, AtomicInteger counter, Handler handler) {
        this.this$0 = presenter;
        this.counter = counter;
        this.handler = handler;
    }

    public void run() {
        if(this.this$0.hasView()) {
            this.this$0.pagerAdapter.notifyPositionSelected(((WifiView)this.this$0.getView()).getViewPager().getCurrentItem());
            // The counter is incremented before the check. With a counter starting at 0, runs 1
            // through 5 reschedule and run 6 does not, giving at most six notifications.
            if(this.counter.incrementAndGet() <= 5) {
                // Removing callbacks for the token first drops any pending run, so only one
                // scheduled run exists under that token even if another was already queued.
                this.handler.removeCallbacksAndMessages(WifiPresenter.ENSURE_PAGER_MEASURE_TOKEN);
                this.handler.postAtTime(this, WifiPresenter.ENSURE_PAGER_MEASURE_TOKEN, SystemClock.uptimeMillis() + 250L);
            }
        }

    }
}
