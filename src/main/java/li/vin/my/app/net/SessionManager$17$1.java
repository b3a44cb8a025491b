/*
 * Turns a Session into the apps request, which sends only the session cookie. Each response goes
 * through RxUtil.errorIfNull, so a null wrapper becomes an error in the stream.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$17$1 implements Func1<Session, Observable<VinliAppsWrapper>> {
        final SessionManager$17 parent;

        SessionManager$17$1(SessionManager$17 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Observable<VinliAppsWrapper> call(Session session) {
            return this.parent.sessionManager.service.getApps( session.getCookie()).map(RxUtil.<VinliAppsWrapper>errorIfNull());
        }
    }
