/*
 * Observer for the combined usage and history fetch. Each value is stored on the presenter and
 * redrawn. On completion or error it clears the usage subscription and then asks for the pager to
 * be measured for the current tab.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;

import rx.Observer;

class WifiPresenter$7 implements Observer<WifiPresenter$WifiUsageAndHistory> {
    final WifiPresenter this$0;

    WifiPresenter$7(WifiPresenter presenter) {
        this.this$0 = presenter;
    }

    public void onCompleted() {
        Log.i(WifiPresenter.TAG, "wifiUsageObserver onCompleted");
        this.this$0.cleanupGetUsageSubscription();
        this.this$0.ensurePagerMeasuredForCurrentTab();
    }

    public void onError(Throwable e) {
        Log.i(WifiPresenter.TAG, "wifiUsageObserver onError", e);
        this.this$0.cleanupGetUsageSubscription();
        // The error path also redraws usage, so the tab shows whatever wifiUsage was held before
        // the failure.
        this.this$0.setupWifiUsage();
        this.this$0.ensurePagerMeasuredForCurrentTab();
    }

    public void onNext(WifiPresenter$WifiUsageAndHistory wifiUsage) {
        Log.i(WifiPresenter.TAG, "wifiUsageObserver onNext " + wifiUsage);
        this.this$0.wifiUsage = wifiUsage;
        this.this$0.setupWifiUsage();
    }
}
