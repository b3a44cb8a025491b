/*
 * Error handler that turns a failure carrying any of the given HTTP status codes into a single
 * null item and re-emits every other failure unchanged.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

final class RetrofitErrors$1 implements Func1 {
    final int[] codes;

    RetrofitErrors$1(int[] codes) {
        this.codes = codes;
    }

    @Override
    public Object call(Object o) {
        return call((Throwable) o);
    }

    public Observable call(Throwable throwable) {
        int[] codes = this.codes;
        Observable observable;

        // Example: codes {404, 410} and a 404 response yield just(null); an empty array always
        // rethrows.
        for (int errCode : codes) {

            if (RetrofitErrors.isCode(throwable, errCode)) {
                observable = Observable.just(null);

                return observable;
            }
        }

        observable = Observable.error(throwable);

        return observable;
    }
}
