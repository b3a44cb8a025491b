/*
 * Receives the result of the request to ignore battery optimizations and continues the
 * proxy-enable chain. A grant moves on to the location permission request, and a refusal unchecks
 * the proxy switch.
 */
package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.android.RequestPermissionService.RequestIgnoreBatteryOptimizationsCallback;

class DeviceBatteryOptCallback implements RequestIgnoreBatteryOptimizationsCallback {
    final DevicePresenter presenter;

    DeviceBatteryOptCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void requestPermissionResult(boolean granted) {
        if (granted)
            presenter.checkLocationThenProxy();
        else
            presenter.failProxyOn();
    }
}
