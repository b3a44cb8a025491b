/*
 * Dagger module that builds a ServiceSettingsPresenter from the action bar presenter, session
 * manager and drawer presenter that the graph supplies.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

@Module
public class ServiceSettingsPresenter$ServiceSettingsPresenterModule {

    /**
     * The PerScreen scope makes the graph reuse one presenter within that scope rather than call
     * this method on each injection.
     */
    @PerScreen
    @Provides
    ServiceSettingsPresenter provideServiceSettingsPresenter(ActionBarPresenter actionBarPresenter,
            SessionManager sessionManager, DrawerPresenter drawerPresenter) {
        return new ServiceSettingsPresenter(actionBarPresenter, sessionManager, drawerPresenter);
    }
}
