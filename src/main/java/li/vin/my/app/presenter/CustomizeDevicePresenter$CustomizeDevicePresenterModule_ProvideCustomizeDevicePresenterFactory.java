/*
 * Builds CustomizeDevicePresenter instances on demand for dependency injection. The factory holds
 * the module and one provider for each constructor argument. Each get() pulls a value from every
 * provider and passes them to the module's provide method. create() is a static shortcut to the
 * constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;

public final class CustomizeDevicePresenter$CustomizeDevicePresenterModule_ProvideCustomizeDevicePresenterFactory
        implements Factory<CustomizeDevicePresenter> {
    private final CustomizeDevicePresenter.CustomizeDevicePresenterModule module;
    private final Provider<ActionBarPresenter> actionBarPresenterProvider;
    private final Provider<DrawerPresenter> drawerPresenterProvider;
    private final Provider<Device> deviceProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public CustomizeDevicePresenter$CustomizeDevicePresenterModule_ProvideCustomizeDevicePresenterFactory(
            CustomizeDevicePresenter.CustomizeDevicePresenterModule module,
            Provider<ActionBarPresenter> actionBarPresenterProvider,
            Provider<DrawerPresenter> drawerPresenterProvider,
            Provider<Device> deviceProvider,
            Provider<SessionManager> sessionManagerProvider) {
        // These asserts only run when JVM assertions are enabled. Otherwise a null argument is
        // stored as-is and only fails later, inside get().
        assert module != null;
        this.module = module;
        assert actionBarPresenterProvider != null;
        this.actionBarPresenterProvider = actionBarPresenterProvider;
        assert drawerPresenterProvider != null;
        this.drawerPresenterProvider = drawerPresenterProvider;
        assert deviceProvider != null;
        this.deviceProvider = deviceProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public CustomizeDevicePresenter get() {
        // The argument order must match the module method's parameters: action bar, drawer,
        // device, then session manager. Providers are queried again on every get(), so whether
        // instances are shared depends on each provider's own scoping.
        CustomizeDevicePresenter result = module.provideCustomizeDevicePresenter(
                actionBarPresenterProvider.get(), drawerPresenterProvider.get(), deviceProvider.get(), sessionManagerProvider.get());
        // The module method is not marked nullable, so a null result stops here as
        // NullPointerException. It is never handed to the caller.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * This is equivalent to calling the constructor directly. It returns the Factory interface
     * rather than the concrete class.
     */
    public static Factory<CustomizeDevicePresenter> create(
            CustomizeDevicePresenter.CustomizeDevicePresenterModule module,
            Provider<ActionBarPresenter> actionBarPresenterProvider,
            Provider<DrawerPresenter> drawerPresenterProvider,
            Provider<Device> deviceProvider,
            Provider<SessionManager> sessionManagerProvider) {
        return new CustomizeDevicePresenter$CustomizeDevicePresenterModule_ProvideCustomizeDevicePresenterFactory(
                module, actionBarPresenterProvider, drawerPresenterProvider, deviceProvider, sessionManagerProvider);
    }
}
