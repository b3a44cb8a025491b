/*
 * Turns a Retrofit 404 into an empty 204 response, so a missing resource reads as an empty
 * success. Any other error is passed on unchanged.
 */
package li.vin.my.app.net;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

class NotFoundAsEmptyResponseFunc implements Func1<Throwable, Observable<? extends Response>> {
    final SessionManager sessionManager;

    NotFoundAsEmptyResponseFunc(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Observable<? extends Response> call(Throwable throwable) {
        if (throwable instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) throwable;
            // Only errors that carry an HTTP response qualify; a network error has none and is
            // passed on.
            if (retrofitError.getResponse() != null
                    && retrofitError.getResponse().getStatus() == 404) {
                // The response has status 204, an empty url and reason, no headers and a null
                // body; 204 divided by 100 is 2, so the 2xx checks accept it.
                return Observable.just(new Response("",
                        204,
                        "",
                        new ArrayList<Header>(),
                        null));
            }
        }
        return Observable.error(throwable);
    }
}
