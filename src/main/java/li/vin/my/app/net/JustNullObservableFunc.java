/*
 * Supplies an observable that emits a single null item and then completes, regardless of the
 * builder it holds.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class JustNullObservableFunc implements Func0<Observable<Void>> {

    final SessionManager$RequestBuilder builder;

    JustNullObservableFunc(SessionManager$RequestBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Observable<Void> call() {
        return Observable.just(null);
    }
}
