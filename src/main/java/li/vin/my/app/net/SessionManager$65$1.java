/*
 * Source function for a support request. It seeds a SupportTicket from the parent's device,
 * subject and message plus the given session, posts it with that session's cookie and fails if the
 * response is null.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$65$1 implements Func1<Session, Observable<Response>> {
    final SessionManager$65 parent;

    SessionManager$65$1(SessionManager$65 parent) {
        this.parent = parent;
    }

    public Observable<Response> call(Session session) {
        return this.parent.sessionManager.service.submitSupportRequest(SupportTicket.seed(this.parent.device, session, this.parent.subject, this.parent.message), session.getCookie()).map(RxUtil.errorIfNull());
    }
}
