/*
 * Request builder for the claimed status of one case. The case id is kept for the source function,
 * which needs no session. buildRequest retries the source on failure, then merges with the cached
 * Claimed and returns the cached one on error.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$7 extends SessionManager$RequestBuilder<Claimed> {
    final String caseId;
    final SessionManager sessionManager;

    SessionManager$7(SessionManager sessionManager, String cacheKey, Object[] cacheKeyArgs, String caseId) {
        super(cacheKey, cacheKeyArgs);
        this.sessionManager = sessionManager;
        this.caseId = caseId;
    }

    @NonNull
    protected Class<Claimed> cacheType() {
        return Claimed.class;
    }

    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$7$1(this);
    }

    @NonNull
    public Observable<Claimed> buildRequest() {
        Class valueType = cacheType();
        // cacheType also supplies the value type handed to sharedSource and retry.
        return sharedSource(valueType).flatMap(RxUtil.compositeComposition(valueType).add(retry(valueType)).composeNested()).compose(cacheMergeReturnOnErr(valueType));
    }
}
