/*
 * Takes the terms resolved for a TermsType and chains the agreement lookup for it through
 * getTermsAgreement, linking the nested builder to the parent with from. The emitted agreement may
 * be null when none covers the terms.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$79$1 implements Func1<Terms, Observable<Terms.Agreement>> {

    final SessionManager$79 request;
    final SessionManager$RequestBuilder builder;

    SessionManager$79$1(SessionManager$79 request, SessionManager$RequestBuilder builder) {
        this.request = request;
        this.builder = builder;
    }

    @Override
    public Observable<Terms.Agreement> call(Terms terms) {
        return request.sessionManager.getTermsAgreement(terms)
            .from(this.builder)
            .buildRequest();
    }
}
