/*
 * Error handler that turns any Throwable into a null Location, so a stream using it as an
 * error-return function emits null instead of failing.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import rx.functions.Func1;

class DashboardPresenter$16 implements Func1<Throwable, Location> {
        final DashboardPresenter presenter;

        DashboardPresenter$16(DashboardPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Location call(Throwable throwable) {
            return null;
        }

}
