/*
 * Produces the directions call between two points for the outer builder. It sends the query built
 * from the two coordinate pairs, a null second argument, the alternatives flag and the manager's
 * public key.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$85$1 implements Func0<Observable<MapboxDirections>> {
    final SessionManager$85 parent;

    SessionManager$85$1(SessionManager$85 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<MapboxDirections> call() {
        return this.parent.manager.mapboxService.directions(MapboxDirections.makeQuery(this.parent.lat1, this.parent.lon1, this.parent.lat2, this.parent.lon2), null, this.parent.alts, this.parent.manager.mapboxPublicKey);
    }
}
