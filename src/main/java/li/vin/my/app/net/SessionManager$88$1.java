/*
 * Produces the store lookup for the outer builder: given the current session, it sends the
 * latitude and longitude with the session cookie and turns a wrapper with null contents into an
 * error.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$88$1 implements Func1<Session, Observable<MeinekeStore.MeinekeStoreWrapper>> {
    final SessionManager$88 parent;

    SessionManager$88$1(SessionManager$88 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<MeinekeStore.MeinekeStoreWrapper> call(Session session) {
        return this.parent.manager.service.getMeinekeStore(this.parent.lat, this.parent.lng, session.getCookie()).map(Wrappers.errorIfNullContents());
    }
}
