/*
 * Pairs current wifi usage with its usage history as one value, the type the usage observer
 * receives. Both fields are marked @NonNull and assigned once.
 */
package li.vin.my.app.presenter;

import android.support.annotation.NonNull;

import li.vin.my.app.net.WifiUsage;
import li.vin.my.app.net.WifiUsageHistory;

class WifiPresenter$WifiUsageAndHistory {
    @NonNull
    final WifiUsage usage;
    @NonNull
    final WifiUsageHistory history;

    WifiPresenter$WifiUsageAndHistory(@NonNull WifiUsage usage, @NonNull WifiUsageHistory history) {
        this.usage = usage;
        this.history = history;
    }
}
