/*
 * Produces the device lookup for the outer builder. The session only triggers the call; the lookup
 * goes through the stored app object and the device id.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$90$1 implements Func1<Session, Observable<li.vin.net.Device>> {
    final SessionManager$90 parent;

    SessionManager$90$1(SessionManager$90 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<li.vin.net.Device> call(Session s) {
        // take(1) ends the stream after the first device, so later emissions are not passed on.
        return this.parent.vinliApp.device(this.parent.deviceId).take(1);
    }
}
