/*
 * Request builder for the vehicle makes of one year. The year is kept for the source function, and
 * buildRequest retries that source on failure. It merges with or falls back to the cached
 * CompatMakesWrapper, and then unwraps the page into a List of CompatMake.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$70 extends SessionManager$RequestBuilder<List<CompatMake>> {
    final String year;
    final SessionManager sessionManager;

    SessionManager$70(SessionManager sessionManager, String cacheKey, Object[] cacheKeyArgs, String year) {
        super(cacheKey, cacheKeyArgs);
        this.sessionManager = sessionManager;
        this.year = year;
    }

    @NonNull
    protected Class<CompatMake.CompatMakesWrapper> cacheType() {
        return CompatMake.CompatMakesWrapper.class;
    }

    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$70$1(this);
    }

    @NonNull
    public Observable<List<CompatMake>> buildRequest() {
        Class valueType = cacheType();
        // Unwrapping after the cache step means the cache holds the whole wrapper, matching
        // cacheType.
        return sharedSource(valueType).flatMap(RxUtil.compositeComposition(valueType).add(retry(valueType)).composeNested()).compose(cacheMergeReturnOnErr(valueType)).map(Wrappers.unwrapPage(CompatMake.class));
    }
}
