/*
 * Fallback runnable that hands a wifi history bundle, built with false, to adaptIfNotPresent on
 * the outer presenter.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.adapter.DashboardAdapter$WifiHistoryBundle;

class DashboardPresenter$12$2 implements Runnable {
            final DashboardPresenter$12 parent;

            DashboardPresenter$12$2(DashboardPresenter$12 parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                parent.presenter.adaptIfNotPresent(new DashboardAdapter$WifiHistoryBundle(false));
            }

}
