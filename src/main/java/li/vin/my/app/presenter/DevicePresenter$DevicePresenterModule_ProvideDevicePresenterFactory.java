/*
 * Produces a DevicePresenter on each get() by pulling the current action bar presenter, device and
 * session manager from their providers and passing them to the module's provide method.
 * Constructor arguments are checked only by assert statements. The JVM skips these unless
 * assertions are enabled, so a null provider otherwise fails later, at get().
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;

public final class DevicePresenter$DevicePresenterModule_ProvideDevicePresenterFactory
        implements Factory<DevicePresenter> {
    private final DevicePresenter$DevicePresenterModule module;
    private final Provider<ActionBarPresenter> actionBarPresenterProvider;
    private final Provider<Device> deviceProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public DevicePresenter$DevicePresenterModule_ProvideDevicePresenterFactory(
            DevicePresenter$DevicePresenterModule module,
            Provider<ActionBarPresenter> actionBarPresenterProvider,
            Provider<Device> deviceProvider,
            Provider<SessionManager> sessionManagerProvider) {
        assert module != null;
        this.module = module;
        assert actionBarPresenterProvider != null;
        this.actionBarPresenterProvider = actionBarPresenterProvider;
        assert deviceProvider != null;
        this.deviceProvider = deviceProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public DevicePresenter get() {
        DevicePresenter result =
                module.provideDevicePresenter(
                        actionBarPresenterProvider.get(),
                        deviceProvider.get(),
                        sessionManagerProvider.get());
        // A null from the module is turned into an immediate NullPointerException, so it never
        // reaches an injection site.
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Static entry point equivalent to the constructor, typed as the Factory interface.
     */
    public static Factory<DevicePresenter> create(
            DevicePresenter$DevicePresenterModule module,
            Provider<ActionBarPresenter> actionBarPresenterProvider,
            Provider<Device> deviceProvider,
            Provider<SessionManager> sessionManagerProvider) {
        return new DevicePresenter$DevicePresenterModule_ProvideDevicePresenterFactory(
                module, actionBarPresenterProvider, deviceProvider, sessionManagerProvider);
    }
}
