/*
 * Error-notification handler that flat-maps each incoming Throwable through the
 * NullPointerException check. If it is given to retryWhen, an emitted item resubscribes the stream
 * and an error ends it.
 */
package li.vin.my.app.presenter;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$23$2 implements Func1<Observable<? extends Throwable>, Observable<?>> {
                final DashboardPresenter$23 parent;

                DashboardPresenter$23$2(DashboardPresenter$23 parent) {
                    this.parent = parent;
                }

                @Override
                public Observable<?> call(Observable<? extends Throwable> observable) {
                    return observable.flatMap(new DashboardPresenter$23$2$1(this));
                }

}
