/*
 * Request builder for the app config. buildRequest runs the session-free source and retries it on
 * failure, then merges the result with the cached Config and returns the cached one on error.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$68 extends SessionManager$RequestBuilder<Config> {
    final SessionManager sessionManager;

    SessionManager$68(SessionManager sessionManager, String cacheKey, Object... cacheKeyArgs) {
        super(cacheKey, cacheKeyArgs);
        this.sessionManager = sessionManager;
    }

    @NonNull
    protected Class<Config> cacheType() {
        return Config.class;
    }

    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$68$1(this);
    }

    @NonNull
    public Observable<Config> buildRequest() {
        Class valueType = cacheType();
        // Unlike the session-bound builders, no currentSessionObs() is passed to sharedSource
        // here.
        return sharedSource(valueType).flatMap(RxUtil.compositeComposition(valueType).add(retry(valueType)).composeNested()).compose(cacheMergeReturnOnErr(valueType));
    }
}
