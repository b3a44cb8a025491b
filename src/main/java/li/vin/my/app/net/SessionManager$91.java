/*
 * Builds a cached request for a single trip through the app object. The constructor sets a cache
 * that uses the app object's own Gson setup and a key taken from the tag. buildRequest starts from
 * the current session observable and then applies retry and cacheMergeReturnOnErr, typed by the
 * trip class that cacheType returns.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$91 extends SessionManager$RequestBuilder<li.vin.net.Trip> {
    final SessionManager manager;
    final li.vin.net.VinliApp vinliApp;
    final String tripId;

    SessionManager$91(SessionManager manager, String tag, Object[] args, li.vin.net.VinliApp vinliApp, String tripId) {
        super(tag, args);
        this.manager = manager;
        this.vinliApp = vinliApp;
        this.tripId = tripId;
        // The cache's Gson comes from vinliApp.gsonBuilder(), so stored trips are serialized with
        // the same configuration the app object uses.
        cache(this.manager.gsonCache.gson(this.vinliApp.gsonBuilder().create())).cacheKeyFromTag();
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$91$1(this);
    }

    @Override
    @NonNull
    protected Class<li.vin.net.Trip> cacheType() {
        return li.vin.net.Trip.class;
    }

    @Override
    @NonNull
    public Observable<li.vin.net.Trip> buildRequest() {
        Class<li.vin.net.Trip> cls = cacheType();
        return this.sharedSource(cls, this.manager.currentSessionObs()).flatMap(RxUtil.compositeComposition(cls).add(retry(cls)).composeNested()).compose(cacheMergeReturnOnErr(cls));
    }
}
