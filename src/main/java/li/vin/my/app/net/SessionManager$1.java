/*
 * Turns every Retrofit Response into null, so a request chain built on it can be typed as emitting
 * Void.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class ResponseToVoid implements Func1<Response, Void> {
    final SessionManager sessionManager;

    ResponseToVoid(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Void call(Response response) {
        return null;
    }
}
