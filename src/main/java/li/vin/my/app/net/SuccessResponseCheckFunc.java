/*
 * Maps a response to TRUE when its status is 2xx and to FALSE otherwise, so 204 gives true and 302
 * gives false.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class SuccessResponseCheckFunc implements Func1<Response, Boolean> {
    final SessionManager sessionManager;

    SuccessResponseCheckFunc(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Boolean call(final Response response) {
        return response.getStatus() / 100 == 2 ? Boolean.TRUE : Boolean.FALSE;
    }
}
