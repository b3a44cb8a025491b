/*
 * Takes the terms resolved for a TermsType and chains the agreement request for it. It passes the
 * parent builder to from so the nested request is linked to it.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$77$1 implements Func1<Terms, Observable<Void>> {

    final SessionManager$77 request;
    final SessionManager$RequestBuilder builder;

    SessionManager$77$1(SessionManager$77 request, SessionManager$RequestBuilder builder) {
        this.request = request;
        this.builder = builder;
    }

    @Override
    public Observable<Void> call(Terms terms) {
        return request.sessionManager.agreeToTerms(terms)
            .from(this.builder)
            .buildRequest();
    }
}
