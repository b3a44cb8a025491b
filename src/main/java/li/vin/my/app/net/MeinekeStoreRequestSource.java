/*
 * Calls myVinliServiceV2.getMeinekeStore with the stored name, lat and lng, plus a Bearer header
 * built from the app's access token; on any error it switches to MeinekeStoreRequestFallback.
 */
package li.vin.my.app.net;

import li.vin.net.VinliApp;

import rx.Observable;
import rx.functions.Func2;

class MeinekeStoreRequestSource implements Func2<Session, VinliApp,
        Observable<MeinekeStore.MeinekeStoreWrapper>> {

    final MeinekeStoreRequest request;

    MeinekeStoreRequestSource(MeinekeStoreRequest request) {
        this.request = request;
    }

    @Override
    public Observable<MeinekeStore.MeinekeStoreWrapper> call(final Session session, VinliApp app) {
        // The map comes after onErrorResumeNext, so results from the primary and the fallback
        // calls both pass the errorIfNullContents check.
        return request.manager.myVinliServiceV2.getMeinekeStore(request.name, request.lat, request.lng,
                String.format("Bearer %s", app.getAccessToken()))
            .onErrorResumeNext(new MeinekeStoreRequestFallback(this, session))
            .map(Wrappers.errorIfNullContents());
    }
}
