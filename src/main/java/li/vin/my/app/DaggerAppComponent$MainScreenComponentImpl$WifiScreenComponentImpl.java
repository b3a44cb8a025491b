/*
 * Builds the wifi screen's graph under the main screen component and injects WifiView. The caller
 * must supply the WifiScreenModule, and a null one is rejected; the presenter and pager adapter
 * modules are created here. initialize chains three scoped providers. The first holds the tab list
 * from that module, the second a pager adapter built from the tabs, and the third a presenter
 * built from the session manager, the data plan manager and the adapter provider. The view
 * injector takes only the presenter provider.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import li.vin.my.app.adapter.WifiPagerAdapter;
import li.vin.my.app.adapter.WifiPagerAdapter$WifiPagerAdapterModule;
import li.vin.my.app.adapter.WifiPagerAdapter$WifiPagerAdapterModule_ProvideWifiPagerAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.WifiPresenter;
import li.vin.my.app.presenter.WifiPresenter$WifiPresenterModule;
import li.vin.my.app.presenter.WifiPresenter$WifiPresenterModule_ProvideWifiPresenterFactory;
import li.vin.my.app.screen.WifiScreen;
import li.vin.my.app.screen.WifiScreen$WifiScreenModule_ProvideWifiTabsFactory;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.MainView_MembersInjector;
import li.vin.my.app.view.WifiView;
import li.vin.my.app.view.WifiView_MembersInjector;

final class DaggerAppComponent$MainScreenComponentImpl$WifiScreenComponentImpl implements WifiScreen.WifiScreenComponent {
    private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
    private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
    final DaggerAppComponent$MainScreenComponentImpl mainScreenComponentImpl;
    private MembersInjector<MainView> mainViewMembersInjector;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
    private Provider<WifiPagerAdapter> provideWifiPagerAdapterProvider;
    private Provider<WifiPresenter> provideWifiPresenterProvider;
    /**
     * Holds the tab list for this instance; the pager adapter factory reads from it.
     */
    private Provider<List<WifiPagerAdapter.WifiTab>> provideWifiTabsProvider;
    private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
    private final WifiPagerAdapter$WifiPagerAdapterModule wifiPagerAdapterModule;
    private final WifiPresenter$WifiPresenterModule wifiPresenterModule;
    /**
     * Supplied by the caller, and the only input the tabs factory receives, so it alone decides
     * the tab list.
     */
    private final WifiScreen.WifiScreenModule wifiScreenModule;
    private MembersInjector<WifiView> wifiViewMembersInjector;

    private void initialize() {
        // Order matters: tabs, then adapter, then presenter. Each factory captures the provider
        // field built on the line before, so moving a line up would pass null.
        this.provideWifiTabsProvider = ScopedProvider.create(WifiScreen$WifiScreenModule_ProvideWifiTabsFactory.create(this.wifiScreenModule));
        this.provideWifiPagerAdapterProvider = ScopedProvider.create(WifiPagerAdapter$WifiPagerAdapterModule_ProvideWifiPagerAdapterFactory.create(this.wifiPagerAdapterModule, this.provideWifiTabsProvider));
        // Mixes application-level providers with this screen's scoped adapter provider. Being
        // scoped itself, it returns the same presenter on every get for one instance.
        this.provideWifiPresenterProvider = ScopedProvider.create(WifiPresenter$WifiPresenterModule_ProvideWifiPresenterFactory.create(this.wifiPresenterModule, this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider, this.mainScreenComponentImpl.appComponent.provideDataPlanManagerProvider, this.provideWifiPagerAdapterProvider));
        this.wifiViewMembersInjector = WifiView_MembersInjector.create(MembersInjectors.noOp(), this.provideWifiPresenterProvider);
        this.mainViewMembersInjector = MainView_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.provideMainPresenterProvider);
        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideActionBarPresenterProvider, this.mainScreenComponentImpl.appComponent.provideGsonParcelerProvider, this.mainScreenComponentImpl.appComponent.provideSeguesProvider, this.mainScreenComponentImpl.appComponent.provideMortarContextFactoryProvider, this.mainScreenComponentImpl.appComponent.provideAppCatalogManagerProvider, this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider);
        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider);
    }

    @Override // li.vin.my.app.screen.WifiScreen$WifiScreenComponent
    public void inject(WifiView wifiView) {
        // Fills the view's members from the scoped presenter provider. The supertype injector is
        // noOp, so nothing else is set.
        this.wifiViewMembersInjector.injectMembers(wifiView);
    }

    DaggerAppComponent$MainScreenComponentImpl$WifiScreenComponentImpl(DaggerAppComponent$MainScreenComponentImpl daggerAppComponent$MainScreenComponentImpl, WifiScreen.WifiScreenModule wifiScreen$WifiScreenModule) {
        this.mainScreenComponentImpl = daggerAppComponent$MainScreenComponentImpl;
        // Fails fast with NullPointerException before any field except the parent is set, so a
        // null module never reaches the tabs factory.
        if (wifiScreen$WifiScreenModule == null) {
            throw new NullPointerException();
        }
        this.wifiScreenModule = wifiScreen$WifiScreenModule;
        this.wifiPresenterModule = new WifiPresenter$WifiPresenterModule();
        this.wifiPagerAdapterModule = new WifiPagerAdapter$WifiPagerAdapterModule();
        // Called only after all three modules are assigned, since initialize hands them to the
        // factories.
        initialize();
    }
}
