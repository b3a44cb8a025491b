/*
 * Turns a Session into the Wi-Fi setting request for the parent's deviceId, sent with the session
 * cookie. RxUtil.errorIfNull turns a null WifiSetting into an error.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$20$1 implements Func1<Session, Observable<WifiSetting>> {
        final SessionManager$20 parent;

        SessionManager$20$1(SessionManager$20 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Observable<WifiSetting> call(Session session) {
            return this.parent.sessionManager.service.getWifiSetting(parent.deviceId, session.getCookie()).map(RxUtil.<WifiSetting>errorIfNull());
        }
    }
