/*
 * Success handler for a device update: it merges the returned device into the screen's device and
 * the session's current device, posts a change event, and then shows a toast that depends on how
 * the update began.
 */
package li.vin.my.app.presenter;

import android.view.View;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.my.R;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.Device;

import rx.functions.Action1;

class BingeOnPlansPresenter$11 implements Action1<Device> {
    final BingeOnPlansPresenter presenter;
    /**
     * True when the update re-selected the plan already in use, which picks the edit-done toast
     * instead of the cancellation toast.
     */
    final boolean reselectingCurrentPlan;


    BingeOnPlansPresenter$11(BingeOnPlansPresenter bingeOnPlansPresenter, boolean reselectingCurrentPlan) {
        this.presenter = bingeOnPlansPresenter;
        this.reselectingCurrentPlan = reselectingCurrentPlan;
    }


    @Override
    public void call(Device result) {
        // A detached view or a null result skips every step below, including the toast.
        if (this.presenter.hasView()) {
            if (result != null) {
                this.presenter.screen.getDevice().enhanceFrom(result);
                Device currentDevice = this.presenter.sessionManager.currentDevice();
                if (currentDevice != null) {
                    currentDevice.enhanceFrom(result);
                    OttoService.postEvent((View) this.presenter.getView(), new DeviceUpdatedEvent(currentDevice));
                }
                if (this.reselectingCurrentPlan) {
                    this.presenter.toastShort(R.string.binge_on_edit_update_done);
                } else {
                    this.presenter.toastShort(R.string.binge_on_finish_cancellation);
                }
            }
        }
    }
}
