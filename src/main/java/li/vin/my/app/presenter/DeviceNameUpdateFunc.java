/*
 * Used as a flatMap step after the icon image has been rotated in place, so the update request is
 * built only on that result. The request sends the renamed device together with a stream of the
 * staged icon file.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.Device;

import rx.Observable;
import rx.functions.Func1;

class DeviceNameUpdateFunc implements Func1<Void, Observable<Device>> {
    final DevicePresenter presenter;
    final String newName;

    DeviceNameUpdateFunc(DevicePresenter presenter,
                         String newName) {
        this.presenter = presenter;
        this.newName = newName;
    }

    @Override public Observable<Device> call(Void nothing) {
        return presenter.sessionManager
                .updateDevice(presenter.device.mutateName(newName), presenter.iconInStr());
    }
}
