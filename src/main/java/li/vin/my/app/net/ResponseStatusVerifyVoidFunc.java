/*
 * Passes on a null Void for any status from 200 to 299 and otherwise throws a RuntimeException
 * that names the status, so a 401 ends the stream as an error.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class ResponseStatusVerifyVoidFunc implements Func1<Response, Void> {
    final SessionManager sessionManager;

    ResponseStatusVerifyVoidFunc(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Void call(Response response) {
        if ((response.getStatus() / 100) != 2) {
            throw new RuntimeException("failed with " + response.getStatus());
        }
        return null;
    }
}
