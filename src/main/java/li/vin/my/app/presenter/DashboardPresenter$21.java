/*
 * Ignores the given location and returns an empty observable, so a flatMap through it contributes
 * no device-location bundle for any location.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import li.vin.my.app.adapter.DashboardAdapter$DeviceLocationBundle;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$21 implements Func1<Location, Observable<DashboardAdapter$DeviceLocationBundle>> {
            final DashboardPresenter presenter;

            DashboardPresenter$21(DashboardPresenter presenter) {
                this.presenter = presenter;
            }

            @Override
            public Observable<DashboardAdapter$DeviceLocationBundle> call(Location location) {
                return Observable.empty();
            }

}
