/*
 * Produces the reverse-geocode call for the outer builder's coordinates, asking for a fixed list
 * of place types and passing the manager's public key.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$84$1 implements Func0<Observable<MapboxGeocode>> {
    final SessionManager$84 parent;

    SessionManager$84$1(SessionManager$84 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<MapboxGeocode> call() {
        // The type list is one fixed comma-separated string shared by every lookup made through
        // this builder.
        return this.parent.manager.mapboxService.geocode(MapboxGeocode.makeQuery(this.parent.lat, this.parent.lon), "address,neighborhood,locality,place,region,country", this.parent.manager.mapboxPublicKey);
    }
}
