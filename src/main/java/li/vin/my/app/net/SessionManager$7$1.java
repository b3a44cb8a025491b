/*
 * Source function that checks whether a case is claimed; a 400 or 404 reply becomes a new empty
 * Claimed rather than an error.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$7$1 implements Func0<Observable<Claimed>> {
    final SessionManager$7 parent;

    SessionManager$7$1(SessionManager$7 parent) {
        this.parent = parent;
    }

    public Observable<Claimed> call() {
        return this.parent.sessionManager.service.getCaseClaimed(this.parent.caseId).onErrorResumeNext(RetrofitErrors.valFromCode(new Claimed(), 400, 404));
    }
}
