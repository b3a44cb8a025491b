/*
 * Dagger module that supplies the RSAPresenter, built from the injected session manager, action
 * bar presenter and drawer presenter.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

@Module
public class RSAPresenter$RSAPresenterModule {

    /**
     * Because of the PerScreen scope, Dagger reuses one presenter within a component of that scope
     * instead of building one per injection.
     */
    @PerScreen
    @Provides
    RSAPresenter provideRSAPresenter(SessionManager sessionManager,
                                     ActionBarPresenter actionBarPresenter,
                                     DrawerPresenter drawerPresenter) {
        return new RSAPresenter(sessionManager, actionBarPresenter, drawerPresenter);
    }
}
