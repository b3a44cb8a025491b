/*
 * Turns a device location into an observable of a postal address.
 */
package li.vin.my.app.presenter;

import android.location.Address;
import android.view.View;

import java.util.Locale;

import li.vin.my.app.net.Location;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$20 implements Func1<Location, Observable<Address>> {
        final DashboardPresenter presenter;

        DashboardPresenter$20(DashboardPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Observable<Address> call(Location location) {
            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            // Only a location with both coordinates set is geocoded, using the presenter's view
            // and session manager. Otherwise a blank US-locale Address is emitted, so the stream
            // still yields one item.
            if (latitude != Location.NO_COORD.doubleValue() && longitude != Location.NO_COORD.doubleValue()) {
                return DashboardPresenter.geocodeAddrObs((View) presenter.getView(), presenter.sessionManager, latitude, longitude);
            } else {
                return Observable.just(new Address(Locale.US));
            }
        }

}
