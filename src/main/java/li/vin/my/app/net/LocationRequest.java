/*
 * Builds a cached request for a device's location. buildRequest first resolves the Context from a
 * weak reference. It feeds the SDK app observable into sharedSource, flattens each inner result
 * through a composition that adds retry for Location, and applies cacheMergeReturnOnErr with the
 * same class. sourceFunc returns the LocationRequestSource that performs the lookup with the
 * stored deviceId.
 */
package li.vin.my.app.net;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import li.vin.my.app.util.RxUtil;
import li.vin.net.Location;

import rx.Observable;
import rx.functions.Function;

class LocationRequest extends SessionManager$RequestBuilder<Location> {

    final SessionManager manager;
    /**
     * Weak so that a pending request does not keep the Context from being collected; buildRequest
     * must check it for null.
     */
    final WeakReference ctxRef;
    final String deviceId;

    LocationRequest(SessionManager manager, String tag, Object[] args, WeakReference ctxRef, String deviceId) {
        super(tag, args);
        this.manager = manager;
        this.ctxRef = ctxRef;
        this.deviceId = deviceId;
    }

    @Override
    protected @NonNull Class<Location> cacheType() {
        return Location.class;
    }

    @Override
    public @NonNull Observable<Location> buildRequest() {
        final Class<Location> cls = this.cacheType();
        final Context ctx = (Context) ctxRef.get();
        // A collected Context yields an error observable rather than a null passed to
        // getSdkVinliApp.
        if (ctx == null) return Observable.error(new RuntimeException("context lost!"));

        // The one class value drives sharedSource, the retry step and the cache merge, so all
        // three agree on the element type.
        return sharedSource(cls,
                manager.getSdkVinliApp(ctx).from(this).buildRequest()
        ).flatMap(RxUtil.compositeComposition(cls)
            .add(retry(cls))
            .composeNested()
        ).compose(this.<Location>cacheMergeReturnOnErr(cls));
    }

    @Override
    protected @NonNull Function sourceFunc() {
        return new LocationRequestSource(this);
    }
}
