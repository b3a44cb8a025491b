/*
 * Ignores the Void event and maps every event to the same Observable held in val$provObs. No new
 * source is built per event.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.Provider;

import rx.Observable;
import rx.functions.Func1;

class WifiPresenter$24 implements Func1<Void, Observable<Provider>> {
    final WifiPresenter this$0;
    final Observable val$provObs;

    WifiPresenter$24(WifiPresenter presenter, Observable provObs) {
        this.this$0 = presenter;
        this.val$provObs = provObs;
    }

    public Observable<Provider> call(Void event) {
        return this.val$provObs;
    }
}
