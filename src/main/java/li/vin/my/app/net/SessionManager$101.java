/*
 * Loads the carrier identifications for a device and replacement case and returns them as a list.
 * The session reaches sourceFunc through sharedSource. The call is retried and merged with the
 * cache keyed by the page-wrapper type, and unwrapPage then turns the page wrapper into a List.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

import static li.vin.my.app.net.RetrofitErrors.valFromCode;
import static li.vin.my.app.net.Wrappers.unwrapPage;

class CarrierIdentificationRequest extends SessionManager$RequestBuilder<List<CarrierIdentification>> {
    final SessionManager sessionManager;
    final String deviceId;
    final String replacementCaseId;
    CarrierIdentificationRequest(SessionManager sessionManager, String from, Object[] args, String deviceId, String replacementCaseId) {
        super(from, args);
        this.sessionManager = sessionManager;
        this.deviceId = deviceId;
        this.replacementCaseId = replacementCaseId;
    }

    @Override
    @NonNull
    protected Class cacheType() {
        // The page wrapper, not the list, is the cached type, so cache merging happens before
        // unwrapping.
        return CarrierIdentification$CarrierIdentificationPageWrapper.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Observable<List<CarrierIdentification>> buildRequest() {
        Class cacheType = cacheType();
        return sharedSource(cacheType, sessionManager.currentSessionObs())
                .flatMap(RxUtil.compositeComposition(cacheType)
                        .add(retry(cacheType))
                        .composeNested())
                .compose(cacheMergeReturnOnErr(cacheType))
                .map(unwrapPage(CarrierIdentification.class));
    }

    @NonNull
    @Override
    protected Function sourceFunc() {
        return new Func1<Session, Observable<CarrierIdentification$CarrierIdentificationPageWrapper>>() {
            @Override
            public Observable<CarrierIdentification$CarrierIdentificationPageWrapper> call(final Session session) {
                // Errors go to valFromCode with an empty page wrapper and the codes 404 and 400;
                // there is no null-contents check on this call.
                return sessionManager.service.getCarrierIdentifications(deviceId, replacementCaseId, session.getCookie())
                        .onErrorResumeNext(valFromCode(CarrierIdentification.emptyWrapper(), 404, 400));
            }
        };
    }
}
