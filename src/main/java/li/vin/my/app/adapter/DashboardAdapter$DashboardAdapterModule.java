package li.vin.my.app.adapter;

import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.my.app.presenter.DashboardPresenter;

public class DashboardAdapter$DashboardAdapterModule {
  /**
   * One adapter per tab scope, holding the tab's presenter, which makes each card's presenter.
   */
  @PerSubScreen
  DashboardAdapter provideDashboardAdapter(DashboardPresenter presenter) {
    // Each call builds a new adapter; any sharing within the tab comes from the scope annotation.
    return new DashboardAdapter(presenter);
  }
}
