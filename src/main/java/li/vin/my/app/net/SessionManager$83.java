/*
 * Builds an uncached request that cancels a plan feature on a device and then reads that device
 * again. buildRequest feeds the current session into sharedSource, which runs the cancel call from
 * sourceFunc. Each Response then passes through the retry composition and is replaced by a new
 * device-details request from SessionManager$83$1.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Function;

class SessionManager$83 extends SessionManager$RequestBuilderNoCache<Device> {
    final SessionManager manager;
    /**
     * Used only for the follow-up details request.
     */
    final Device device;
    /**
     * Sent with the cancel call.
     */
    final String deviceId;

    SessionManager$83(SessionManager manager, String tag, Object[] args, Device device, String deviceId) {
        super(tag, args);
        this.manager = manager;
        this.device = device;
        this.deviceId = deviceId;
    }

    @Override
    @NonNull
    public Observable<Device> buildRequest() {
        // The shared source and retry are typed by Response because they wrap the cancel step; the
        // Device type appears only after the last flatMap.
        return this.sharedSource(Response.class, this.manager.currentSessionObs()).flatMap(RxUtil.compositeComposition(Response.class).add(retry(Response.class)).composeNested()).flatMap(new SessionManager$83$1(this, this));
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$83$2(this);
    }
}
