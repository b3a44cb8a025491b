/*
 * Identity function on a Boolean: used as a filter predicate, it keeps only true connection
 * values.
 */
package li.vin.my.app.presenter;

import rx.functions.Func1;

class DashboardPresenter$11 implements Func1<Boolean, Boolean> {
        final DashboardPresenter presenter;

        DashboardPresenter$11(DashboardPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Boolean call(Boolean connected) {
            return connected;
        }

}
