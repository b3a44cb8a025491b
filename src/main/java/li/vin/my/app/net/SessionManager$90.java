/*
 * Builds a cached request for a single device through the app object. The constructor sets a cache
 * that uses the app object's own Gson setup and a key taken from the tag. buildRequest starts from
 * the current session observable and then applies retry and cacheMergeReturnOnErr, typed by the
 * device class that cacheType returns.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$90 extends SessionManager$RequestBuilder<li.vin.net.Device> {
    final SessionManager manager;
    final li.vin.net.VinliApp vinliApp;
    final String deviceId;

    SessionManager$90(SessionManager manager, String tag, Object[] args, li.vin.net.VinliApp vinliApp, String deviceId) {
        super(tag, args);
        this.manager = manager;
        this.vinliApp = vinliApp;
        this.deviceId = deviceId;
        // The cache's Gson comes from vinliApp.gsonBuilder(), so stored devices are serialized
        // with the same configuration the app object uses.
        cache(this.manager.gsonCache.gson(this.vinliApp.gsonBuilder().create())).cacheKeyFromTag();
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$90$1(this);
    }

    @Override
    @NonNull
    protected Class<li.vin.net.Device> cacheType() {
        return li.vin.net.Device.class;
    }

    @Override
    @NonNull
    public Observable<li.vin.net.Device> buildRequest() {
        Class<li.vin.net.Device> cls = cacheType();
        return this.sharedSource(cls, this.manager.currentSessionObs()).flatMap(RxUtil.compositeComposition(cls).add(retry(cls)).composeNested()).compose(cacheMergeReturnOnErr(cls));
    }
}
