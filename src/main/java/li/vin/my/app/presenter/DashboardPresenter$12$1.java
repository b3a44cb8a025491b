/*
 * Combiner that pairs a wifi usage history with the current wifi usage into one bundle for the
 * dashboard adapter.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.adapter.DashboardAdapter$WifiHistoryBundle;
import li.vin.my.app.net.WifiUsage;
import li.vin.my.app.net.WifiUsageHistory;

import rx.functions.Func2;

class DashboardPresenter$12$1 implements Func2<WifiUsageHistory, WifiUsage, DashboardAdapter$WifiHistoryBundle> {
                            final DashboardPresenter$12 parent;
                            final boolean allowsUsage;

                            DashboardPresenter$12$1(DashboardPresenter$12 parent, boolean allowsUsage) {
                                this.parent = parent;
                                this.allowsUsage = allowsUsage;
                            }

                            @Override
                            public DashboardAdapter$WifiHistoryBundle call(WifiUsageHistory wifiHistory, WifiUsage wifiUsage) {
                                // The third argument negates allowsUsage, which the caller takes
                                // from provider.allowsWifiUsage(true), so it is false exactly when
                                // usage is allowed.
                                return new DashboardAdapter$WifiHistoryBundle(wifiUsage, wifiHistory, !allowsUsage);
                            }

}
