/*
 * Ignores each location and returns an empty observable, so flat-mapping through it yields no
 * locations at all.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$22 implements Func1<Location,  Observable<Location>> {
        final DashboardPresenter presenter;

        DashboardPresenter$22(DashboardPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Observable<Location> call(Location location) {
            return Observable.empty();
        }

}
