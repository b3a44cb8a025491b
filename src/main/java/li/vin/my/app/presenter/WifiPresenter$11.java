/*
 * Receives the server's response to a Wi-Fi setting update, stores it as both the working and the
 * original setting, and redraws it. Errors release the update subscription and show a failure
 * toast.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.ViewUtil;
import li.vin.my.app.net.WifiSetting;
import li.vin.my.app.view.WifiView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

class WifiPresenter$11 implements Observer<WifiSetting> {
   final WifiPresenter this$0;

   WifiPresenter$11(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public void onCompleted() {
      Log.i(WifiPresenter.TAG, "wifiUpdateObserver onCompleted");
      this.this$0.cleanupUpdateWifiSubscription();
   }

   public void onError(Throwable e) {
      Log.i(WifiPresenter.TAG, "wifiUpdateObserver onError", e);
      this.this$0.cleanupUpdateWifiSubscription();
      this.this$0.toastShort("Could not update at this time.");
   }

   public void onNext(WifiSetting setting) {
      Log.i(WifiPresenter.TAG, "wifiUpdateObserver onNext");
      this.this$0.wifiSetting = setting;
      this.this$0.wifiSettingOriginal = setting.copy();
      this.this$0.setupWifiSetting();
      // Suppose the update enabled the hotspot, usage is known, remaining data is zero or less
      // (for example 0) and a view exists. Then a yes/no dialog offers to add data, and its single
      // result is handled on the main thread by WifiPresenter$11$1, which shows the toast instead
      // of this method.
      if(this.this$0.updateWifiToEnabled && this.this$0.wifiUsage != null && this.this$0.wifiUsage.usage.getRemaining() <= 0L && this.this$0.hasView()) {
         ViewUtil.yesNoAlert(((WifiView)this.this$0.getView()).getContext(), 2131361927, "Add Data", "You\'ve chosen to enable your WiFi hotspot, but since you have no data, it won\'t be functional. Add data now?").single().observeOn(AndroidSchedulers.mainThread()).subscribe(new WifiPresenter$11$1(this));
      } else {
         this.this$0.toastShort("Settings updated.");
      }

   }
}
