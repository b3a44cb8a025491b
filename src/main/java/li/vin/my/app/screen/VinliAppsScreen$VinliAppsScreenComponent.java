package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.VinliAppsView;

/**
 * Scoped to the apps screen; injects VinliAppsView.
 */
@PerScreen
public interface VinliAppsScreen$VinliAppsScreenComponent {
  void inject(VinliAppsView view);
}
