/*
 * Per-session source for the Wi-Fi update. It stores the session in the parent's sessionRef, then
 * sends a seed of the requested enabled, ssid, password and bingeOn values for the device with the
 * session cookie.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$21$3 implements Func1<Session, Observable<Response>> {
        final SessionManager$21 parent;

        SessionManager$21$3(SessionManager$21 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public Observable<Response> call(Session session) {
            parent.sessionRef.set(session);

            // sessionRef is set first because the AnswersTransformers step reads the session back
            // from it. RetrofitErrors.nullFromAny and errorIfNull are applied in that order to the
            // PUT result.
            return parent.sessionManager.service.putWifiSetting(WifiSetting.seed(parent.enabled, parent.ssid, parent.password, parent.bingeOn), parent.deviceId, session.getCookie())
                    .onErrorResumeNext(RetrofitErrors.<Response>nullFromAny())
                    .map(RxUtil.<Response>errorIfNull())
                    .compose(AnswersTransformers.updateWifiSettings(parent.sessionRef.get(), parent.enabled));
        }
    }
