/*
 * Looks up the user's agreement for one terms document. The raw Terms.AgreementsWrapper is what
 * goes through the cache steps. Because the lookup needs a session, the shared source is fed by
 * currentSessionObs into SessionManager$78$2. After retry and cacheMergeReturnOnErr,
 * coveringAgreementOrNull reduces the list to the newest covering agreement, or to null when none
 * covers the terms.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

class SessionManager$78 extends SessionManager$RequestBuilder<Terms.Agreement> {

    final SessionManager sessionManager;
    final Terms terms;

    SessionManager$78(SessionManager sessionManager, String id, Object[] args, Terms terms) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.terms = terms;
    }

    @Override protected
    @NonNull Class<Terms.AgreementsWrapper> cacheType() {
        return Terms.AgreementsWrapper.class;
    }

    private
    Func1<Terms.AgreementsWrapper, Terms.Agreement> coveringAgreementOrNull() {
        return new SessionManager$78$1(this);
    }

    @Override public
    @NonNull Observable<Terms.Agreement> buildRequest() {
        Class<Terms.AgreementsWrapper> type = cacheType();
        // Selection is mapped after the cache step, so the cache step handles the whole wrapper
        // and the selection runs again on every emitted wrapper, whether cached or fresh.
        return sharedSource(type, sessionManager.currentSessionObs())
            .flatMap(RxUtil.<Terms.AgreementsWrapper>compositeComposition(type)
                .add(retry(type))
                .composeNested())
            .compose(cacheMergeReturnOnErr(type))
            .map(coveringAgreementOrNull());
    }

    @Override protected
    @NonNull Function sourceFunc() {
        return new SessionManager$78$2(this);
    }
}
