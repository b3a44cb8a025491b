/*
 * Error handler for a device update: whatever the failure, it shows a short toast with the
 * update-failed message and does nothing else.
 */
package li.vin.my.app.presenter;

import li.vin.my.R;

import rx.functions.Action1;

class BingeOnPlansPresenter$10 implements Action1<Throwable> {
    final BingeOnPlansPresenter presenter;


    BingeOnPlansPresenter$10(BingeOnPlansPresenter bingeOnPlansPresenter) {
        this.presenter = bingeOnPlansPresenter;
    }


    @Override
    public void call(Throwable t) {
        this.presenter.toastShort(R.string.update_device_failed);
    }
}
