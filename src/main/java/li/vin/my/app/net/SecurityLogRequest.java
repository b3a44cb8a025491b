/*
 * Builds an uncached request that sends a security log text. After the Context check, buildRequest
 * feeds the current session and the SDK app observable into sharedSource, where
 * SecurityLogRequestSource makes the call. Each raw Response is flattened with retry, and
 * SecurityLogResponseMapper then reduces it to a null Void, so subscribers learn only of success
 * or failure.
 */
package li.vin.my.app.net;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Function;

class SecurityLogRequest extends SessionManager$RequestBuilderNoCache<Void> {

    final SessionManager manager;
    final WeakReference ctxRef;
    final String log;

    SecurityLogRequest(SessionManager manager, String tag, Object[] args, WeakReference ctxRef,
                       String log) {
        super(tag, args);
        this.manager = manager;
        this.ctxRef = ctxRef;
        this.log = log;
    }

    @Override
    public @NonNull Observable<Void> buildRequest() {
        final Context ctx = (Context) ctxRef.get();
        // Fails before any session or app observable is requested when the Context has been
        // collected.
        if (ctx == null) return Observable.error(new RuntimeException("context lost!"));

        // Response.class types the shared source and the retry step because the endpoint yields a
        // raw Response rather than a model object.
        return sharedSource(Response.class,
                manager.currentSessionObs(),
                manager.getSdkVinliApp(ctx).from(this).buildRequest())
                .flatMap(RxUtil.compositeComposition(Response.class)
                        .add(retry(Response.class))
                        .composeNested())
                .map(new SecurityLogResponseMapper(this));
    }

    @Override
    protected @NonNull Function sourceFunc() {
        return new SecurityLogRequestSource(this);
    }
}
