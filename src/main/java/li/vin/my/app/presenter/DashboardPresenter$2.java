/*
 * Pull-to-refresh listener that throttles manual refreshes and does nothing while no view is
 * attached.
 */
package li.vin.my.app.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

import li.vin.my.app.view.DashboardView;

class DashboardPresenter$2 implements SwipeRefreshLayout.OnRefreshListener {
        final DashboardPresenter presenter;

        DashboardPresenter$2(DashboardPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onRefresh() {
            if (presenter.hasView()) {
                final long now = System.currentTimeMillis();
                // A pull within 2500 ms of the last accepted one only hides the spinner. For
                // example, after an accepted pull at 1000 ms, a pull at 3000 ms is ignored, while
                // one at 3600 ms refreshes.
                if (now - presenter.lastManualRefresh < 2500L) {
                    ((DashboardView) presenter.getView()).getRefresh().setRefreshing(false);
                } else {
                    presenter.lastManualRefresh = now;
                    // The remembered device id is cleared before refresh() runs, so this refresh
                    // starts without it.
                    presenter.lastDeviceId = null;
                    presenter.refresh();
                }
            }
        }

}
