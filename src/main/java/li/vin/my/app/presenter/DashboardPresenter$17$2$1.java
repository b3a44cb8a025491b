/*
 * For one store found near a location, produces a single [store, directions] pair. The directions
 * run from that location to the store when the store has coordinates; otherwise the pair holds
 * empty directions.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import li.vin.my.app.net.MapboxDirections;
import li.vin.my.app.net.MeinekeStore;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$17$2$1 implements Func1<MeinekeStore, Observable<Object[]>> {
                final DashboardPresenter$17$2 parent;
                final Location loc;

                DashboardPresenter$17$2$1(DashboardPresenter$17$2 parent, Location loc) {
                    this.parent = parent;
                    this.loc = loc;
                }

                @Override
                public Observable<Object[]> call(final MeinekeStore store) {
                    final double latitude = store.getCoordinates().getLatitude();
                    final double longitude = store.getCoordinates().getLongitude();
                    // If the store's latitude or longitude equals the NO_COORD sentinel, the
                    // directions request is skipped; both must be real values before a route is
                    // requested.
                    if (latitude != li.vin.my.app.net.Location.NO_COORD.doubleValue()
                            && longitude != li.vin.my.app.net.Location.NO_COORD.doubleValue()) {
                        // The route runs from the given location to the store. Backoff retry
                        // followed by take(1) keeps only the first response before it is paired
                        // with the store.
                        return parent.parent.presenter.sessionManager.mapboxDirections(loc.getLatitude(), loc.getLongitude(),
                                store.getCoordinates().getLatitude(), store.getCoordinates().getLongitude())
                                .buildRequest()
                                .compose(new DashboardPresenter$BackoffRetry<MapboxDirections>(Integer.MAX_VALUE, 200, 1000))
                                .take(1)
                                .map(new DashboardPresenter$17$2$1$1(this, store));
                    } else {
                        // Empty directions keep the array shape unchanged, so the later cast of
                        // element 1 still succeeds.
                        return Observable.just(new Object[] {store, MapboxDirections.empty()});
                    }
                }

}
