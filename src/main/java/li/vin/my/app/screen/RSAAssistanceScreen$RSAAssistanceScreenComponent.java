package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.RSAAssistanceView;

/**
 * Scoped to the assistance request screen; injects RSAAssistanceView.
 */
@PerScreen
public interface RSAAssistanceScreen$RSAAssistanceScreenComponent {
  /**
   * Fills RSAAssistanceView's injected members from this component and its parent.
   */
  void inject(RSAAssistanceView view);
}
