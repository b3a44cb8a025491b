/*
 * Supplies the call that fetches every terms document from tosService. It needs no session, so it
 * fits a Func0 source, and the response passes through errorIfNull.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$73$1 implements Func0<Observable<Terms.TermsWrapper>> {

    final SessionManager$73 request;

    SessionManager$73$1(SessionManager$73 request) {
        this.request = request;
    }

    @Override
    public Observable<Terms.TermsWrapper> call() {
        return request.sessionManager.tosService.getTerms()
            .map(RxUtil.<Terms.TermsWrapper>errorIfNull());
    }
}
