/*
 * Dagger module with one provider method that passes its three dependencies straight to the
 * presenter's package-private constructor.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

/**
 * Supplies the setup-complete presenter, one per screen scope.
 */
@Module
public class SetupCompletePresenter$SetupCompletePresenterModule {

    @Provides @PerScreen
    SetupCompletePresenter provideSetupCompletePresenter(SessionManager sessionManager,
                                                         ActionBarPresenter actionBarPresenter,
                                                         DrawerPresenter drawerPresenter) {
        // The arguments go in the constructor's order, session manager first; a null returned here
        // would make the generated factory throw.
        return new SetupCompletePresenter(sessionManager, actionBarPresenter, drawerPresenter);
    }
}
