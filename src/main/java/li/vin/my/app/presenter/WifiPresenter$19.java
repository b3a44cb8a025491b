package li.vin.my.app.presenter;

import li.vin.my.app.net.WifiUsage;
import li.vin.my.app.net.WifiUsageHistory;

import rx.functions.Func2;

/**
 * Pairs a usage result with its usage history in one WifiUsageAndHistory, so a two-source combine
 * can emit both as a single value.
 */
class WifiPresenter$19 implements Func2<WifiUsage, WifiUsageHistory, WifiPresenter$WifiUsageAndHistory> {
   final WifiPresenter this$0;

   WifiPresenter$19(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public WifiPresenter$WifiUsageAndHistory call(WifiUsage usage, WifiUsageHistory history) {
      return new WifiPresenter$WifiUsageAndHistory(usage, history);
   }
}
