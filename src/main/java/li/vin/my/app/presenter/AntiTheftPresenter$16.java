/*
 * Draws a LocAdapter onto the presenter's map, but only while a view is attached. It shows the
 * device-location view, redraws the user's own marker when that flag is set, and pans to the
 * vehicle when the device flag is set.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.view.AntiTheftView;

import rx.functions.Action1;

/*package*/ class AntiTheftPresenter$16 implements Action1<AntiTheftPresenter$LocAdapter> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$16(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(AntiTheftPresenter$LocAdapter adapter) {
        if (presenter.hasView()) {
            Log.e("TESTO", "GOT LOC!");
            Location myLoc = adapter.myLoc;
            li.vin.net.Location deviceLoc = adapter.deviceLoc;
            // Visibility 0 is View.VISIBLE, so the device-location view is made visible on the
            // first update and left alone afterwards.
            if (((AntiTheftView) presenter.getView()).getDeviceLoc().getVisibility() != 0) {
                ((AntiTheftView) presenter.getView()).getDeviceLoc().setVisibility(0);
            }
            if (adapter.shouldUpdateMyLoc) {
                // clear() removes every marker before the own-location marker is added again, so
                // exactly one marker remains after each redraw.
                presenter.map.clear();
                presenter.map.addMarker(new MarkerOptions().position(new LatLng(myLoc.getLatitude(), myLoc.getLongitude())).anchor(0.5F, 0.5F).icon(BitmapDescriptorFactory.fromResource(R.drawable.static_maps_my_loc)));
            }
            if (adapter.shouldUpdateDeviceLoc) {
                // Centres the camera on the vehicle at zoom 14, animating over 300 ms with no
                // completion callback.
                presenter.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(deviceLoc.coordinate().lat(), deviceLoc.coordinate().lon()), 14.0F), 300, null);
            }
        }
    }
}
