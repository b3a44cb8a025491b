/*
 * Once the Google map is ready and the presenter still has a view, hides the map toolbar, enables
 * zoom controls and installs the presenter's info window click listener. It then stores the map on
 * the presenter and calls setupMap.
 */
package li.vin.my.app.presenter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import li.vin.my.app.view.RSAView;

class MapReadyListener implements OnMapReadyCallback {
    final RSAPresenter presenter;

    MapReadyListener(RSAPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        RSAView view = presenter.getView();
        // If the view is gone, the map is neither configured nor stored.
        if (view != null) {
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.setOnInfoWindowClickListener(presenter.infoWindowClick);
            presenter.map = googleMap;
            presenter.setupMap();
        }
    }
}
