/*
 * Request builder for the full premium service list, cached as PremiumServicesWrapper.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func0;

class PremiumServicesRequest extends SessionManager$RequestBuilder<List<PremiumService>> {
    final SessionManager sessionManager;

    PremiumServicesRequest(SessionManager sessionManager, String cacheKey, Object... loader) {
        super(cacheKey, loader);
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    protected Class<PremiumService.PremiumServicesWrapper> cacheType() {
        return PremiumService.PremiumServicesWrapper.class;
    }

    @NonNull
    @Override
    public Observable<List<PremiumService>> buildRequest() {
        final Class<PremiumService.PremiumServicesWrapper> type = cacheType();
        // The shared source for this cache type runs through retry inside a flatMap, then through
        // cacheMergeReturnOnErr, and Wrappers.unwrapPage turns the page into a list.
        // DeviceServicesMergeFunc builds the same chain with a session.
        return sharedSource(type)
                .flatMap(RxUtil.compositeComposition(type)
                        .add(retry(type))
                        .composeNested())
                .compose(cacheMergeReturnOnErr(type))
                .map(Wrappers.unwrapPage(PremiumService.class));
    }

    @NonNull
    @Override
    protected Func0<Observable<PremiumService.PremiumServicesWrapper>> sourceFunc() {
        // The source is a Func0 and takes no session, so this list is fetched without a cookie.
        return new PremiumServicesSupplier(this);
    }
}
