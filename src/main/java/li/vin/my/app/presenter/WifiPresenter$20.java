/*
 * Extends the provider stream before it reaches the provider observer. For a BingeOn provider with
 * a current device, it waits for both the BingeOn plan list and the post-paid flag, each built
 * with standard network retry and observed on the main thread, then emits the same provider.
 * Otherwise it emits the provider at once.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.Device;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

class WifiPresenter$20 implements Func1<Provider, Observable<Provider>> {
   final WifiPresenter this$0;
   final Device val$device;

   WifiPresenter$20(WifiPresenter presenter, Device device) {
      this.this$0 = presenter;
      this.val$device = device;
   }

   public Observable<Provider> call(Provider provider) {
      Observable<Provider> result;
      if(Providers.allowsBingeOn(provider) && this.this$0.sessionManager.currentDevice() != null) {
         result = Observable.combineLatest(this.this$0.sessionManager.getBingeOnPlans(this.val$device).standardNetworkRetry().buildRequest().observeOn(AndroidSchedulers.mainThread()), this.this$0.sessionManager.getIsDeviceTmoPostPaid(this.val$device).standardNetworkRetry().buildRequest().observeOn(AndroidSchedulers.mainThread()), new WifiPresenter$20$1(this, provider));
      } else {
         result = Observable.just(provider);
      }

      return result;
   }
}
