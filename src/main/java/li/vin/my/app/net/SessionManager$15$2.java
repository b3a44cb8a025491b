/*
 * Ignores its Void input and starts the parent's unnestedSource request of type Response against
 * the manager's current session, so the purchase call can follow any Void-emitting step.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

/*package*/ class SessionManager$15$2 implements Func1<Void, Observable<Response>> {

    final SessionManager$15 parent;

    SessionManager$15$2(SessionManager$15 parent) { this.parent = parent; }

    @Override
    public Observable<Response> call(Void aVoid) {
        return parent.unnestedSource(Response.class, parent.sessionManager.currentSessionObs());
    }
}
