/*
 * Dagger factory that produces an AntiTheftPresenter on demand. It holds the module and four
 * providers. Each get() takes a value from every provider and passes them to the module's provide
 * method. The null checks on the constructor inputs are asserts, so they run only when assertions
 * are enabled.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;

public final class AntiTheftPresenter$AntiTheftPresenterModule_ProvideAntiTheftPresenterFactory implements Factory<AntiTheftPresenter> {
    private final Provider<ActionBarPresenter> actionBarPresenterProvider;
    private final Provider<Device> deviceProvider;
    private final AntiTheftPresenter$AntiTheftPresenterModule module;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<DrawerPresenter> drawerPresenterProvider;

    public AntiTheftPresenter$AntiTheftPresenterModule_ProvideAntiTheftPresenterFactory(AntiTheftPresenter$AntiTheftPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<Device> deviceProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
        // When assertions are disabled, a null argument is stored as is and fails later, inside
        // get().
        assert (module != null);
        this.module = module;
        assert (actionBarPresenterProvider != null);
        this.actionBarPresenterProvider = actionBarPresenterProvider;
        assert (deviceProvider != null);
        this.deviceProvider = deviceProvider;
        assert (sessionManagerProvider != null);
        this.sessionManagerProvider = sessionManagerProvider;
        assert (drawerPresenterProvider != null);
        this.drawerPresenterProvider = drawerPresenterProvider;
    }

    /**
     * Static entry point that only forwards its arguments to the constructor.
     */
    public static Factory<AntiTheftPresenter> create(AntiTheftPresenter$AntiTheftPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<Device> deviceProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
        return new AntiTheftPresenter$AntiTheftPresenterModule_ProvideAntiTheftPresenterFactory(module, actionBarPresenterProvider, deviceProvider, sessionManagerProvider, drawerPresenterProvider);
    }

    @Override
    public AntiTheftPresenter get() {
        // Providers are called in the order action bar, device, session manager, drawer; whether
        // each one returns a new or a shared instance depends on how that provider is bound.
        AntiTheftPresenter presenter = this.module.provideAntiTheftPresenter(this.actionBarPresenterProvider.get(), this.deviceProvider.get(), this.sessionManagerProvider.get(), this.drawerPresenterProvider.get());
        // The provide method is not marked @Nullable, so a null result is turned into a
        // NullPointerException here instead of reaching the injection site.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }
}
