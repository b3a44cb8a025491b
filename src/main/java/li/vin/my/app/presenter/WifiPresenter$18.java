/*
 * Combine function that pairs a Wi-Fi setting with the carrier identification list in one
 * WifiSettingsAndCarrierId, the type that WifiPresenter$10 observes.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.app.net.CarrierIdentification;
import li.vin.my.app.net.WifiSetting;

import rx.functions.Func2;

class WifiPresenter$18 implements Func2<WifiSetting, List<CarrierIdentification>, WifiPresenter$WifiSettingsAndCarrierId> {
   final WifiPresenter this$0;

   WifiPresenter$18(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public WifiPresenter$WifiSettingsAndCarrierId call(WifiSetting setting, List<CarrierIdentification> carrierIds) {
      return new WifiPresenter$WifiSettingsAndCarrierId(setting, carrierIds);
   }
}
