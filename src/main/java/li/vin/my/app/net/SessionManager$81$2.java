/*
 * Posts an authorization code, built with AuthorizationCode.seed, together with the device id and
 * session cookie to get the device's post-paid status.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$81$2 implements Func1<Session, Observable<PostPaid>> {

    final SessionManager$81 request;

    SessionManager$81$2(SessionManager$81 request) {
        this.request = request;
    }

    @Override
    public Observable<PostPaid> call(Session session) {
        // Errors, including one raised by errorIfNull, go to nullFromCode(404).
        // SessionManager$81$1 later treats a null status as false.
        return request.sessionManager.service.postTmoAuthCodeForPostPaidStatus(
            AuthorizationCode.seed(request.code),
            request.deviceId,
            session.getCookie())
            .map(RxUtil.<PostPaid>errorIfNull())
            .onErrorResumeNext(RetrofitErrors.<PostPaid>nullFromCode(404));
    }
}
