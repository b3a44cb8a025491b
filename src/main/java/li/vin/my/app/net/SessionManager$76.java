/*
 * Posts the user's acceptance of one terms document, without caching. The shared source waits on
 * currentSessionObs so that SessionManager$76$1 receives a Session, and retry is composed per
 * emission on the raw Response. mapToVoid then drops the response, so callers get only a Void item
 * and completion, or an error.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Function;

class SessionManager$76 extends SessionManager$RequestBuilderNoCache<Void> {

    final SessionManager sessionManager;
    final Terms terms;

    SessionManager$76(SessionManager sessionManager, String id, Object[] args, Terms terms) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.terms = terms;
    }

    @Override public
    @NonNull Observable<Void> buildRequest() {
        return sharedSource(Response.class, sessionManager.currentSessionObs())
            .flatMap(RxUtil.<Response>compositeComposition(Response.class)
                .add(retry(Response.class))
                .composeNested())
            .map(RxUtil.<Response>mapToVoid());
    }

    @Override protected
    @NonNull Function sourceFunc() {
        return new SessionManager$76$1(this);
    }
}
