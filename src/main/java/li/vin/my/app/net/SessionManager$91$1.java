/*
 * Produces the trip lookup for the outer builder. The session only triggers the call; the lookup
 * goes through the stored app object and the trip id.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$91$1 implements Func1<Session, Observable<li.vin.net.Trip>> {
    final SessionManager$91 parent;

    SessionManager$91$1(SessionManager$91 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<li.vin.net.Trip> call(Session s) {
        // take(1) ends the stream after the first trip, so later emissions are not passed on.
        return this.parent.vinliApp.trip(this.parent.tripId).take(1);
    }
}
