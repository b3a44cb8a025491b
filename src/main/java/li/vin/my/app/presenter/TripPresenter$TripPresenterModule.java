/*
 * Dagger module that supplies one TripPresenter per screen scope. It builds the presenter directly
 * from the injected action bar presenter, drawer presenter, trip screen and session manager.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.TripScreen;

@Module
public class TripPresenter$TripPresenterModule {
   @PerScreen
   @Provides
   TripPresenter provideTripPresenter(ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter, TripScreen screen, SessionManager sessionManager) {
      return new TripPresenter(actionBarPresenter, drawerPresenter, screen, sessionManager);
   }
}
