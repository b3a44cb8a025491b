/*
 * Used as the repeatWhen handler: each completion signal is delayed by one second before
 * resubscribing, so a finished location request is issued again after a one-second pause.
 */
package li.vin.my.app.presenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$2$1$1 implements Func1<Observable<? extends Void>, Observable<?>> {
    final AntiTheftPresenter$2$1 outer;

    /*package*/ AntiTheftPresenter$2$1$1(AntiTheftPresenter$2$1 outer) {
        this.outer = outer;
    }

    @Override
    public Observable<?> call(Observable<? extends Void> observable) {
        return observable.delay(1L, TimeUnit.SECONDS);
    }
}
