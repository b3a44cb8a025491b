/*
 * Dagger factory that builds a DashboardPresenter by asking the module's provider method. It pulls
 * a SessionManager and a Gson from their providers on each get call. It turns a null result into
 * an error instead of handing it out.
 */
package li.vin.my.app.presenter;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.my.app.net.SessionManager;

public final class DashboardPresenter$DashboardPresenterModule_ProvideDashboardPresenterFactory implements Factory<DashboardPresenter> {
    private final DashboardPresenter$DashboardPresenterModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public DashboardPresenter$DashboardPresenterModule_ProvideDashboardPresenterFactory(DashboardPresenter$DashboardPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
        // These assert lines check the arguments only when the JVM runs with assertions enabled;
        // otherwise a null argument is stored anyway.
        assert module != null;
        this.module = module;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Each call reads both providers again and calls the module again. This factory keeps no
     * instance between calls.
     */
    public DashboardPresenter get() {
        DashboardPresenter provided = this.module.provideDashboardPresenter((SessionManager) this.sessionManagerProvider.get(), (Gson) this.gsonProvider.get());
        // A null from the module fails here with a NullPointerException, so callers never receive
        // null.
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This is the same as calling the constructor and gives the result as the Factory interface.
     */
    public static Factory<DashboardPresenter> create(DashboardPresenter$DashboardPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
        return new DashboardPresenter$DashboardPresenterModule_ProvideDashboardPresenterFactory(module, sessionManagerProvider, gsonProvider);
    }
}
