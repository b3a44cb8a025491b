/*
 * Request builder that refreshes the signed-in session, with its cache pointed at the fixed
 * SESSION_KEY entry by the constructor. buildRequest feeds the current session into the source
 * function, which refetches it by cookie, and retries on failure. It hands cacheNext the tap that
 * merges each result into the current session object, then merges with the cached copy and falls
 * back to it on error.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

class SessionManager$6 extends SessionManager$RequestBuilder<Session> {
    final SessionManager sessionManager;

    SessionManager$6(SessionManager sessionManager, String cacheKey, Object... cacheKeyArgs) {
        super(cacheKey, cacheKeyArgs);
        this.sessionManager = sessionManager;
        cache(sessionManager.gsonCache.key(SessionManager.SESSION_KEY));
    }

    @NonNull
    protected Class<Session> cacheType() {
        return Session.class;
    }

    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$6$2(this);
    }

    @NonNull
    public Observable<Session> buildRequest() {
        Class valueType = cacheType();
        return sharedSource(valueType, this.sessionManager.currentSessionObs()).flatMap(RxUtil.compositeComposition(valueType).add(retry(valueType)).composeNested()).compose(cacheNext(cacheNextTap())).compose(mergeWithCache(valueType)).compose(returnCacheOnError(valueType));
    }

    private Func1<Session, Session> cacheNextTap() {
        return new SessionManager$6$1(this);
    }
}
