/*
 * Request builder that sends a support ticket and reports only completion. buildRequest runs the
 * source function against the current session, retries it on failure and maps each Response to
 * Void; nothing is cached.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Function;

class SessionManager$65 extends SessionManager$RequestBuilderNoCache<Void> {
    /**
     * Device, subject and message are read by the source function when the ticket is seeded, not
     * when this builder is made.
     */
    final Device device;
    final String message;
    final String subject;
    final SessionManager sessionManager;

    /**
     * Captured values are assigned after super runs; the base constructor only sets the tag, retry
     * and cache, and never calls back.
     */
    SessionManager$65(SessionManager sessionManager, String cacheKey, Object[] cacheKeyArgs, Device device, String subject, String message) {
        super(cacheKey, cacheKeyArgs);
        this.sessionManager = sessionManager;
        this.device = device;
        this.subject = subject;
        this.message = message;
    }

    @NonNull
    public Observable<Void> buildRequest() {
        // Retry works on the raw Response, and the value is dropped to Void only after it.
        Class valueType = Response.class;
        return sharedSource(valueType, this.sessionManager.currentSessionObs()).flatMap(RxUtil.compositeComposition(valueType).add(retry(valueType)).composeNested()).map(RxUtil.mapToVoid());
    }

    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$65$1(this);
    }
}
