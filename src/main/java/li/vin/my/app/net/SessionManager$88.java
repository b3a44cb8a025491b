/*
 * Builds a cached, session-bound request for a store near a given point. The session observable
 * from currentSessionObs feeds sharedSource, whose source function sends the lookup. Retry and the
 * cache both see the wrapper type returned by cacheType, and unwrap pulls the MeinekeStore out
 * only after the cache step.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$88 extends SessionManager$RequestBuilder<MeinekeStore> {
    final SessionManager manager;
    final double lat;
    final double lng;

    SessionManager$88(SessionManager manager, String tag, Object[] args, double lat, double lng) {
        super(tag, args);
        this.manager = manager;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$88$1(this);
    }

    @Override
    @NonNull
    protected Class<MeinekeStore.MeinekeStoreWrapper> cacheType() {
        return MeinekeStore.MeinekeStoreWrapper.class;
    }

    @Override
    @NonNull
    public Observable<MeinekeStore> buildRequest() {
        Class<MeinekeStore.MeinekeStoreWrapper> cls = cacheType();
        // Unwrapping after cacheMergeReturnOnErr keeps the cached value in wrapper form, which
        // matches cacheType.
        return this.sharedSource(cls, this.manager.currentSessionObs()).flatMap(RxUtil.compositeComposition(cls).add(retry(cls)).composeNested()).compose(cacheMergeReturnOnErr(cls)).map(Wrappers.unwrap(MeinekeStore.class));
    }
}
