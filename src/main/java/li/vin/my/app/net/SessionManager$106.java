/*
 * Asks the server to delete a device and reports whether it accepted the request. sourceFunc sends
 * an empty payload with the device id and session cookie. buildRequest retries the call and
 * reduces the Response to a Boolean, without caching.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static li.vin.my.app.net.RetrofitErrors.nullFromCode;

class DeviceDeletionRequest extends SessionManager$RequestBuilderNoCache<Boolean> {
    final SessionManager sessionManager;
    final String deviceId;
    DeviceDeletionRequest(SessionManager sessionManager, String from, Object[] args, String deviceId) {
        super(from, args);
        this.sessionManager = sessionManager;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public Observable<Boolean> buildRequest() {
        return sharedSource(Response.class, sessionManager.currentSessionObs())
                .flatMap(RxUtil.compositeComposition(Response.class)
                        .add(retry(Response.class))
                        .composeNested())
                .map(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        // A null response is FALSE before getStatus is touched; otherwise the
                        // status divided by 100 must equal 2, so 200 and 204 pass while 400 fails.
                        return response != null && response.getStatus() / 100 == 2 ? TRUE : FALSE;
                    }
                });
    }

    @NonNull
    @Override
    protected Function sourceFunc() {
        return new Func1<Session, Observable<Response>>() {
            @Override
            public Observable<Response> call(final Session session) {
                // The body is an EmptyPayload; failures coded 404 or 400 go to nullFromCode.
                return sessionManager.service.requestDeletion(new EmptyPayload(), deviceId, session.getCookie())
                        .onErrorResumeNext(nullFromCode(404, 400));
            }
        };
    }

}
