/*
 * Supplies the presenter for the registration screen to Dagger in a per-screen scope, constructing
 * it from the session manager and the action-bar and drawer presenters; no screen object is
 * needed, since this presenter takes no screen-specific data.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

@Module
public class CreateAccountConfPresenter$CreateAccountConfPresenterModule {
    @PerScreen
    @Provides
    CreateAccountConfPresenter provideCreateAccountConfPresenter(SessionManager sessionManager,
                                                                 ActionBarPresenter actionBarPresenter,
                                                                 DrawerPresenter drawerPresenter) {
        return new CreateAccountConfPresenter(sessionManager, actionBarPresenter, drawerPresenter);
    }
}
