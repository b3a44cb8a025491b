package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.CreateAccountConfView;

/**
 * Scoped to the account confirmation screen; injects CreateAccountConfView.
 */
@PerScreen
public interface CreateAccountConfScreen$CreateAccountConfScreenComponent {
  void inject(CreateAccountConfView view);
}
