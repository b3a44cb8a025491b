/*
 * Tells whether an HTTP response succeeded by testing for a 2xx status.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class SessionManager$56 implements Func1<Response, Boolean> {
    final SessionManager sessionManager;

    SessionManager$56(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public Boolean call(Response response) {
        // Integer division keeps the hundreds digit: 204 gives 2 (true), 304 gives 3 (false).
        return Boolean.valueOf(response.getStatus() / 100 == 2);
    }
}
