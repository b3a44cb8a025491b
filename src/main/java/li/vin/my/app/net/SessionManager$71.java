package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

/**
 * Compat models for a year and make; the cache key args should cover both.
 */
class SessionManager$71 extends SessionManager$RequestBuilder<List<CompatModel>> {
    final /* synthetic */ String val$make;
    final /* synthetic */ String val$year;
    final /* synthetic */ SessionManager this$0;

    SessionManager$71(SessionManager this$0, String cacheKey, Object[] cacheKeyArgs, String str, String str2) {
        super(cacheKey, cacheKeyArgs);
        this.this$0 = this$0;
        this.val$year = str;
        this.val$make = str2;
    }

    @NonNull
    protected Class<CompatModel.CompatModelsWrapper> cacheType() {
        return CompatModel.CompatModelsWrapper.class;
    }

    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$71$1(this);
    }

    @NonNull
    public Observable<List<CompatModel>> buildRequest() {
        Class valueType = cacheType();
        // Unwrapped after the cache step, so the cache stores the wrapper type.
        return sharedSource(valueType).flatMap(RxUtil.compositeComposition(valueType).add(retry(valueType)).composeNested()).compose(cacheMergeReturnOnErr(valueType)).map(Wrappers.unwrapPage(CompatModel.class));
    }
}
