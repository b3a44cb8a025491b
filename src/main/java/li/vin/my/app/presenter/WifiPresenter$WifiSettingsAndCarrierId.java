/*
 * Holds a wifi setting together with its carrier identification list as one value. Both references
 * are final and assigned only in the constructor.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.app.net.CarrierIdentification;
import li.vin.my.app.net.WifiSetting;

class WifiPresenter$WifiSettingsAndCarrierId {
    final WifiSetting setting;
    final List<CarrierIdentification> carrierIdentification;

    WifiPresenter$WifiSettingsAndCarrierId(WifiSetting setting, List<CarrierIdentification> carrierId) {
        this.setting = setting;
        this.carrierIdentification = carrierId;
    }
}
