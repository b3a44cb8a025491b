/*
 * Checks an activation id with the service, without a session. Errors are handed to valFromCode
 * along with a fresh Valid for codes 400 and 404.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$8$1 implements Func0<Observable<Valid>> {

    final SessionManager$8 request;

    SessionManager$8$1(SessionManager$8 request) {
        this.request = request;
    }

    @Override
    public Observable<Valid> call() {
        return request.sessionManager.service.getActivationValid(request.activationId)
            .onErrorResumeNext(RetrofitErrors.valFromCode(new Valid(), 400, 404));
    }
}
