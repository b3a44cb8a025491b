/*
 * Asks getSecurityStatus for the stored device id, lat, lng and timestamp with a Bearer header
 * from the app's access token, and lets RetrofitErrors.valFromCode handle status 404.
 */
package li.vin.my.app.net;

import li.vin.net.VinliApp;

import rx.Observable;
import rx.functions.Func2;

class SecurityStatusRequestSource implements Func2<Session, VinliApp, Observable<SecurityStatus>> {

    final SecurityStatusRequest request;

    SecurityStatusRequestSource(SecurityStatusRequest request) {
        this.request = request;
    }

    @Override
    public Observable<SecurityStatus> call(Session session, VinliApp app) {
        // A new default SecurityStatus is built on every call, even when the request succeeds,
        // because it is an eager argument.
        return request.manager.myVinliServiceV2.getSecurityStatus(request.deviceId, request.lat, request.lng, request.timestamp,
                String.format("Bearer %s", app.getAccessToken()))
                .onErrorResumeNext(RetrofitErrors.valFromCode(new SecurityStatus(), 404));
    }
}
