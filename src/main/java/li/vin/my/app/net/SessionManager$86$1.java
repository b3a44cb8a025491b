/*
 * Produces the directions call for the points held in the outer builder's locs array, sending a
 * null second argument, the alternatives flag and the manager's public key.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$86$1 implements Func0<Observable<MapboxDirections>> {
    final SessionManager$86 parent;

    SessionManager$86$1(SessionManager$86 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<MapboxDirections> call() {
        return this.parent.manager.mapboxService.directions(MapboxDirections.makeQuery(this.parent.locs), null, this.parent.alts, this.parent.manager.mapboxPublicKey);
    }
}
