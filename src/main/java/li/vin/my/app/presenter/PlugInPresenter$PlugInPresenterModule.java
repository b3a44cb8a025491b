/*
 * Dagger module for the plug-in screen: its provide method, scoped per screen, builds a new
 * PlugInPresenter from the session manager, action bar presenter, drawer presenter and the
 * PlugInScreen whose deviceId the presenter later forwards.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.PlugInScreen;

/** Presenter-specific dagger module **/
@Module
public class PlugInPresenter$PlugInPresenterModule {
  @Provides @PerScreen
  PlugInPresenter providePlugInPresenter(SessionManager sessionManager, ActionBarPresenter
      actionBarPresenter, DrawerPresenter drawerPresenter, PlugInScreen screen) {
    return new PlugInPresenter(sessionManager, actionBarPresenter, drawerPresenter, screen);
  }
}
