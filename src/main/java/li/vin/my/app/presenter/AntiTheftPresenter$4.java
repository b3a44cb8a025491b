/*
 * As a repeatWhen handler, it delays each completion signal by ten seconds, so the source is
 * subscribed again ten seconds after each run finishes.
 */
package li.vin.my.app.presenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$4 implements Func1<Observable<? extends Void>, Observable<?>> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$4(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<?> call(Observable<? extends Void> observable) {
        return observable.delay(10L, TimeUnit.SECONDS);
    }
}
