/*
 * Request builder for compatibility years. buildRequest runs the session-free source and retries
 * on failure. It merges with or falls back to the cached CompatYearsWrapper, and finally unwraps
 * the page into a List of CompatYear.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$69 extends SessionManager$RequestBuilder<List<CompatYear>> {
    final SessionManager sessionManager;

    SessionManager$69(SessionManager sessionManager, String cacheKey, Object... cacheKeyArgs) {
        super(cacheKey, cacheKeyArgs);
        this.sessionManager = sessionManager;
    }

    @NonNull
    protected Class<CompatYear.CompatYearsWrapper> cacheType() {
        return CompatYear.CompatYearsWrapper.class;
    }

    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$69$1(this);
    }

    @NonNull
    public Observable<List<CompatYear>> buildRequest() {
        Class valueType = cacheType();
        // Unwrapping comes last, so the cache step stores and returns the whole wrapper named by
        // cacheType.
        return sharedSource(valueType).flatMap(RxUtil.compositeComposition(valueType).add(retry(valueType)).composeNested()).compose(cacheMergeReturnOnErr(valueType)).map(Wrappers.unwrapPage(CompatYear.class));
    }
}
