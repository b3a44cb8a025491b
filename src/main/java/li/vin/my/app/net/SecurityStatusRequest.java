/*
 * Builds a cached request for a device's security status at a given position and time. After the
 * Context check, buildRequest feeds the current session and the SDK app observable into
 * sharedSource, which calls SecurityStatusRequestSource. Each inner result gets retry for
 * SecurityStatus, and cacheMergeReturnOnErr is applied with the same class. The device id,
 * coordinates and timestamp are fixed at construction.
 */
package li.vin.my.app.net;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SecurityStatusRequest extends SessionManager$RequestBuilder<SecurityStatus> {

    final SessionManager manager;
    final WeakReference ctxRef;
    final String deviceId;
    final double lat, lng;
    /**
     * Held as a long and passed as-is to getSecurityStatus, with no conversion in this class.
     */
    final long timestamp;

    SecurityStatusRequest(SessionManager manager, String tag, Object[] args,
                          WeakReference ctxRef, String deviceId, double lat, double lng, long timestamp) {
        super(tag, args);
        this.manager = manager;
        this.ctxRef = ctxRef;
        this.deviceId = deviceId;
        this.lat = lat;
        this.lng = lng;
        this.timestamp = timestamp;
    }

    @Override
    protected @NonNull Class<SecurityStatus> cacheType() {
        return SecurityStatus.class;
    }

    @Override
    public @NonNull Observable<SecurityStatus> buildRequest() {
        final Class<SecurityStatus> cls = this.cacheType();
        final Context ctx = (Context) ctxRef.get();
        // A collected Context yields an immediate error observable, and no network observable is
        // created.
        if (ctx == null) return Observable.error(new RuntimeException("context lost!"));

        // The session and app observables line up with SecurityStatusRequestSource's Session and
        // VinliApp parameters.
        return sharedSource(cls,
                manager.currentSessionObs(),
                manager.getSdkVinliApp(ctx).from(this).buildRequest()
        ).flatMap(RxUtil.compositeComposition(cls)
                        .add(retry(cls))
                        .composeNested()
        ).compose(this.<SecurityStatus>cacheMergeReturnOnErr(cls));
    }

    @Override
    protected @NonNull Function sourceFunc() {
        return new SecurityStatusRequestSource(this);
    }
}
