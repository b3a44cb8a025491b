/*
 * Dagger module that builds the anti-theft presenter from its four dependencies.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;

@Module
public class AntiTheftPresenter$AntiTheftPresenterModule {
    @PerScreen
    @Provides
    AntiTheftPresenter provideAntiTheftPresenter(ActionBarPresenter actionbarPresenter, Device device, SessionManager sessionManager, DrawerPresenter drawerPresenter) {
        return new AntiTheftPresenter(actionbarPresenter, device, sessionManager, drawerPresenter);
    }
}
