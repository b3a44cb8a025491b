/*
 * Consumes the device-details request started when the presenter's view attaches, storing the
 * result in the presenter's detailedDevice and redrawing the map. On success it also merges the
 * details into the screen's device and posts a DeviceUpdatedEvent. On failure it falls back to the
 * basic device so the map can still be drawn. Both paths stop early once the view is gone.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.view.DeviceView;

import rx.Observer;

class DeviceDetailsObserver implements Observer<Device> {
    final DevicePresenter presenter;

    DeviceDetailsObserver(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.cleanupDeviceDetailsSubscription();
    }

    @Override
    public void onError(Throwable e) {
        Log.i(DevicePresenter.TAG, "getDeviceDetailsObserver onError", e);
        // The subscription is released before the view check, so a failed request is not left held
        // after detach.
        presenter.cleanupDeviceDetailsSubscription();
        final DeviceView view = presenter.getView();
        if (view == null)
            return;
        presenter.detailedDevice = presenter.device;
        presenter.setupMap();
    }

    @Override
    public void onNext(Device detailedDevice) {
        final DeviceView view = presenter.getView();
        if (view == null)
            return;
        presenter.detailedDevice = detailedDevice;
        presenter.device.enhanceFrom(presenter.detailedDevice);
        presenter.setupMap();
        if (presenter.bus != null)
            presenter.bus.post(new DeviceUpdatedEvent(presenter.detailedDevice));
    }
}
