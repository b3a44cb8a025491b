/*
 * Seeds a SecurityStatusLog from the request's log text and sends it with sendSecurityLog,
 * authorising with a Bearer header built from the app's access token.
 */
package li.vin.my.app.net;

import li.vin.net.VinliApp;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func2;

class SecurityLogRequestSource implements Func2<Session, VinliApp, Observable<Response>> {

    final SecurityLogRequest request;

    SecurityLogRequestSource(SecurityLogRequest request) {
        this.request = request;
    }

    @Override
    public Observable<Response> call(Session session, VinliApp app) {
        // Errors go to RetrofitErrors.nullFromCode with the codes 404 and 400, which decides how
        // each of them is recovered.
        return request.manager.myVinliServiceV2.sendSecurityLog(SecurityStatusLog.seed(request.log),
                String.format("Bearer %s", app.getAccessToken()))
                .onErrorResumeNext(RetrofitErrors.<Response>nullFromCode(404, 400));
    }
}
