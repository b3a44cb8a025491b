/*
 * Drops the server Response and emits null as Void, so the log request reports only completion or
 * error.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class SecurityLogResponseMapper implements Func1<Response, Void> {
    final SecurityLogRequest request;

    SecurityLogResponseMapper(SecurityLogRequest request) {
        this.request = request;
    }

    @Override
    public Void call(Response response) {
        return null;
    }
}
