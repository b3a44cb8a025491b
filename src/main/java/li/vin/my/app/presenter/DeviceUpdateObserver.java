/*
 * Consumes the save request started by saveDevice, using the SaveDeviceResultHandler captured at
 * save time so it can toast and post even after the view has detached. A non-null result is merged
 * into both device copies, posted as DeviceUpdatedEvent and toasted as success. A null result or
 * an error is toasted as failure. Clearing saveDeviceHandler after the first outcome makes any
 * later callbacks silent.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.Device;

import rx.Observer;

class DeviceUpdateObserver implements Observer<Device> {
    final DevicePresenter presenter;

    DeviceUpdateObserver(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.cleanupDeviceUpdateSubscription();
        presenter.saveDeviceHandler = null;
    }

    @Override
    public void onError(Throwable e) {
        Log.i(DevicePresenter.TAG, "updateDeviceObserver onError", e);
        // Releasing the subscription lets the next saveDevice run, since saveDevice returns while
        // one is held.
        presenter.cleanupDeviceUpdateSubscription();
        if (presenter.saveDeviceHandler != null) {
            presenter.deviceUpdateErr(presenter.saveDeviceHandler.appContext);
            presenter.saveDeviceHandler = null;
        }
    }

    @Override
    public void onNext(Device device) {
        if (presenter.saveDeviceHandler == null)
            return;
        if (device != null) {
            presenter.device.enhanceFrom(device);
            if (presenter.detailedDevice != null)
                presenter.detailedDevice.enhanceFrom(device);
            presenter.deviceUpdateSuccess(presenter.saveDeviceHandler.appContext);
            presenter.saveDeviceHandler.bus.post(new DeviceUpdatedEvent(presenter.device));
        } else
            presenter.deviceUpdateErr(presenter.saveDeviceHandler.appContext);
        presenter.saveDeviceHandler = null;
    }
}
