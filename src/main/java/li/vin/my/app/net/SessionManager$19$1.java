/*
 * Turns a Session into the Wi-Fi usage history request for the parent's deviceId and group, sent
 * with the session cookie. A null WifiUsageHistory becomes an error through RxUtil.errorIfNull.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$19$1 implements Func1<Session, Observable<WifiUsageHistory>> {
        final SessionManager$19 parent;

        SessionManager$19$1(SessionManager$19 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Observable<WifiUsageHistory> call(Session session) {
            return this.parent.sessionManager.service.getWifiUsageHistory(parent.deviceId, parent.group, session.getCookie()).map(RxUtil.<WifiUsageHistory>errorIfNull());
        }
    }
