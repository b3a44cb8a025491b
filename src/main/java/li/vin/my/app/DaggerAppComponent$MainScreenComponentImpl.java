/*
 * Builds and holds the main screen's object graph as a child of a DaggerAppComponent, mixing the
 * parent's shared providers with bindings from this screen's own modules. initialize wraps each
 * screen-level factory in a ScopedProvider, so each binding is created at most once per component
 * instance. The sub-screen list and screen providers feed the pager adapter and the presenter, so
 * they must be built first. inject hands the cached presenter to a MainView. The dashboard,
 * appstore, wifi and services components are created on demand with this instance as their parent.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import li.vin.my.app.adapter.MainPagerAdapter;
import li.vin.my.app.adapter.MainPagerAdapter$MainPagerAdapterModule;
import li.vin.my.app.adapter.MainPagerAdapter$MainPagerAdapterModule_ProvideMainPagerAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.MainPresenter;
import li.vin.my.app.presenter.MainPresenter$MainPresenterModule_ProvideMainPresenterFactory;
import li.vin.my.app.screen.AppstoreScreen$AppstoreScreenComponent;
import li.vin.my.app.screen.DashboardScreen$DashboardScreenComponent;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.MainScreen$MainScreenComponent;
import li.vin.my.app.screen.MainScreen$MainScreenModule;
import li.vin.my.app.screen.MainScreen$MainScreenModule_ProvideMainScreenSubScreensFactory;
import li.vin.my.app.screen.MainScreen$MainScreenModule_ProviderScreenFactory;
import li.vin.my.app.screen.MainScreenSubScreen;
import li.vin.my.app.screen.ServicesScreen$ServicesScreenComponent;
import li.vin.my.app.screen.WifiScreen;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.MainView_MembersInjector;

final class DaggerAppComponent$MainScreenComponentImpl implements MainScreen$MainScreenComponent {
  /**
   * Package-visible, unlike the other providers, so other classes in this package, including the
   * child components that receive this instance, can reach the one cached MainPresenter.
   */
  Provider<MainPresenter> provideMainPresenterProvider;

  private MembersInjector<MainView> mainViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  /**
   * Cached list of sub-screens from the screen module; the pager adapter factory reads it, so the
   * pages and the adapter come from the same list.
   */
  private Provider<List<MainScreenSubScreen>> provideMainScreenSubScreensProvider;

  private Provider<MainScreen> providerScreenProvider;

  private Provider<MainPagerAdapter> provideMainPagerAdapterProvider;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  private final MainPagerAdapter$MainPagerAdapterModule mainPagerAdapterModule;

  private final MainPresenter.MainPresenterModule mainPresenterModule;

  private final MainScreen$MainScreenModule mainScreenModule;

  /**
   * Parent component whose providers are read field by field in initialize; it must be assigned
   * before initialize runs.
   */
  final DaggerAppComponent appComponent;

  /**
   * Assignment order matters: each factory stores the provider objects it is given at creation
   * time, so a provider used as an argument must already be assigned or the factory would capture
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // Built first because the pager adapter factory below takes this provider as an argument.
    this.provideMainScreenSubScreensProvider =
        ScopedProvider.create(
            MainScreen$MainScreenModule_ProvideMainScreenSubScreensFactory.create(
                mainScreenModule));
    // The adapter combines parent bindings (Mortar context factory, OpenSans SemiBold typeface)
    // with this component's cached sub-screen list; ScopedProvider keeps one adapter per component
    // instance.
    this.provideMainPagerAdapterProvider =
        ScopedProvider.create(
            MainPagerAdapter$MainPagerAdapterModule_ProvideMainPagerAdapterFactory.create(
                mainPagerAdapterModule,
                appComponent.provideMortarContextFactoryProvider,
                provideMainScreenSubScreensProvider,
                appComponent.provideOpenSansSemiBoldProvider));
    this.providerScreenProvider =
        ScopedProvider.create(MainScreen$MainScreenModule_ProviderScreenFactory.create(mainScreenModule));
    // Built last among the scoped providers because it takes both the pager adapter and screen
    // providers; for example, two inject calls on one component get the same presenter, while a
    // second component instance builds its own.
    this.provideMainPresenterProvider =
        ScopedProvider.create(
            MainPresenter$MainPresenterModule_ProvideMainPresenterFactory.create(
                mainPresenterModule,
                appComponent.provideActionBarPresenterProvider,
                provideMainPagerAdapterProvider,
                appComponent.provideSessionManagerProvider,
                appComponent.provideDrawerPresenterProvider,
                providerScreenProvider));
    // noOp stands in for the supertype injector, so only the members MainView declares itself are
    // filled, here from the cached presenter provider.
    this.mainViewMembersInjector =
        MainView_MembersInjector.create(
            MembersInjectors.noOp(),
            provideMainPresenterProvider);
    // These injectors draw only from parent providers, so their instances match those of the
    // parent's own bindings.
    this.appMainActivityMembersInjector =
        AppMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);
    this.proxyGPSServiceMembersInjector =
        ProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);
    this.newProxyGPSServiceMembersInjector =
        NewProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);
    this.deviceProxyReceiverMembersInjector =
        DeviceProxyReceiver_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);
    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideSessionManagerProvider);
  }

  @Override
  public void inject(MainView mainView) {
    // Delegates to the members injector; the view receives whatever the scoped presenter provider
    // holds, creating it on the first call.
    mainViewMembersInjector.injectMembers(mainView);
  }

  /**
   * Each call returns a new child component; nothing is cached here, so callers that need one
   * shared instance must keep it themselves.
   */
  @Override
  public DashboardScreen$DashboardScreenComponent dashboardComponent() {
    return new DaggerAppComponent$MainScreenComponentImpl$DashboardScreenComponentImpl(this);
  }

  @Override
  public AppstoreScreen$AppstoreScreenComponent appstoreComponent() {
    return new DaggerAppComponent$MainScreenComponentImpl$AppstoreScreenComponentImpl(this);
  }

  /**
   * The caller-supplied wifi module is passed straight through to the child component.
   */
  @Override
  public WifiScreen.WifiScreenComponent wifiComponent(WifiScreen.WifiScreenModule wifiScreenModule) {
    return new DaggerAppComponent$MainScreenComponentImpl$WifiScreenComponentImpl(this, wifiScreenModule);
  }

  @Override
  public ServicesScreen$ServicesScreenComponent servicesComponent() {
    return new DaggerAppComponent$MainScreenComponentImpl$ServicesScreenComponentImpl(this);
  }

  /**
   * The parent is stored without a null check; a null parent would fail with a
   * NullPointerException once initialize reads its providers.
   */
  DaggerAppComponent$MainScreenComponentImpl(DaggerAppComponent appComponent, MainScreen$MainScreenModule mainScreenModule) {
    this.appComponent = appComponent;
    // A missing screen module is rejected before any provider is built.
    if (mainScreenModule == null) {
      throw new NullPointerException();
    }
    this.mainScreenModule = mainScreenModule;
    this.mainPresenterModule = new MainPresenter.MainPresenterModule();
    this.mainPagerAdapterModule = new MainPagerAdapter$MainPagerAdapterModule();
    // Runs last because initialize reads all three modules and the parent, which are assigned
    // above.
    initialize();
  }

}
