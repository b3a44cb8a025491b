package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$70$1 implements Func0<Observable<CompatMake.CompatMakesWrapper>> {
    final /* synthetic */ SessionManager$70 this$1;

    SessionManager$70$1(SessionManager$70 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Makes are fetched for the captured year only.
     */
    public Observable<CompatMake.CompatMakesWrapper> call() {
        return this.this$1.this$0.compatService.getMakes(this.this$1.val$year);
    }
}
