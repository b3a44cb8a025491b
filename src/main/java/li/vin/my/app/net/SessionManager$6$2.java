/*
 * Fetches the current session from the service using the cached session's cookie, fails when the
 * body's contents are null, and unwraps the result to a Session.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$6$2 implements Func1<Session, Observable<Session>> {
    final SessionManager$6 parent;

    SessionManager$6$2(SessionManager$6 parent) {
        this.parent = parent;
    }

    public Observable<Session> call(Session cached) {
        return this.parent.sessionManager.service.getCurrentSession(cached.getCookie()).map(Wrappers.errorIfNullContents()).map(Wrappers.unwrap(Session.class));
    }
}
