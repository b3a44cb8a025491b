package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.ECallView;

/**
 * Scoped to the emergency contacts screen; injects ECallView.
 */
@PerScreen
public interface ECallScreen$ECallScreenComponent {
  /**
   * Fills ECallView's injected members from this component and its parent.
   */
  void inject(ECallView view);
}
