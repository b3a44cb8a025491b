/*
 * Source function that asks the compatibility service for the makes of the parent's year, with no
 * session or cookie.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$70$1 implements Func0<Observable<CompatMake.CompatMakesWrapper>> {
    final SessionManager$70 parent;

    SessionManager$70$1(SessionManager$70 parent) {
        this.parent = parent;
    }

    public Observable<CompatMake.CompatMakesWrapper> call() {
        return this.parent.sessionManager.compatService.getMakes(this.parent.year);
    }
}
