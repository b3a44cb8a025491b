/*
 * Error handler that replaces any failure, whatever its type or status, with a single null item.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

final class RetrofitErrors$3 implements Func1 {
    @Override
    public Object call(Object o) {
        return call((Throwable) o);
    }

    public Observable call(Throwable observable) {
        return Observable.just(null);
    }
}
