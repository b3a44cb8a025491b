/*
 * Request builder for the vehicle models of one year and make. Both values are kept for the source
 * function, and buildRequest retries that source on failure. It merges with or falls back to the
 * cached CompatModelsWrapper, and then unwraps the page into a List of CompatModel.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$71 extends SessionManager$RequestBuilder<List<CompatModel>> {
    /**
     * Year and make reach getModels in that order, year first.
     */
    final String make;
    final String year;
    final SessionManager sessionManager;

    SessionManager$71(SessionManager sessionManager, String cacheKey, Object[] cacheKeyArgs, String year, String make) {
        super(cacheKey, cacheKeyArgs);
        this.sessionManager = sessionManager;
        this.year = year;
        this.make = make;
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
        return sharedSource(valueType).flatMap(RxUtil.compositeComposition(valueType).add(retry(valueType)).composeNested()).compose(cacheMergeReturnOnErr(valueType)).map(Wrappers.unwrapPage(CompatModel.class));
    }
}
