/*
 * Recovers from any failure of the primary store lookup by calling service.getMeinekeStore with
 * only the request's lat and lng and the session cookie, leaving out the store name.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class MeinekeStoreRequestFallback implements Func1<Throwable, Observable<? extends MeinekeStore.MeinekeStoreWrapper>> {

    final MeinekeStoreRequestSource source;
    final Session session;

    MeinekeStoreRequestFallback(MeinekeStoreRequestSource source, Session session) {
        this.source = source;
        this.session = session;
    }

    @Override
    public Observable<? extends MeinekeStore.MeinekeStoreWrapper> call(Throwable throwable) {
        // The throwable is not inspected, so every error type leads to this second call.
        return source.request.manager.service.getMeinekeStore(source.request.lat, source.request.lng, session.getCookie());
    }
}
