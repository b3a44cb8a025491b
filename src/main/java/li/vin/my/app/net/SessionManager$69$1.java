package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$69$1 implements Func0<Observable<CompatYear.CompatYearsWrapper>> {
    final /* synthetic */ SessionManager$69 this$1;

    SessionManager$69$1(SessionManager$69 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Plain compat-service call with no session or null check.
     */
    public Observable<CompatYear.CompatYearsWrapper> call() {
        return this.this$1.this$0.compatService.getYears();
    }
}
