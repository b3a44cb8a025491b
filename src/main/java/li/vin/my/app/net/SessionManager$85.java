/*
 * Builds a cached directions request from one start point to one end point. sourceFunc supplies
 * the raw call from SessionManager$85$1. buildRequest runs that call through sharedSource, the
 * retry composition and cacheMergeReturnOnErr, all typed by the MapboxDirections class that
 * cacheType returns.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$85 extends SessionManager$RequestBuilder<MapboxDirections> {
    final SessionManager manager;
    final double lat1;
    final double lon1;
    final double lat2;
    final double lon2;
    /**
     * Passed as its own argument to the directions call; it is not part of the query built from
     * the coordinates.
     */
    final boolean alts;

    SessionManager$85(SessionManager manager, String tag, Object[] args, double lat1, double lon1, double lat2, double lon2, boolean alts) {
        super(tag, args);
        this.manager = manager;
        this.lat1 = lat1;
        this.lon1 = lon1;
        this.lat2 = lat2;
        this.lon2 = lon2;
        this.alts = alts;
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$85$1(this);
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
        // No mapping step follows, so subscribers get the same type that the cache stores.
        return this.sharedSource(cls).flatMap(RxUtil.compositeComposition(cls).add(retry(cls)).composeNested()).compose(cacheMergeReturnOnErr(cls));
    }
}
