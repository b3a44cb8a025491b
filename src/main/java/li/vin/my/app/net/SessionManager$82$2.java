/*
 * Reads the device's post-paid status using the session cookie. Errors, including one raised by
 * errorIfNull, are passed to nullFromCode for codes 403, 404 and 400, a wider set of codes than
 * the auth-code post in SessionManager$81$2 passes.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$82$2 implements Func1<Session, Observable<PostPaid>> {

    final SessionManager$82 request;

    SessionManager$82$2(SessionManager$82 request) {
        this.request = request;
    }

    @Override
    public Observable<PostPaid> call(Session session) {
        return request.sessionManager.service.getTmoPostPaidStatusForDevice(
            request.deviceId,
            session.getCookie())
            .map(RxUtil.<PostPaid>errorIfNull())
            .onErrorResumeNext(RetrofitErrors.<PostPaid>nullFromCode(403, 404, 400));
    }
}
