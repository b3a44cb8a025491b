package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$65$1 implements Func1<Session, Observable<Response>> {
    final /* synthetic */ SessionManager$65 this$1;

    SessionManager$65$1(SessionManager$65 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Builds the ticket from the device, session, subject and message, sending the same session's
     * cookie.
     */
    public Observable<Response> call(Session session) {
        // A null response becomes an error.
        return this.this$1.this$0.service.submitSupportRequest(SupportTicket.seed(this.this$1.val$device, session, this.this$1.val$subject, this.this$1.val$message), session.getCookie()).map(RxUtil.errorIfNull());
    }
}
