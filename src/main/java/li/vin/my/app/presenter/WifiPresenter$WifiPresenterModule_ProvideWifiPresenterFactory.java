/*
 * Dagger factory for the presenter binding. It keeps the module and three providers, and each
 * get() pulls a session manager, data-plan manager and pager adapter from those providers and
 * passes them to provideWifiPresenter.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.my.app.adapter.WifiPagerAdapter;
import li.vin.my.app.net.DataPlanManager;
import li.vin.my.app.net.SessionManager;

public final class WifiPresenter$WifiPresenterModule_ProvideWifiPresenterFactory implements Factory<WifiPresenter> {
    private final WifiPresenter$WifiPresenterModule module;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<DataPlanManager> dataPlanManagerProvider;
    private final Provider<WifiPagerAdapter> pagerAdapterProvider;

    public WifiPresenter$WifiPresenterModule_ProvideWifiPresenterFactory(WifiPresenter$WifiPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<DataPlanManager> dataPlanManagerProvider, Provider<WifiPagerAdapter> pagerAdapterProvider) {
        // These null checks are Java asserts, so they run only when assertions are enabled.
        // Otherwise a null argument is stored and surfaces later in get().
        assert module != null;

        this.module = module;
        assert sessionManagerProvider != null;

        this.sessionManagerProvider = sessionManagerProvider;

        assert dataPlanManagerProvider != null;

        this.dataPlanManagerProvider = dataPlanManagerProvider;

        assert pagerAdapterProvider != null;

        this.pagerAdapterProvider = pagerAdapterProvider;
    }

    public WifiPresenter get() {
        WifiPresenter result = this.module.provideWifiPresenter(this.sessionManagerProvider.get(), this.dataPlanManagerProvider.get(), this.pagerAdapterProvider.get());
        // The provider method is not @Nullable, so a null result becomes a NullPointerException
        // with this message here instead of being injected.
        if(result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Static creation method with the same arguments and result as the constructor.
     */
    public static Factory<WifiPresenter> create(WifiPresenter$WifiPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<DataPlanManager> dataPlanManagerProvider, Provider<WifiPagerAdapter> pagerAdapterProvider) {
        return new WifiPresenter$WifiPresenterModule_ProvideWifiPresenterFactory(module, sessionManagerProvider, dataPlanManagerProvider, pagerAdapterProvider);
    }
}
