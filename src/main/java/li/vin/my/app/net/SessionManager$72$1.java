/*
 * Source function that fetches one term by the parent's termId from the terms service and fails
 * when the wrapper's contents are null.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$72$1 implements Func0<Observable<Terms.TermWrapper>> {
    final SessionManager$72 parent;

    SessionManager$72$1(SessionManager$72 parent) {
        this.parent = parent;
    }

    public Observable<Terms.TermWrapper> call() {
        return this.parent.sessionManager.tosService.getTerm(this.parent.termId).map(Wrappers.errorIfNullContents());
    }
}
