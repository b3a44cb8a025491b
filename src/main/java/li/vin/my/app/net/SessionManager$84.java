/*
 * Builds a cached reverse-geocode request that turns a latitude and longitude into an Address.
 * sourceFunc supplies the raw call from SessionManager$84$1. Retry and caching work on the
 * MapboxGeocode type that cacheType returns, and the result is mapped to Address only at the end.
 */
package li.vin.my.app.net;

import android.location.Address;
import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$84 extends SessionManager$RequestBuilder<Address> {
    final SessionManager manager;
    final double lat;
    final double lon;

    SessionManager$84(SessionManager manager, String tag, Object[] args, double lat, double lon) {
        super(tag, args);
        this.manager = manager;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$84$1(this);
    }

    @Override
    @NonNull
    protected Class<MapboxGeocode> cacheType() {
        return MapboxGeocode.class;
    }

    @Override
    @NonNull
    public Observable<Address> buildRequest() {
        Class<MapboxGeocode> cls = cacheType();
        // MAP_TO_ADDR must stay the last step: moving it earlier would change the type that
        // cacheMergeReturnOnErr receives away from the cached geocode type.
        return this.sharedSource(cls).flatMap(RxUtil.compositeComposition(cls).add(retry(cls)).composeNested()).compose(cacheMergeReturnOnErr(cls)).map(MapboxGeocode.MAP_TO_ADDR);
    }
}
