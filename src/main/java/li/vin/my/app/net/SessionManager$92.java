/*
 * Builds a cached request for a trip's report card. The constructor sets a cache with a key taken
 * from the tag. buildRequest starts from the current session observable and then applies retry and
 * cacheMergeReturnOnErr, typed by the ReportCard class from cacheType.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;
import li.vin.net.ReportCard;

import rx.Observable;
import rx.functions.Function;

class SessionManager$92 extends SessionManager$RequestBuilder<ReportCard> {
    final SessionManager manager;
    /**
     * In this builder the app object is read only in the constructor, to set up the cache's Gson;
     * the source function does not use it.
     */
    final li.vin.net.VinliApp vinliApp;
    final String tripId;

    SessionManager$92(SessionManager manager, String tag, Object[] args, li.vin.net.VinliApp vinliApp, String tripId) {
        super(tag, args);
        this.manager = manager;
        this.vinliApp = vinliApp;
        this.tripId = tripId;
        // The cache's Gson comes from vinliApp.gsonBuilder(), so stored report cards are
        // serialized with the same configuration the app object uses.
        cache(this.manager.gsonCache.gson(this.vinliApp.gsonBuilder().create())).cacheKeyFromTag();
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$92$1(this);
    }

    @Override
    @NonNull
    protected Class<ReportCard> cacheType() {
        return ReportCard.class;
    }

    @Override
    @NonNull
    public Observable<ReportCard> buildRequest() {
        Class<ReportCard> cls = cacheType();
        // No mapping step follows, so subscribers get the same type that the cache stores.
        return this.sharedSource(cls, this.manager.currentSessionObs()).flatMap(RxUtil.compositeComposition(cls).add(retry(cls)).composeNested()).compose(cacheMergeReturnOnErr(cls));
    }
}
