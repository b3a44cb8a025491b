package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$68$1 implements Func0<Observable<Config>> {
    final /* synthetic */ SessionManager$68 this$1;

    SessionManager$68$1(SessionManager$68 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Config needs no session; a null body becomes an error.
     */
    public Observable<Config> call() {
        return this.this$1.this$0.service.getConfig().map(RxUtil.errorIfNull());
    }
}
