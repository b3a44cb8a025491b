package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.TripsView;

/**
 * Scoped to the trips screen; injects TripsView.
 */
@PerScreen
public interface TripsScreen$TripsScreenComponent {
  void inject(TripsView view);
}
