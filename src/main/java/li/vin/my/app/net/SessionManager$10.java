/*
 * Fetches one device's details for the current session, caches the wrapped result per device and
 * unwraps it to a Device. The constructor fixes the cache key. buildRequest passes the session
 * observable through sharedSource into sourceFunc, then adds request timing, retry and cache
 * merging before unwrapping.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

import static li.vin.my.app.net.RequestTimeables.trackRequestTime;
import static li.vin.my.app.net.Wrappers.errorIfNullContents;
import static li.vin.my.app.net.Wrappers.unwrap;

class DeviceDetailsRequest extends SessionManager$RequestBuilder<Device> {
    final SessionManager sessionManager;
    final String deviceId;
    DeviceDetailsRequest(SessionManager sessionManager, String from, Object[] args, String deviceId) {
        super(from, args);
        this.sessionManager = sessionManager;
        this.deviceId = deviceId;
        // The key appends deviceId to a shared prefix, so each device gets its own cache entry;
        // devices "a" and "b" never overwrite each other.
        cache(sessionManager.gsonCache.key(SessionManager.LAST_DEVICE_DETAILS_WRAPPER_KEY + deviceId));
    }

    @Override
    @NonNull
    protected Class cacheType() {
        return DeviceWrapper.class;
    }

    @Override @NonNull
    public Observable<Device> buildRequest() {
        Class cacheType = cacheType();
        return sharedSource(cacheType, sessionManager.currentSessionObs())
                .flatMap(RxUtil.compositeComposition(cacheType)
                        .add(trackRequestTime(cacheType))
                        .add(retry(cacheType))
                        .composeNested())
                .compose(cacheMergeReturnOnErr(cacheType))
                .map(unwrap(Device.class));
    }

    @NonNull
    @Override
    protected Function sourceFunc() {
        return new Func1<Session, Observable<DeviceWrapper>>() {
            @Override
            public Observable<DeviceWrapper> call(final Session session) {
                // A wrapper with null contents becomes an error here, upstream of the timing,
                // retry and cache-merge stages.
                return sessionManager.service.getDeviceDetails(deviceId, session.getCookie())
                        .map(errorIfNullContents());
            }
        };
    }

}
