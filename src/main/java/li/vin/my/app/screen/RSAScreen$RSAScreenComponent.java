package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.RSAView;

/**
 * Scoped to the roadside assistance screen; injects RSAView.
 */
@PerScreen
public interface RSAScreen$RSAScreenComponent {
  /**
   * Fills RSAView's injected members from this component and its parent.
   */
  void inject(RSAView view);
}
