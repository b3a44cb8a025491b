/*
 * Receives the combined Wi-Fi setting and carrier identification list, stores them on the
 * presenter and redraws the setting screen. Completion and error both release the fetch
 * subscription through cleanupGetWifiSubscription.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;

import rx.Observer;

class WifiPresenter$10 implements Observer<WifiPresenter$WifiSettingsAndCarrierId> {
   final WifiPresenter this$0;

   WifiPresenter$10(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public void onCompleted() {
      Log.i(WifiPresenter.TAG, "wifiSettingObserver onCompleted");
      this.this$0.cleanupGetWifiSubscription();
   }

   public void onError(Throwable e) {
      Log.i(WifiPresenter.TAG, "wifiSettingObserver onError", e);
      this.this$0.cleanupGetWifiSubscription();
   }

   public void onNext(WifiPresenter$WifiSettingsAndCarrierId result) {
      Log.i(WifiPresenter.TAG, "wifiSettingObserver onNext " + result.setting);
      this.this$0.carrierIdent = result.carrierIdentification;
      this.this$0.wifiSetting = result.setting;
      // The original is kept as the result of copy() rather than the same reference as
      // wifiSetting.
      this.this$0.wifiSettingOriginal = result.setting.copy();
      // All three fields are assigned before setupWifiSetting runs, so the presenter already holds
      // the new values when it is called.
      this.this$0.setupWifiSetting();
   }
}
