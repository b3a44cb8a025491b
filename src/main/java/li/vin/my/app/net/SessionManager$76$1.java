package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sends the agreement for the request's terms using the current session's cookie. The body is
 * built by Terms.agreementSeed from the terms version id.
 */
class SessionManager$76$1 implements Func1<Session, Observable<Response>> {

    final SessionManager$76 request;

    SessionManager$76$1(SessionManager$76 request) {
        this.request = request;
    }

    @Override
    public Observable<Response> call(Session session) {
        // onErrorResumeNext comes after errorIfNull, so errors from both the call and errorIfNull
        // reach nullFromCode(409).
        return request.sessionManager.service.agreeToTerms(
            Terms.agreementSeed(request.terms.getVersionId()),
            request.terms.getId(),
            session.getCookie())
            .map(RxUtil.<Response>errorIfNull())
            .onErrorResumeNext(RetrofitErrors.<Response>nullFromCode(409));
    }
}
