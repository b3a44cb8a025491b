/*
 * Records the fetched device as the presenter's detailed device, then returns the plans request
 * for it with standard retry; the plans handler later reads that device's trial and next-plan ids.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.Device;

import rx.Observable;
import rx.functions.Func1;

class BingeOnPlansPresenter$7 implements Func1<Device, Observable<List<BingeOnPlan>>> {
    final BingeOnPlansPresenter presenter;


    BingeOnPlansPresenter$7(BingeOnPlansPresenter bingeOnPlansPresenter) {
        this.presenter = bingeOnPlansPresenter;
    }


    @Override
    public Observable<List<BingeOnPlan>> call(Device d) {
        this.presenter.detailedDevice = d;
        return this.presenter.sessionManager.getBingeOnPlans(d).standardNetworkRetry().buildRequest();
    }
}
