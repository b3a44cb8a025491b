/*
 * Fetches every agreement the user has for the request's terms id, sending the session cookie. No
 * HTTP error code is resumed here, so any failure propagates.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$78$2 implements Func1<Session, Observable<Terms.AgreementsWrapper>> {

    final SessionManager$78 request;

    SessionManager$78$2(SessionManager$78 request) {
        this.request = request;
    }

    @Override
    public Observable<Terms.AgreementsWrapper> call(Session session) {
        return request.sessionManager.service
            .getAgreement(request.terms.getId(), session.getCookie())
            .map(RxUtil.<Terms.AgreementsWrapper>errorIfNull());
    }
}
