/*
 * Turns any error into a null device, so downstream code gets an emission instead of an error and
 * must handle null.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.Device;

import rx.functions.Func1;

class BingeOnPlansPresenter$9 implements Func1<Throwable, Device> {
    final BingeOnPlansPresenter presenter;


    BingeOnPlansPresenter$9(BingeOnPlansPresenter bingeOnPlansPresenter) {
        this.presenter = bingeOnPlansPresenter;
    }


    @Override
    public Device call(Throwable throwable) {
        return null;
    }
}
