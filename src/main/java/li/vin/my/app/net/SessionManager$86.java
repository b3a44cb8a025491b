/*
 * Builds a cached directions request for points held in one double array, whose layout
 * MapboxDirections.makeQuery reads. It takes the same path as the two-point builder: sourceFunc
 * supplies the raw call, and buildRequest adds sharedSource, retry and cacheMergeReturnOnErr.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$86 extends SessionManager$RequestBuilder<MapboxDirections> {
    final SessionManager manager;
    /**
     * Stored by reference; the query is built from the array only when the source function runs.
     */
    final double[] locs;
    final boolean alts;

    SessionManager$86(SessionManager manager, String tag, Object[] args, double[] locs, boolean alts) {
        super(tag, args);
        this.manager = manager;
        this.locs = locs;
        this.alts = alts;
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$86$1(this);
    }

    @Override
    @NonNull
    protected Class<MapboxDirections> cacheType() {
        return MapboxDirections.class;
    }

    @Override
    @NonNull
    public Observable<MapboxDirections> buildRequest() {
        Class<MapboxDirections> cls = cacheType();
        return this.sharedSource(cls).flatMap(RxUtil.compositeComposition(cls).add(retry(cls)).composeNested()).compose(cacheMergeReturnOnErr(cls));
    }
}
