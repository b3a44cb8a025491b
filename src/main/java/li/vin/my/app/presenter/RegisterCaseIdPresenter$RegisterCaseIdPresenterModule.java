/*
 * Supplies a per-screen RegisterCaseIdPresenter to the dependency graph, building a new one each
 * time from the injected session manager and the action-bar and drawer presenters.
 */
package li.vin.my.app.presenter;

import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

@dagger.Module
public class RegisterCaseIdPresenter$RegisterCaseIdPresenterModule {
  @Provides
  @PerScreen
  RegisterCaseIdPresenter provideRegisterCaseIdPresenter(SessionManager sessionManager,
      ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter) {
    return new RegisterCaseIdPresenter(sessionManager, actionBarPresenter, drawerPresenter);
  }

}
