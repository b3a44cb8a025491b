/*
 * Source function that asks the compatibility service for the list of years, passing no session or
 * cookie.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$69$1 implements Func0<Observable<CompatYear.CompatYearsWrapper>> {
    final SessionManager$69 parent;

    SessionManager$69$1(SessionManager$69 parent) {
        this.parent = parent;
    }

    public Observable<CompatYear.CompatYearsWrapper> call() {
        return this.parent.sessionManager.compatService.getYears();
    }
}
