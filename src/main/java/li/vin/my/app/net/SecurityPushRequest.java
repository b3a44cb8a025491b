/*
 * Builds an uncached request that starts a security push for a device and user. After the Context
 * check, buildRequest sends the current session and the SDK app observable through sharedSource to
 * SecurityPushRequestSource, flattens each inner result with retry for Response, and maps the raw
 * Response to a null Void. All seven payload fields are fixed at construction and reach the push
 * body only through SecurityPushRequestSource.
 */
package li.vin.my.app.net;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Function;

class SecurityPushRequest extends SessionManager$RequestBuilderNoCache<Void> {

    final SessionManager manager;
    final WeakReference ctxRef;
    final String titleText;
    final String bodyText;
    final String deviceId;
    final String userId;
    /**
     * Stored as text and handed unchanged to SecurityStatusPush.seed, with no parsing or
     * formatting here.
     */
    final String timestamp;

    SecurityPushRequest(SessionManager manager, String tag, Object[] args, WeakReference ctxRef,
                        String titleText, String bodyText, String deviceId, String userId, String timestamp) {
        super(tag, args);
        this.manager = manager;
        this.ctxRef = ctxRef;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.deviceId = deviceId;
        this.userId = userId;
        this.timestamp = timestamp;
    }

    @Override
    public @NonNull Observable<Void> buildRequest() {
        final Context ctx = (Context) ctxRef.get();
        // A collected Context gives an error observable instead of a crash in getSdkVinliApp.
        if (ctx == null) return Observable.error(new RuntimeException("context lost!"));

        // The map comes after retry, so the Response is discarded only once a call has succeeded;
        // repeated attempts still see the raw Response type.
        return sharedSource(Response.class,
                manager.currentSessionObs(),
                manager.getSdkVinliApp(ctx).from(this).buildRequest())
                .flatMap(RxUtil.compositeComposition(Response.class)
                        .add(retry(Response.class))
                        .composeNested())
                .map(new SecurityPushResponseMapper(this));
    }

    @Override
    protected @NonNull Function sourceFunc() {
        return new SecurityPushRequestSource(this);
    }
}
