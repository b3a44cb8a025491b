package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Function;

/**
 * Support request that is never cached; the caller receives only completion as Void.
 */
class SessionManager$65 extends SessionManager$RequestBuilderNoCache<Void> {
    final /* synthetic */ Device val$device;
    final /* synthetic */ String val$message;
    final /* synthetic */ String val$subject;
    final /* synthetic */ SessionManager this$0;

    /**
     * Captured values are assigned after super runs; the base constructor only sets the tag, retry
     * and cache, and never calls back.
     */
    SessionManager$65(SessionManager this$0, String cacheKey, Object[] cacheKeyArgs, Device device, String str, String str2) {
        super(cacheKey, cacheKeyArgs);
        this.this$0 = this$0;
        this.val$device = device;
        this.val$subject = str;
        this.val$message = str2;
    }

    @NonNull
    public Observable<Void> buildRequest() {
        Class valueType = Response.class;
        // Retries the send, then maps the Response to Void; no cache fallback is applied.
        return sharedSource(valueType, this.this$0.currentSessionObs()).flatMap(RxUtil.compositeComposition(valueType).add(retry(valueType)).composeNested()).map(RxUtil.mapToVoid());
    }

    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$65$1(this);
    }
}
