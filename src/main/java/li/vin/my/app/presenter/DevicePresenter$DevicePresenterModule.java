/*
 * Dependency-injection module that builds a DevicePresenter, scoped per screen, from the action
 * bar presenter, the device being shown and the session manager.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;

@Module
public class DevicePresenter$DevicePresenterModule {
    @Provides @PerScreen
    DevicePresenter provideDevicePresenter(
            ActionBarPresenter abp,
            Device device,
            SessionManager sessionManager
    ) {
        return new DevicePresenter(abp, device, sessionManager);
    }
}
