package li.vin.my.app.net;

import java.util.ArrayList;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * Error handler that turns an HTTP 409 into an empty Response with status 204, so the chain
 * continues as if it succeeded.
 */
class SessionManager$2 implements Func1<Throwable, Observable<? extends Response>> {
        SessionManager$2(SessionManager sessionManager) {
            super();
            this.sessionManager=sessionManager;
        }

        final SessionManager sessionManager;
        
        @Override
        public Observable<? extends Response> call(Throwable throwable) {
            // a conflict counts as an empty success
            if (RetrofitErrors.is409(throwable))
                return Observable.just(
                        new Response("", 204, "", new ArrayList<Header>(), null));
            // Any error other than 409 passes through unchanged.
            return Observable.error(throwable);
        }
    }
