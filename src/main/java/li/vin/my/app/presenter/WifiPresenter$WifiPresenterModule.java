/*
 * Dagger module that builds the wifi presenter from its session manager, data-plan manager and
 * pager adapter. The @PerSubScreen annotation on the provider method scopes that binding to the
 * sub-screen.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.my.app.adapter.WifiPagerAdapter;
import li.vin.my.app.net.DataPlanManager;
import li.vin.my.app.net.SessionManager;

@Module
public class WifiPresenter$WifiPresenterModule {
    public WifiPresenter$WifiPresenterModule() {
    }

    @Provides
    @PerSubScreen
    WifiPresenter provideWifiPresenter(SessionManager sesMgr, DataPlanManager dataPlanMgr, WifiPagerAdapter pagerAdapter) {
        return new WifiPresenter(sesMgr, dataPlanMgr, pagerAdapter);
    }
}
