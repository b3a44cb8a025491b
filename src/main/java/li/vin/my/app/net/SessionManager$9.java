/*
 * Builds the request for the device list and keeps a copy under one fixed cache key. Devices are
 * fetched with the current session. The result is then timed and retried, tapped by
 * SessionManager$9$1 to update the selected device, passed through mergeWithCache and
 * returnCacheOnError, and finally unwrapped into a list of Device.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Function;

class SessionManager$9 extends SessionManager$RequestBuilder<List<Device>> {
    final SessionManager manager;
    final boolean autoSelect;

    SessionManager$9(SessionManager manager, String tag, Object[] args, boolean autoSelect) {
        super(tag, args);
        this.manager = manager;
        this.autoSelect = autoSelect;
        // The fixed LAST_DEVICES_WRAPPER_KEY is used instead of a tag-based key, so every instance
        // of this builder shares one cache entry.
        cache(this.manager.gsonCache.key(SessionManager.LAST_DEVICES_WRAPPER_KEY));
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$9$2(this);
    }

    @Override
    @NonNull
    protected Class<DevicesWrapper> cacheType() {
        return DevicesWrapper.class;
    }

    private Action1<DevicesWrapper> cacheNextTap() {
        return new SessionManager$9$1(this);
    }

    @Override
    @NonNull
    public Observable<List<Device>> buildRequest() {
        Class<DevicesWrapper> cls = cacheType();
        // trackRequestTime is added before retry in the composition. The selection tap is composed
        // before mergeWithCache, so it is attached to the fetched stream rather than to the merged
        // one.
        return this.sharedSource(cls, this.manager.currentSessionObs()).flatMap(RxUtil.compositeComposition(cls).add(RequestTimeables.trackRequestTime(cls)).add(retry(cls)).composeNested()).compose(cacheNext(cacheNextTap())).compose(mergeWithCache(cls)).compose(returnCacheOnError(cls)).map(Wrappers.unwrapPage(Device.class));
    }
}
