/*
 * Produces the token request for the outer builder: given the current session, it posts an empty
 * payload with the manager's app client id and the session cookie, and turns a wrapper with null
 * contents into an error.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$89$2 implements Func1<Session, Observable<VinliAppToken.VinliAppTokenWrapper>> {
    final SessionManager$89 parent;

    SessionManager$89$2(SessionManager$89 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<VinliAppToken.VinliAppTokenWrapper> call(Session session) {
        return this.parent.manager.service.tokenForSession(new EmptyPayload(), this.parent.manager.vinliAppClientId, session.getCookie()).map(Wrappers.errorIfNullContents());
    }
}
