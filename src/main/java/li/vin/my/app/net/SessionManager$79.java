/*
 * Finds the user's agreement for the current terms of a TermsType. getTerms(termsType) resolves
 * the document first, and SessionManager$79$1 then looks up the covering agreement. It mirrors
 * SessionManager$77, which posts an agreement instead, and it caches nothing itself.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import rx.Observable;

class SessionManager$79 extends SessionManager$RequestBuilderNoCache<Terms.Agreement> {

    final SessionManager sessionManager;
    final Terms.TermsType termsType;

    SessionManager$79(SessionManager sessionManager, String id, Object[] args, Terms.TermsType termsType) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.termsType = termsType;
    }

    @Override
    public
    @NonNull Observable<Terms.Agreement> buildRequest() {
        return sessionManager.getTerms(termsType)
            .from(SessionManager$79.this)
            .buildRequest()
            .flatMap(new SessionManager$79$1(this, SessionManager$79.this));
    }
}
