package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.SupportView;

/**
 * Scoped to the support screen; injects SupportView.
 */
@PerScreen
public interface SupportScreen$SupportScreenComponent {
  /**
   * Fills SupportView's injected members from this component and its parent.
   */
  void inject(SupportView view);
}
