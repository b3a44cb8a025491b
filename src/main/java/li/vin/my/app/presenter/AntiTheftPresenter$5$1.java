/*
 * Looks up a street address for a vehicle location. With no view attached it skips the lookup and
 * emits an empty US-locale Address, so a combining stream still receives a value. Otherwise it
 * calls DashboardPresenter.geocodeAddrObs with the location's coordinates.
 */
package li.vin.my.app.presenter;

import android.location.Address;

import java.util.Locale;

import li.vin.net.Location;

import rx.Observable;
import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$5$1 implements Func1<Location, Observable<Address>> {
    final AntiTheftPresenter$5 outer;

    /*package*/ AntiTheftPresenter$5$1(AntiTheftPresenter$5 outer) {
        this.outer = outer;
    }

    @Override
    public Observable<Address> call(Location location) {
        return !outer.presenter.hasView() ? Observable.just(new Address(Locale.US))
                : DashboardPresenter.geocodeAddrObs(outer.presenter.getView(), outer.presenter.sessionManager,
                location.coordinate().lat(), location.coordinate().lon());
    }
}
