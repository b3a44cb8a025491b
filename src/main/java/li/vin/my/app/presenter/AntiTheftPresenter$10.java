package li.vin.my.app.presenter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import li.vin.my.app.view.AntiTheftView;

/*package*/ class AntiTheftPresenter$10 implements OnMapReadyCallback {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$10(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Checked so that a map arriving after the view has gone is not kept or changed.
        if ((AntiTheftView) presenter.getView() != null) {
            // The map toolbar is switched off before the map is kept.
            map.getUiSettings().setMapToolbarEnabled(false);
            presenter.map = map;
        }
    }
}
