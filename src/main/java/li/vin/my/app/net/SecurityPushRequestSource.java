/*
 * Seeds a SecurityStatusPush from the request's title, body, device id, user id and timestamp,
 * then sends it with kickoffSecurityPush using a Bearer header built from the app's access token.
 */
package li.vin.my.app.net;

import li.vin.net.VinliApp;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func2;

class SecurityPushRequestSource implements Func2<Session, VinliApp, Observable<Response>> {

    final SecurityPushRequest request;

    SecurityPushRequestSource(SecurityPushRequest request) {
        this.request = request;
    }

    @Override
    public Observable<Response> call(Session session, VinliApp app) {
        // Recovery for the status codes 404 and 400 is handed to RetrofitErrors.nullFromCode; the
        // Session argument plays no part in the call.
        return request.manager.myVinliServiceV2.kickoffSecurityPush(SecurityStatusPush.seed(request.titleText, request.bodyText,
                request.deviceId, request.userId, request.timestamp),
                String.format("Bearer %s", app.getAccessToken()))
                .onErrorResumeNext(RetrofitErrors.<Response>nullFromCode(404, 400));
    }
}
