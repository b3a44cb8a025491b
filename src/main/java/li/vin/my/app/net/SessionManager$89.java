/*
 * Builds a request that yields an initialized app object. The constructor sets a cache keyed by
 * the builder's tag. buildRequest checks that cache first and either uses the stored token wrapper
 * or fetches a new one with the current session through sharedSource, retry and
 * cacheMergeReturnOnErr. Both paths then unwrap the token and pass it to SessionManager$89$1,
 * which needs the Context to still be reachable.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$89 extends SessionManager$RequestBuilder<li.vin.net.VinliApp> {
    final SessionManager manager;
    /**
     * Held weakly so this request does not keep the Context alive; SessionManager$89$1 throws if
     * the reference has been cleared.
     */
    final WeakReference ctxRef;

    SessionManager$89(SessionManager manager, String tag, Object[] args, WeakReference ctxRef) {
        super(tag, args);
        this.manager = manager;
        this.ctxRef = ctxRef;
        // The cache must be set here, because buildRequest reads this.cache directly.
        cache(this.manager.gsonCache).cacheKeyFromTag();
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$89$2(this);
    }

    @Override
    @NonNull
    protected Class<VinliAppToken.VinliAppTokenWrapper> cacheType() {
        return VinliAppToken.VinliAppTokenWrapper.class;
    }

    // A cached token is used directly; otherwise one is requested for the current session.
    @Override
    @NonNull
    public Observable<li.vin.net.VinliApp> buildRequest() {
        Class<VinliAppToken.VinliAppTokenWrapper> cls = cacheType();
        // When a token is found in the cache, no session is requested and the retry and
        // cache-merge steps are skipped.
        VinliAppToken.VinliAppTokenWrapper fromCache = this.cache.getFromCache(cacheType());
        return (fromCache != null ? Observable.just(fromCache) : this.sharedSource(cls, this.manager.currentSessionObs()).flatMap(RxUtil.compositeComposition(cls).add(retry(cls)).composeNested()).compose(cacheMergeReturnOnErr(cls))).map(Wrappers.unwrap(VinliAppToken.class)).map(new SessionManager$89$1(this));
    }
}
