/*
 * Turns a Session into the latest-signal request for the parent's deviceId, sent with the session
 * cookie, and passes each returned wrapper through Wrappers.errorIfNullContents.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$16$1 implements Func1<Session, Observable<SignalWrapper>> {
        final SessionManager$16 parent;

        SessionManager$16$1(SessionManager$16 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Observable<SignalWrapper> call(Session session) {
            return this.parent.sessionManager.service.getLatestSignal(parent.deviceId, session.getCookie()).map(Wrappers.errorIfNullContents());
        }
    }
