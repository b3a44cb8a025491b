package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.CreateAccountView;

/**
 * Scoped to the create-account screen; injects CreateAccountView.
 */
@PerScreen
public interface CreateAccountScreen$CreateAccountScreenComponent {
  void inject(CreateAccountView view);
}
