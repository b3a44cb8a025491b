/*
 * Builds a request for a store record by name and coordinates. After the Context check,
 * buildRequest passes the current session and the SDK app observable to sharedSource. Each inner
 * result is flattened with retry, and the stream is run through cacheMergeReturnOnErr. Retry and
 * caching both work on MeinekeStoreWrapper, and the value is unwrapped to MeinekeStore only at the
 * end. sourceFunc supplies the MeinekeStoreRequestSource that reads name, lat and lng from this
 * object.
 */
package li.vin.my.app.net;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class MeinekeStoreRequest extends SessionManager$RequestBuilder<MeinekeStore> {

    SessionManager$RequestBuilder<MeinekeStore> _this = this;

    final SessionManager manager;
    final WeakReference ctxRef;
    final String name;
    final double lat, lng;

    MeinekeStoreRequest(SessionManager manager, String tag, Object[] args, WeakReference ctxRef,
                        String name, double lat, double lng) {
        super(tag, args);
        this.manager = manager;
        this.ctxRef = ctxRef;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * The cache type is the wrapper rather than the declared MeinekeStore, so cached entries keep
     * the wrapped form that unwrap later converts.
     */
    @Override
    protected @NonNull Class<MeinekeStore.MeinekeStoreWrapper> cacheType() {
        return MeinekeStore.MeinekeStoreWrapper.class;
    }

    @Override
    public @NonNull Observable<MeinekeStore> buildRequest() {
        final Class<MeinekeStore.MeinekeStoreWrapper> cls = this.cacheType();
        final Context ctx = (Context) ctxRef.get();
        // A collected Context fails the request at once, before either source observable is built.
        if (ctx == null) return Observable.error(new RuntimeException("context lost!"));

        // The session and app observables are passed in the same order as
        // MeinekeStoreRequestSource's Session and VinliApp parameters.
        return sharedSource(cls,
                manager.currentSessionObs(),
                manager.getSdkVinliApp(ctx).from(this).buildRequest()
        ).flatMap(RxUtil.compositeComposition(cls)
            .add(retry(cls))
            .composeNested()
        ).compose(this.<MeinekeStore.MeinekeStoreWrapper>cacheMergeReturnOnErr(cls))
        .map(Wrappers.unwrap(MeinekeStore.class));
    }

    @Override
    protected @NonNull Function sourceFunc() {
        return new MeinekeStoreRequestSource(this);
    }
}
