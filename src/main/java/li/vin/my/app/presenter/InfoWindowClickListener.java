/*
 * Opens the shop screen for the venue whose map marker info window was tapped. The marker position
 * is compared with each venue in the presenter's list, skipping venues without coordinates. The
 * first venue whose LatLng equals it is handed to Flow as a new RSAShopScreen.
 */
package li.vin.my.app.presenter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import flow.Flow;

import li.vin.my.app.net.Venue;
import li.vin.my.app.screen.RSAShopScreen;

class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    final RSAPresenter presenter;

    InfoWindowClickListener(RSAPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Nothing happens once the presenter has lost its view, because Flow is looked up from
        // that view.
        if (presenter.hasView()) {
            LatLng location = marker.getPosition();
            for (final Venue venue : presenter.venueList) {
                double venueLat = venue.getLatitude();
                double venueLng = venue.getLongitude();
                // LatLng equality compares the coordinates exactly, so only a marker placed at
                // exactly the venue's coordinates matches.
                if (venueLat != Venue.NO_LAT_LNG &&
                        venueLng != Venue.NO_LAT_LNG &&
                        (new LatLng(venueLat, venueLng)).equals(location)) {
                    Flow.get(presenter.getView()).set(new RSAShopScreen(venue));
                    break;
                }
            }
        }
    }
}
