/*
 * For each location, looks up the nearest store for the given dealer name and continues on to
 * directions to that store. A null location emits a single null instead of making a request.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import li.vin.my.app.net.MeinekeStore;
import li.vin.my.app.view.DashboardView;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$17$2 implements Func1<Location, Observable<Object[]>> {
            final DashboardPresenter$17 parent;
            final String name;

            DashboardPresenter$17$2(DashboardPresenter$17 parent, String name) {
                this.parent = parent;
                this.name = name;
            }

            @Override
            public Observable<Object[]> call(final Location loc) {
                if (loc == null) {
                    return Observable.just(null);
                }
                // The lookup needs a Context, which it takes from the presenter's DashboardView.
                // The request is retried with backoff, and only its first result is used.
                return parent.presenter.sessionManager.getMeinekeStore(((DashboardView) parent.presenter.getView()).getContext(),
                        name, loc.getLatitude(), loc.getLongitude())
                        .buildRequest()
                        .compose(new DashboardPresenter$BackoffRetry<MeinekeStore>(Integer.MAX_VALUE, 200, 1000))
                        .take(1)
                        .flatMap(new DashboardPresenter$17$2$1(this, loc));
            }

}
