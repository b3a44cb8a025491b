/*
 * Subclasses disable caching for a request builder by making every cache step a no-op, whatever
 * the cache, read or write flags say. Chains built with cacheMergeReturnOnErr or cacheNext then
 * pass values straight through, and cacheType reports Object.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Action3;
import rx.functions.Func1;
import rx.functions.Func2;

public abstract class SessionManager$RequestBuilderNoCache<T> extends SessionManager$RequestBuilder<T> {

    protected SessionManager$RequestBuilderNoCache(@NonNull String tag, Object... tag2) {
        super(tag, tag2);
    }

    @NonNull
    @Override
    protected final Class<?> cacheType() {
        return Object.class;
    }

    /**
     * Final, so subclasses cannot turn cache writes back on; the Action1 and Class overloads of
     * cacheNext also route here.
     */
    @Override
    protected final <TT> Observable.Transformer<TT, TT> cacheNext(Func1<TT, TT> transform) {
        return RxUtil.noOpTransformer();
    }

    /**
     * All three returnCacheOnError overloads end here, so errors are never replaced with cached
     * values.
     */
    @Override
    protected final <TT> Observable.Transformer<TT, TT> returnCacheOnError(Class<TT> type, Func2<Throwable, String, TT> refIdFunc, Action3<Throwable, String, TT> refIdAction) {
        return RxUtil.noOpTransformer();
    }

    @Override
    protected final <TT> Observable.Transformer<TT, TT> mergeWithCache(Class<TT> type) {
        return RxUtil.noOpTransformer();
    }
}
