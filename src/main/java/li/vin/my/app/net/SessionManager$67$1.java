/*
 * Loads a provider by id. A null or whitespace-only id fails at once with "no provider id.";
 * otherwise it runs the parent's source with the current session and the id, retries, merges with
 * the cached wrapper or returns it on error, and unwraps the Provider.
 */
package li.vin.my.app.net;

import android.text.TextUtils;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$67$1 implements Func1<String, Observable<Provider>> {
    final SessionManager$67 parent;

    SessionManager$67$1(SessionManager$67 parent) {
        this.parent = parent;
    }

    public Observable<Provider> call(String id) {
        if (id == null || TextUtils.getTrimmedLength(id) == 0) {
            return Observable.error(new RuntimeException("no provider id."));
        }
        Class valueType = this.parent.cacheType();
        return this.parent.sharedSource(valueType, this.parent.sessionManager.currentSessionObs(), id).flatMap(RxUtil.compositeComposition(valueType).add(this.parent.retry(valueType)).composeNested()).compose(this.parent.cacheMergeReturnOnErr(valueType)).map(Wrappers.unwrap(Provider.class));
    }
}
