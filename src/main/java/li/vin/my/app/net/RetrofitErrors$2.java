/*
 * Same matching as the null variant, but emits the stored value instead of null when the status
 * matches; other failures are re-emitted as errors.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

final class RetrofitErrors$2 implements Func1 {
    final int[] codes;
    final Object val;

    RetrofitErrors$2(int[] codes, Object obj) {
        this.codes = codes;
        this.val = obj;
    }

    @Override
    public Object call(Object o) {
        return call((Throwable) o);
    }

    public Observable call(Throwable throwable) {
        int[] codes = this.codes;
        Observable observable;

        // Codes are tried in array order and the first match returns, so duplicates change
        // nothing.
        for (int errCode : codes) {
            if (RetrofitErrors.isCode(throwable, errCode)) {
                observable = Observable.just(val);
                return observable;
            }
        }

        observable = Observable.error(throwable);
        return observable;
    }
}
