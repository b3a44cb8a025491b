/*
 * Turns a response into a bare completion signal: a 2xx status yields null and any other status
 * throws. For example, 500 divides to 5 and fails with that code.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class ResponseStatusCheckVoidFunc implements Func1<Response, Void> {
    final SessionManager sessionManager;

    ResponseStatusCheckVoidFunc(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Void call(Response response) {
        if ((response.getStatus() / 100) != 2) { throw new RuntimeException("failed with " + response.getStatus()); }
        return null;
    }
}
