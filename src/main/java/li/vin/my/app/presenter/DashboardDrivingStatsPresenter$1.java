/*
 * Delayed task that turns the driving-stats card's not-enough-data spinner from INVISIBLE to
 * VISIBLE.
 */
package li.vin.my.app.presenter;

import android.view.View;

class DashboardDrivingStatsPresenter$1 implements Runnable {

    final DashboardDrivingStatsPresenter presenter;

    DashboardDrivingStatsPresenter$1(DashboardDrivingStatsPresenter dashboardDrivingStatsPresenter) {
        this.presenter = dashboardDrivingStatsPresenter;
    }

    public void run() {
        // The check leaves a spinner that a later bind set to GONE hidden, so a stale task cannot
        // bring it back.
        if(presenter.binder().getNotEnoughDataProgress().getVisibility() == View.INVISIBLE)
            presenter.binder().getNotEnoughDataProgress().setVisibility(View.VISIBLE);
    }
}
