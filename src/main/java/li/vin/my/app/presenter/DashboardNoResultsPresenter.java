/*
 * Fills the no-results card only while the dashboard presenter has a view. bind sets the label
 * text and adds an add-device click listener. The click looks the dashboard view up again before
 * it navigates through that view's Flow.
 */
package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.view.View;

import flow.Flow;

import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter.NoResults;
import li.vin.my.app.screen.AddDeviceScreen;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardNoResultsBinder;

import mortar.bundler.BundleService;

/**
 * Binds the card shown when no device is selected: a line telling so and a control that starts
 * adding a device.
 */
public class DashboardNoResultsPresenter
    extends DashboardSubPresenter<NoResults, DashboardView$DashboardNoResultsBinder> {
  private final DashboardPresenter dashboardPresenter;

  DashboardNoResultsPresenter(@NonNull DashboardPresenter dashboardPresenter) {
    this.dashboardPresenter = dashboardPresenter;
  }

  @Override protected BundleService extractBundleService(DashboardView$DashboardNoResultsBinder view) {
    return BundleService.getBundleService(view.itemView.getContext());
  }

  @Override public void bind(@NonNull NoResults bundle) {
    // With no dashboard view, the card keeps whatever label and listener it had before.
    if (dashboardPresenter.view() == null) return;
    getView().getLabel().setText(R.string.dashboard_no_results_label);
    getView().getAddDevice().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The view is read again at click time because the dashboard may have detached after bind,
        // and then the click does nothing.
        DashboardView view = dashboardPresenter.view();
        if (view != null) Flow.get(view).set(new AddDeviceScreen());
      }
    });
  }
}
