/*
 * Wraps a list of trouble codes, together with the provider captured when the request was built,
 * into one DTC bundle for the dashboard adapter.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.app.adapter.DashboardAdapter$DtcBundle;
import li.vin.my.app.net.DtcCode;
import li.vin.my.app.net.Provider;

import rx.functions.Func1;

class DashboardPresenter$18$1 implements Func1<List<DtcCode>, DashboardAdapter$DtcBundle> {
                    final DashboardPresenter$18 parent;
                    final Provider provider;

                    DashboardPresenter$18$1(DashboardPresenter$18 parent, Provider provider) {
                        this.parent = parent;
                        this.provider = provider;
                    }

                    @Override
                    public DashboardAdapter$DtcBundle call(List<DtcCode> codes) {
                        return new DashboardAdapter$DtcBundle(codes, provider);
                    }

}
