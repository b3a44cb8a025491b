/*
 * Observer for the data-plan fetch. Each list is stored on the presenter and the purchase section
 * is redrawn with true. Completion and error both clear the data-plan subscription, and an error
 * leaves dataPlans unchanged.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.Log;
import li.vin.my.app.net.DataPlan;

import rx.Observer;

class WifiPresenter$8 implements Observer<List<DataPlan>> {
    final WifiPresenter this$0;

    WifiPresenter$8(WifiPresenter presenter) {
        this.this$0 = presenter;
    }

    public void onCompleted() {
        Log.i(WifiPresenter.TAG, "getDataPlansObserver onCompleted");
        this.this$0.cleanupGetDataPlansSubscription();
    }

    public void onError(Throwable e) {
        Log.i(WifiPresenter.TAG, "getDataPlansObserver onError", e);
        this.this$0.cleanupGetDataPlansSubscription();
    }

    public void onNext(List<DataPlan> dataPlans) {
        Log.i(WifiPresenter.TAG, "getDataPlansObserver onNext " + dataPlans.size());
        this.this$0.dataPlans = dataPlans;
        this.this$0.setupWifiPurchase(true);
    }
}
