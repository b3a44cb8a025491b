/*
 * Deletes one alert on the backend for the signed-in user. buildRequest takes the current session,
 * turns it into a Response stream, passes that through the retry composition and maps each
 * response to Void with DeleteAlertResponseToVoid. sourceFunc supplies DeleteAlertSource, bound to
 * this request, whose fields hold the session manager and the alert id.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Function;

/**
 * Deletes one alert; not cached, the caller learns only that it is gone.
 */
class DeleteAlertRequest extends SessionManager$RequestBuilderNoCache<Void> {
    final SessionManager sessionManager;
    final String alertId;

    DeleteAlertRequest(SessionManager sessionManager, String tag, Object[] args, String alertId) {
        super(tag, args);
        this.sessionManager = sessionManager;
        this.alertId = alertId;
    }

    @NonNull
    @Override
    public Observable<Void> buildRequest() {
        // The session is read when the chain is subscribed, not when it is built. The retry
        // composition is applied inside flatMap, so it wraps each response stream rather than the
        // session lookup.
        return sharedSource(Response.class, sessionManager.currentSessionObs())
                .flatMap(RxUtil.compositeComposition(Response.class)
                        .add(retry(Response.class))
                        .composeNested())
                .map(new DeleteAlertResponseToVoid(this));
    }

    @NonNull
    @Override
    protected Function sourceFunc() {
        return new DeleteAlertSource(this);
    }
}
