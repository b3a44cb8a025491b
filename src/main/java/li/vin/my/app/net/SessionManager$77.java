/*
 * Agrees to the current terms of a given TermsType in two steps. getTerms(termsType) first
 * resolves the document, by config id or by name search, and SessionManager$77$1 then posts the
 * agreement. Nothing is cached at this level.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import rx.Observable;

class SessionManager$77 extends SessionManager$RequestBuilderNoCache<Void> {

    final SessionManager sessionManager;
    final Terms.TermsType termsType;

    SessionManager$77(SessionManager sessionManager, String id, Object[] args, Terms.TermsType termsType) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.termsType = termsType;
    }

    @Override
    public
    @NonNull Observable<Void> buildRequest() {
        return sessionManager.getTerms(termsType)
            .from(SessionManager$77.this)
            .buildRequest()
            .flatMap(new SessionManager$77$1(this, SessionManager$77.this));
    }
}
