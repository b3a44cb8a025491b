/*
 * Builds a cached duration request between a start point and an end point. sourceFunc supplies the
 * raw call from SessionManager$87$1. buildRequest runs it through sharedSource, the retry
 * composition and cacheMergeReturnOnErr, keyed on the MapboxDurMatrixCoords type from cacheType.
 * No session is needed, so sharedSource gets only the class.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$87 extends SessionManager$RequestBuilder<MapboxDurMatrixCoords> {
    final SessionManager manager;
    final double lat1;
    final double lon1;
    final double lat2;
    final double lon2;

    SessionManager$87(SessionManager manager, String tag, Object[] args, double lat1, double lon1, double lat2, double lon2) {
        super(tag, args);
        this.manager = manager;
        this.lat1 = lat1;
        this.lon1 = lon1;
        this.lat2 = lat2;
        this.lon2 = lon2;
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$87$1(this);
    }

    @Override
    @NonNull
    protected Class<MapboxDurMatrixCoords> cacheType() {
        return MapboxDurMatrixCoords.class;
    }

    @Override
    @NonNull
    public Observable<MapboxDurMatrixCoords> buildRequest() {
        Class<MapboxDurMatrixCoords> cls = cacheType();
        // The result type equals the cache type, so no unwrap or map is needed after the cache
        // step.
        return this.sharedSource(cls).flatMap(RxUtil.compositeComposition(cls).add(retry(cls)).composeNested()).compose(cacheMergeReturnOnErr(cls));
    }
}
