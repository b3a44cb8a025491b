package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.my.app.view.DashboardView;

/**
 * Scoped to the dashboard tab; injects DashboardView.
 */
@PerSubScreen
public interface DashboardScreen$DashboardScreenComponent {
  void inject(DashboardView view);
}
