/*
 * Supplies the cancel call for the outer builder: given the current session, it sends the device
 * id with the session cookie and turns a null body into an error.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$83$2 implements Func1<Session, Observable<Response>> {
    final SessionManager$83 parent;

    SessionManager$83$2(SessionManager$83 parent) {
        this.parent = parent;
    }

    // A 404 response yields null instead of an error.
    @Override
    public Observable<Response> call(Session session) {
        // The null check runs before onErrorResumeNext, so an error from the call itself and an
        // error from the null check both pass through the 404 handler.
        return this.parent.manager.service.cancelBingeOnPlan(this.parent.deviceId, session.getCookie()).map(RxUtil.errorIfNull()).onErrorResumeNext(RetrofitErrors.nullFromCode(404));
    }
}
