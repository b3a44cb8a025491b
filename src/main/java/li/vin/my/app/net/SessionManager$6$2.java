package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$6$2 implements Func1<Session, Observable<Session>> {
    final /* synthetic */ SessionManager$6 this$1;

    SessionManager$6$2(SessionManager$6 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Uses the cached session's cookie; a null body becomes an error before unwrapping.
     */
    public Observable<Session> call(Session cached) {
        return this.this$1.this$0.service.getCurrentSession(cached.getCookie()).map(Wrappers.errorIfNullContents()).map(Wrappers.unwrap(Session.class));
    }
}
