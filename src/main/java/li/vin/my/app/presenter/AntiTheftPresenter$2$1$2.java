/*
 * Error fallback that turns a failed location request into an empty Observable, so the failure
 * ends as a plain completion and the repeat logic can resubscribe.
 */
package li.vin.my.app.presenter;

import li.vin.net.Location;

import rx.Observable;
import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$2$1$2 implements Func1<Throwable, Observable<Location>> {
    final AntiTheftPresenter$2$1 outer;

    /*package*/ AntiTheftPresenter$2$1$2(AntiTheftPresenter$2$1 outer) {
        this.outer = outer;
    }

    @Override
    public Observable<Location> call(Throwable e) {
        return Observable.empty();
    }
}
