package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.SettingsView;

/**
 * Scoped to the settings screen; injects SettingsView.
 */
@PerScreen
public interface SettingsScreen$SettingsScreenComponent {
  /**
   * Fills SettingsView's injected members from this component and its parent.
   */
  void inject(SettingsView view);
}
