/*
 * Source function that asks the compatibility service for the models of the parent's year and
 * make, sending no session or cookie.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$71$1 implements Func0<Observable<CompatModel.CompatModelsWrapper>> {
    final SessionManager$71 parent;

    SessionManager$71$1(SessionManager$71 parent) {
        this.parent = parent;
    }

    public Observable<CompatModel.CompatModelsWrapper> call() {
        return this.parent.sessionManager.compatService.getModels(this.parent.year, this.parent.make);
    }
}
