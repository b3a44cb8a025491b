/*
 * Supplies the forgot-password screen's presenter: its one method, marked with the per-screen
 * scope annotation, builds a new ForgotPasswordPresenter from the action bar presenter, session
 * manager and drawer presenter it is handed.
 */
package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

/** Presenter-specific dagger module **/
public class ForgotPasswordPresenter$ForgotPasswordPresenterModule {
  @PerScreen
  ForgotPasswordPresenter provideForgotPasswordPresenter(ActionBarPresenter actionBarPresenter,
      SessionManager sessionManager, DrawerPresenter drawerPresenter) {
    return new ForgotPasswordPresenter(actionBarPresenter, sessionManager, drawerPresenter);
  }
}
