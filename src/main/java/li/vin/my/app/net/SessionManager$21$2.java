/*
 * Ignores the Response from the Wi-Fi write and starts a new getWifiSetting request for the
 * parent's device, passing the issuing builder through from(). Its emitted setting goes on to the
 * check in SessionManager$21$1.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$21$2 implements Func1<Response, Observable<WifiSetting>> {
        final SessionManager$21 parent;
        final SessionManager$RequestBuilder builder;

        SessionManager$21$2(SessionManager$21 parent, SessionManager$RequestBuilder builder) {
            super();
            this.parent = parent;
            this.builder = builder;
        }

        @Override
        public Observable<WifiSetting> call(Response unused) {
            return parent.sessionManager.getWifiSetting(parent.device).from(builder).buildRequest();
        }
    }
