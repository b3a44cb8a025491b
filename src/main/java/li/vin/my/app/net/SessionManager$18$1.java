/*
 * Turns a Session into the Wi-Fi usage request for the parent's deviceId, sent with the session
 * cookie. RxUtil.errorIfNull turns a null WifiUsage into an error.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$18$1 implements Func1<Session, Observable<WifiUsage>> {
        final SessionManager$18 parent;

        SessionManager$18$1(SessionManager$18 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Observable<WifiUsage> call(Session session) {
            return this.parent.sessionManager.service.getWifiUsage(parent.deviceId, session.getCookie()).map(RxUtil.<WifiUsage>errorIfNull());
        }
    }
