package li.vin.my.app.net;

import android.text.TextUtils;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$67$1 implements Func1<String, Observable<Provider>> {
    final /* synthetic */ SessionManager$67 this$1;

    SessionManager$67$1(SessionManager$67 this$1) {
        this.this$1 = this$1;
    }

    /**
     * A null or blank provider id fails at once, before any request is made.
     */
    public Observable<Provider> call(String id) {
        if (id == null || TextUtils.getTrimmedLength(id) == 0) {
            return Observable.error(new RuntimeException("no provider id."));
        }
        Class valueType = this.this$1.cacheType();
        // Keys the shared source by provider id, retries, and falls back to cache before
        // unwrapping.
        return this.this$1.sharedSource(valueType, this.this$1.this$0.currentSessionObs(), id).flatMap(RxUtil.compositeComposition(valueType).add(this.this$1.retry(valueType)).composeNested()).compose(this.this$1.cacheMergeReturnOnErr(valueType)).map(Wrappers.unwrap(Provider.class));
    }
}
