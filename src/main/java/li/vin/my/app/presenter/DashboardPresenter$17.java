/*
 * Maps the provider to an observable for the dealer-location card. A provider whose name matches
 * neither dealer rule yields a single null. A matching provider fixes a name plus icon and marker
 * ids; then each location from the shared location stream becomes a store lookup, then a route,
 * then a bundle. The result goes through observeWithDelayedRunnable with a 3200 ms delay and a
 * fallback runnable for the same name and icon.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import li.vin.my.app.adapter.DashboardAdapter$MeinekeLocBundle;
import li.vin.my.app.net.Provider;

import rx.Observable;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;

class DashboardPresenter$17 implements Func1<Provider, Observable<DashboardAdapter$MeinekeLocBundle>> {
            final DashboardPresenter presenter;
            final ConnectableObservable<Location> myLocObs;

            DashboardPresenter$17(DashboardPresenter presenter, ConnectableObservable<Location> myLocObs) {
                this.presenter = presenter;
                this.myLocObs = myLocObs;
            }

            @Override
            public Observable<DashboardAdapter$MeinekeLocBundle> call(Provider provider) {
                // The first rule needs the lowercased name to equal its string exactly, while the
                // second accepts any name that contains its string. So a name with extra words
                // around the string can pass only the second rule.
                final boolean isMeineke = provider != null && provider.getName() != null &&
                        provider.getName().toLowerCase(Locale.US).equals("meineke");

                final boolean isNissan = provider != null && provider.getName() != null &&
                        provider.getName().toLowerCase(Locale.US).contains("nissan");

                // A null provider or a null name leaves both flags false and ends here, before any
                // location work starts.
                if (!isMeineke && !isNissan) {
                    return Observable.just(null);
                }

                final int iconResId;
                final int markerResId;
                final String name;

                // drawable resource ids for the dealer icon and its map marker
                if (isMeineke) {
                    iconResId = 2130837774;
                    markerResId = 2130837775;
                    name = "meineke";
                } else {
                    iconResId = 2130837777;
                    markerResId = 2130837778;
                    name = "nissan";
                }

                // myLocObs is a ConnectableObservable, so no location flows through this chain
                // until connect is called on it.
                return DashboardPresenter.observeWithDelayedRunnable(myLocObs.flatMap(new DashboardPresenter$17$2(this, name))
                        .map(new DashboardPresenter$17$1(this, name, iconResId, markerResId)), 3200, TimeUnit.MILLISECONDS,
                        new DashboardPresenter$17$3(this, name, iconResId)
                );
            }

}
