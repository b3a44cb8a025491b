/*
 * Dagger module whose only provider builds a SupportPresenter from the action bar presenter,
 * session manager and drawer presenter.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

/**
 * One presenter per support screen scope.
 */
@Module
public class SupportPresenter$SupportPresenterModule {
    @Provides
    @PerScreen
    SupportPresenter provideSupportPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager, DrawerPresenter drawerPresenter) {
        // Each call makes a new presenter; the @PerScreen annotation is what limits how often the
        // component calls it.
        return new SupportPresenter(actionBarPresenter, sessionManager, drawerPresenter);
    }
}
