/*
 * Maps the current provider to an observable of wifi data for one device. If the provider allows
 * neither usage nor history, it emits a single null. Otherwise it requests the day-granularity
 * history and the current usage side by side, each retried with backoff and cut to its first
 * value, and combines them into one bundle. The combined stream goes to observeWithDelayedRunnable
 * together with a 3200 ms delay and a runnable that adds a placeholder bundle.
 */
package li.vin.my.app.presenter;

import java.util.concurrent.TimeUnit;

import li.vin.my.app.adapter.DashboardAdapter$WifiHistoryBundle;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.WifiUsage;
import li.vin.my.app.net.WifiUsageHistory;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$12 implements Func1<Provider, Observable<DashboardAdapter$WifiHistoryBundle>> {
                final DashboardPresenter presenter;
                final Device currentDevice;

                DashboardPresenter$12(DashboardPresenter presenter, Device currentDevice) {
                    this.presenter = presenter;
                    this.currentDevice = currentDevice;
                }

                @Override
                public Observable<DashboardAdapter$WifiHistoryBundle> call(Provider provider) {
                    final boolean upgrade = provider.allowsWifiUsage(true);
                    final boolean showHistory = provider.allowsWifiHistory(true);

                    // When both flags are false, the method returns just(null) at once, so no
                    // network request is built for such a provider.
                    if (!upgrade && !showHistory) {
                        return Observable.just(null);
                    }

                    // Each source is cut by take(1) after its retry, so it emits at most once, and
                    // combineLatest yields a single bundle once both have arrived.
                    Observable<WifiUsageHistory> historyObs = presenter.sessionManager.getWifiUsageHistory(
                            currentDevice, "day")
                            .buildRequest()
                            .compose(new DashboardPresenter$BackoffRetry<WifiUsageHistory>(Integer.MAX_VALUE, 200, 1000))
                            .take(1);
                    Observable<WifiUsage> usageObs = presenter.sessionManager.getWifiUsage(currentDevice)
                            .buildRequest()
                            .compose(new DashboardPresenter$BackoffRetry<WifiUsage>(Integer.MAX_VALUE, 200, 1000))
                            .take(1);

                    return DashboardPresenter.observeWithDelayedRunnable(
                            Observable.combineLatest(historyObs, usageObs, new DashboardPresenter$12$1(this, upgrade)),
                            3200, TimeUnit.MILLISECONDS,
                            new DashboardPresenter$12$2(this)
                    );
                }

}
