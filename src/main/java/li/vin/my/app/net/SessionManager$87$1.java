/*
 * Produces the duration call between two points for the outer builder, building its request from
 * the two coordinate pairs with MapboxDurMatrixCoords.request and passing the manager's public
 * key.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$87$1 implements Func0<Observable<MapboxDurMatrixCoords>> {
    final SessionManager$87 parent;

    SessionManager$87$1(SessionManager$87 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<MapboxDurMatrixCoords> call() {
        return this.parent.manager.mapboxService.duration(MapboxDurMatrixCoords.request(this.parent.lat1, this.parent.lon1, this.parent.lat2, this.parent.lon2), this.parent.manager.mapboxPublicKey);
    }
}
