/*
 * Builds the VinliAppsPresenter for a screen from the session manager, the action-bar and drawer
 * presenters and this app's id, marking it with the PerScreen scope.
 */
package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

public class VinliAppsPresenter$VinliAppsPresenterModule {
  @PerScreen
  VinliAppsPresenter provideVinliAppsPresenter(SessionManager sessionManager,
      ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter, String vinliAppId) {
    return new VinliAppsPresenter(sessionManager, actionBarPresenter, drawerPresenter, vinliAppId);
  }
}
