package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$72$1 implements Func0<Observable<Terms.TermWrapper>> {
    final /* synthetic */ SessionManager$72 this$1;

    SessionManager$72$1(SessionManager$72 this$1) {
        this.this$1 = this$1;
    }

    /**
     * A term with null contents becomes an error.
     */
    public Observable<Terms.TermWrapper> call() {
        return this.this$1.sessionManager.tosService.getTerm(this.this$1.termId).map(Wrappers.errorIfNullContents());
    }
}
