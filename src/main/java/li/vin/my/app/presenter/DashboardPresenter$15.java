/*
 * Action run for each new location: it notifies every registered location callback, then stores
 * the location as lastMyLoc.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import java.util.HashSet;

import rx.functions.Action1;

class DashboardPresenter$15 implements Action1<Location> {
        final DashboardPresenter presenter;

        DashboardPresenter$15(DashboardPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Location myLoc) {
            // The loop runs over a copy, so callbacks may register or unregister during it.
            // lastMyLoc changes only after all callbacks have run.
            for (DashboardPresenter$MyLocCallback callback : new HashSet<>(presenter.myLocCallbacks)) {
                callback.onMyLocAvailable(myLoc);
            }
            presenter.lastMyLoc = myLoc;
        }

}
