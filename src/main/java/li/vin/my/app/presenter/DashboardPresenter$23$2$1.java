/*
 * Decides, for each error, how to continue. A NullPointerException, thrown directly or given as
 * the direct cause, becomes a single null item; any other error is emitted again.
 */
package li.vin.my.app.presenter;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$23$2$1 implements Func1<Throwable, Observable<?>>  {
                final DashboardPresenter$23$2 parent;

                DashboardPresenter$23$2$1(DashboardPresenter$23$2 parent) {
                    this.parent = parent;
                }

                public Observable<?> call(Throwable throwable) {
                    // Only one level of cause is checked, so a NullPointerException nested any
                    // deeper is handled like any other error.
                    if (throwable instanceof NullPointerException ||
                            throwable.getCause() instanceof NullPointerException) {
                        return Observable.just(null);
                    } else {
                        return Observable.error(throwable);
                    }
                }

}
