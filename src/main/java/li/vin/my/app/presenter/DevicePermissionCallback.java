/*
 * Dispatches runtime-permission results by the first requested permission. A granted storage
 * permission opens the icon picker, a granted fine-location permission turns proxying on, and a
 * refused location permission unchecks the proxy switch. Only index 0 of each array is read, and
 * empty arrays end the call with no effect.
 */
package li.vin.my.app.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.android.RequestPermissionService.RequestPermissionCallback;
import li.vin.my.app.DeviceProxyReceiver;
import li.vin.my.app.event.DeviceProxyingUpdatedEvent;

class DevicePermissionCallback implements RequestPermissionCallback {
    final DevicePresenter presenter;

    DevicePermissionCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length == 0 || permissions.length == 0)
            return;
        final boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
            if (granted)
                presenter.selectIcon();
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])) {
            if (granted) {
                // Proxying is recorded first; the receiver is started only while a view can supply
                // a context, and the event is posted only while the bus is registered.
                presenter.sessionManager.setDeviceProxying(presenter.device, true);
                if (presenter.hasView())
                    DeviceProxyReceiver.kickoff(presenter.getView().getContext());
                if (presenter.bus != null)
                    presenter.bus.post(new DeviceProxyingUpdatedEvent(presenter.device, true));
            } else
                presenter.failProxyOn();
        }
    }
}
