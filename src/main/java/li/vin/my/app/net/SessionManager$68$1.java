/*
 * Source function that fetches the app config from the service with no session and fails if the
 * result is null.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$68$1 implements Func0<Observable<Config>> {
    final SessionManager$68 parent;

    SessionManager$68$1(SessionManager$68 parent) {
        this.parent = parent;
    }

    public Observable<Config> call() {
        return this.parent.sessionManager.service.getConfig().map(RxUtil.errorIfNull());
    }
}
