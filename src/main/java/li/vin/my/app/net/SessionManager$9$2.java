/*
 * Produces the device-list call for the outer builder: given the current session, it fetches the
 * devices with the session cookie and turns a null body into an error.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$9$2 implements Func1<Session, Observable<DevicesWrapper>> {
    final SessionManager$9 parent;

    SessionManager$9$2(SessionManager$9 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<DevicesWrapper> call(Session session) {
        return this.parent.manager.service.getDevices(session.getCookie()).map(RxUtil.errorIfNull());
    }
}
