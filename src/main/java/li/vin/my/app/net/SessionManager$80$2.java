/*
 * Supplies the session-bound call that loads the data plans for the request's device id. It sends
 * the session cookie and passes the response through errorIfNull.
 */
package li.vin.my.app.net;

import java.util.concurrent.TimeUnit;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$80$2 implements Func1<Session, Observable<BingeOnPlan$BingeOnPlansWrapper>> {

    final SessionManager$80 request;

    SessionManager$80$2(SessionManager$80 request) {
        this.request = request;
    }

    @Override
    public Observable<BingeOnPlan$BingeOnPlansWrapper> call(Session session) {
        return (null == null) ?
            request.sessionManager.service.getDataPlansForDevice(request.deviceId, session.getCookie())
                .map(RxUtil.<BingeOnPlan$BingeOnPlansWrapper>errorIfNull()) :

            Observable.just((BingeOnPlan$BingeOnPlansWrapper) null)
                .delay(1, TimeUnit.SECONDS);
    }
}
