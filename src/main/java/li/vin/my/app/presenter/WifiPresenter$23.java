/*
 * Maps a provider to an Observable that emits it once none of the presenter's wifi, usage or
 * data-plan subscriptions is set. When all three are already null it emits at once through just;
 * otherwise it uses the 50 ms polling Observable.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.Provider;

import rx.Observable;
import rx.functions.Func1;

class WifiPresenter$23 implements Func1<Provider, Observable<Provider>> {
    final WifiPresenter this$0;

    WifiPresenter$23(WifiPresenter presenter) {
        this.this$0 = presenter;
    }

    public Observable<Provider> call(Provider provider) {
        return this.this$0.getWifiSubscription == null && this.this$0.getUsageSubscription == null && this.this$0.getDataPlansSubscription == null ? Observable.just(provider) : Observable.create(new WifiPresenter$23$1(this, provider));
    }
}
