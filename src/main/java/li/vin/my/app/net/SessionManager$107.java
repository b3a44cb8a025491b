/*
 * Files a device replacement for a support case and reports whether the server accepted it. The
 * case id is seeded into the request body, with the device id and session cookie sent alongside.
 * buildRequest retries the call and turns the Response into a Boolean, with nothing cached.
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

class ReplacementRequest extends SessionManager$RequestBuilderNoCache<Boolean> {
    final SessionManager sessionManager;
    final String caseId;
    final String deviceId;
    /**
     * caseId comes before deviceId; both are strings, so callers must keep this order.
     */
    ReplacementRequest(SessionManager sessionManager, String from, Object[] args, String caseId, String deviceId) {
        super(from, args);
        this.sessionManager = sessionManager;
        this.caseId = caseId;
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
                        // Status 201 gives 201/100 = 2, so TRUE; 409 gives 4, so FALSE; a null
                        // response is FALSE.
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
                // Failures coded 404 or 400 go to nullFromCode.
                return sessionManager.service.requestReplacement(CaseId.seed(caseId), deviceId, session.getCookie())
                        .onErrorResumeNext(nullFromCode(404, 400));
            }
        };
    }

}
