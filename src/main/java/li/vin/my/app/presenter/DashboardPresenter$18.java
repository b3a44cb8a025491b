/*
 * For a given provider, requests the latest active diagnostic trouble codes with backoff retry. It
 * keeps the first list returned and maps it to a bundle that also carries that provider.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.app.adapter.DashboardAdapter$DtcBundle;
import li.vin.my.app.net.DtcCode;
import li.vin.my.app.net.Provider;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$18 implements Func1<Provider, Observable<DashboardAdapter$DtcBundle>> {
                final DashboardPresenter presenter;

                DashboardPresenter$18(DashboardPresenter presenter) {
                    this.presenter = presenter;
                }

                @Override
                public Observable<DashboardAdapter$DtcBundle> call(final Provider provider) {
                    // The provider plays no part in the request itself; it is only carried along
                    // into the bundle.
                    return presenter.sessionManager.getLatestVehicleDtcs(0, "active")
                            .compose(new DashboardPresenter$BackoffRetry<List<DtcCode>>(Integer.MAX_VALUE, 200, 1000))
                            .take(1)
                            .map(new DashboardPresenter$18$1(this, provider));
                }

}
