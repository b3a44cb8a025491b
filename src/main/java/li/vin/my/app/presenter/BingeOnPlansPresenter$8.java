/*
 * Ignores the incoming device and returns the plans observable captured at construction, so a
 * device step can be followed by a plan request that was built earlier.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.Device;

import rx.Observable;
import rx.functions.Func1;

class BingeOnPlansPresenter$8 implements Func1<Device, Observable<List<BingeOnPlan>>> {
    final BingeOnPlansPresenter presenter;
    final Observable plansObs;


    BingeOnPlansPresenter$8(BingeOnPlansPresenter bingeOnPlansPresenter, Observable observable) {
        this.presenter = bingeOnPlansPresenter;
        this.plansObs = observable;
    }


    @Override
    public Observable<List<BingeOnPlan>> call(Device d) {
        return this.plansObs;
    }
}
