/*
 * Drops the push Response and emits null as Void, so callers see only completion or failure.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class SecurityPushResponseMapper implements Func1<Response, Void> {

    final SecurityPushRequest request;

    SecurityPushResponseMapper(SecurityPushRequest request) {
        this.request = request;
    }

    @Override
    public Void call(Response response) {
        return null;
    }
}
