package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$7$1 implements Func0<Observable<Claimed>> {
    final /* synthetic */ SessionManager$7 this$1;

    SessionManager$7$1(SessionManager$7 this$1) {
        this.this$1 = this$1;
    }

    /**
     * A 400 or 404 becomes an empty Claimed rather than an error.
     */
    public Observable<Claimed> call() {
        return this.this$1.this$0.service.getCaseClaimed(this.this$1.val$caseId).onErrorResumeNext(RetrofitErrors.valFromCode(new Claimed(), 400, 404));
    }
}
