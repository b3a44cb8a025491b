package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.ProfileView;

/**
 * Scoped to the profile screen; injects ProfileView.
 */
@PerScreen
public interface ProfileScreen$ProfileScreenComponent {
  /**
   * Fills ProfileView's injected members from this component and its parent.
   */
  void inject(ProfileView view);
}
