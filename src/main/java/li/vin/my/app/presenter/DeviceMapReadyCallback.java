/*
 * Receives the map once it has loaded asynchronously, hides its toolbar, stores it on the
 * presenter and calls setupMap. setupMap draws only when both the map and the detailed device
 * exist. A map that arrives after the view has detached is ignored.
 */
package li.vin.my.app.presenter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import li.vin.my.app.view.DeviceView;

class DeviceMapReadyCallback implements OnMapReadyCallback {
    final DevicePresenter presenter;

    DeviceMapReadyCallback(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        final DeviceView view = presenter.getView();
        if (view == null)
            return;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        presenter.map = googleMap;
        presenter.setupMap();
    }
}
