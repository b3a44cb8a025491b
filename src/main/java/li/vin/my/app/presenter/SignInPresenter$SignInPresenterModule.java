/*
 * Dagger module that builds the sign-in presenter from an action bar presenter, a session manager
 * and a drawer presenter, scoped @PerScreen so one screen shares a single instance.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

@Module
public class SignInPresenter$SignInPresenterModule {
    @Provides
    @PerScreen
    SignInPresenter provideSignInPresenter(ActionBarPresenter actionBarPresenter,
                                           SessionManager sessionManager,
                                           DrawerPresenter drawerPresenter) {
        return new SignInPresenter(actionBarPresenter, sessionManager, drawerPresenter);
    }
}
