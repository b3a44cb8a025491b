/*
 * Folds a freshly fetched session into the current session object and returns that object; with no
 * current session it returns null and the fetched one is dropped.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

class SessionManager$6$1 implements Func1<Session, Session> {
    final SessionManager$6 parent;

    SessionManager$6$1(SessionManager$6 parent) {
        this.parent = parent;
    }

    public Session call(Session refreshed) {
        Session toRefresh = this.parent.sessionManager.currentSession();
        if (toRefresh != null) {
            toRefresh.enhanceFrom(refreshed);
        }
        return toRefresh;
    }
}
