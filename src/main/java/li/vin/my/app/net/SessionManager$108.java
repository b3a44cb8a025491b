/*
 * Dismisses one alert for the current session and reports only success or failure. The function
 * from sourceFunc takes a Session and calls alertDismiss with the alert id and that session's
 * cookie, then composes the result with the dismiss transformer for an alert. buildRequest passes
 * the current-session observable to sharedSource, adds the retry composition, and maps each
 * Response to null.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

/*package*/ class SessionManager$108 extends SessionManager$RequestBuilderNoCache<Void> {
    /**
     * The owning manager; its service and current-session observable are used by both methods.
     */
    final /*package*/ SessionManager manager;
    final /*package*/ String alertId;

    /*package*/ SessionManager$108(SessionManager $this,
                                   String tag, Object[] identities, String alertId) {
        super(tag, identities);
        manager = $this;
        this.alertId = alertId;
    }

    @NonNull
    @Override
    protected Function sourceFunc() {
        return new Func1<Session, Observable<Response>>() {
            @Override
            public Observable<Response> call(Session session) {
                return manager.service.alertDismiss(alertId, session.getCookie())
                                      .map(RxUtil.<Response>errorIfNull())
                                      .compose(AnswersTransformers.dismiss(session, Dismiss.TYPE_ALERT, alertId));
            }
        };
    }

    @NonNull
    @Override
    public Observable<Void> buildRequest() {
        return sharedSource(Response.class, manager.currentSessionObs())

                .flatMap(RxUtil.compositeComposition(Response.class).add(retry(Response.class)).composeNested())

                .map(new Func1<Response, Void>() {
                    @Override
                    public Void call(Response response) {
                        // The type is Void, so the response is dropped and callers see only
                        // completion or an error.
                        return null;
                    }
                });
    }
}
