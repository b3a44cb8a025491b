/*
 * Chains the second step of a cancel request: once the cancel call emits a Response, the response
 * is dropped and a fresh device-details request is built for the same device.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$83$1 implements Func1<Response, Observable<Device>> {
    final SessionManager$83 parent;
    final SessionManager$RequestBuilder me;

    SessionManager$83$1(SessionManager$83 parent, SessionManager$RequestBuilder me) {
        this.parent = parent;
        this.me = me;
    }

    // Reload the device details once the cancellation has gone through.
    @Override
    public Observable<Device> call(Response ignored) {
        // The device is read from the outer builder, and from(this.me) hands that same builder to
        // the new request before buildRequest runs.
        return this.parent.manager.getDeviceDetails(this.parent.device).from(this.me).buildRequest();
    }
}
