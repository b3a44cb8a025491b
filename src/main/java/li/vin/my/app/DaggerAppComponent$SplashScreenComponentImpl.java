/*
 * Assembles the splash screen's graph as a child of DaggerAppComponent. The constructor needs a
 * SplashScreenModule from the caller and creates the presenter and pager-adapter modules itself
 * before calling initialize. initialize chains three cached providers: the tab list comes from the
 * screen module, the pager adapter is built from that tab list, and the presenter is built from
 * that adapter and the parent's session manager. inject passes a SplashView to an injector backed
 * by the presenter provider, so the whole chain resolves on the first injection.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import li.vin.my.app.adapter.SplashPagerAdapter;
import li.vin.my.app.adapter.SplashPagerAdapter$SplashPagerAdapterModule;
import li.vin.my.app.adapter.SplashPagerAdapter$SplashPagerAdapterModule_ProvideSplashPagerAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.AppSplashPresenter;
import li.vin.my.app.presenter.AppSplashPresenter$AppSplashPresenterModule_ProvideSplashPresenterFactory;
import li.vin.my.app.screen.SplashScreen;
import li.vin.my.app.screen.SplashScreen$SplashScreenModule_ProvideSplashTabsFactory;
import li.vin.my.app.view.SplashView;
import li.vin.my.app.view.SplashView_MembersInjector;

final class DaggerAppComponent$SplashScreenComponentImpl implements SplashScreen.SplashScreenComponent {
  /**
   * Parent whose session manager provider feeds the presenter and whose other providers feed the
   * extra injectors; read once, in initialize.
   */
  final DaggerAppComponent appComponent;

  /**
   * Supplied by the caller and the root of the tab chain. It is the only module here that carries
   * outside state, which is why it alone is null-checked.
   */
  private final SplashScreen.SplashScreenModule splashScreenModule;

  private final SplashPagerAdapter$SplashPagerAdapterModule splashPagerAdapterModule;

  private final AppSplashPresenter.AppSplashPresenterModule appSplashPresenterModule;

  /**
   * Cached, so the adapter built from it and any later reader see the same List instance.
   */
  private Provider<List<SplashPagerAdapter.SplashTab>> provideSplashTabsProvider;

  private Provider<SplashPagerAdapter> provideSplashPagerAdapterProvider;

  private Provider<AppSplashPresenter> provideSplashPresenterProvider;

  private MembersInjector<SplashView> splashViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * splashScreenModule must be non-null; a null argument throws NullPointerException before any
   * provider is built.
   */
  DaggerAppComponent$SplashScreenComponentImpl(DaggerAppComponent appComponent,
      SplashScreen.SplashScreenModule splashScreenModule) {
    this.appComponent = appComponent;
    // Checked before assignment so a missing module fails here rather than later inside the tab
    // factory on first get.
    if (splashScreenModule == null) {
      throw new NullPointerException();
    }
    this.splashScreenModule = splashScreenModule;

    this.appSplashPresenterModule = new AppSplashPresenter.AppSplashPresenterModule();

    this.splashPagerAdapterModule = new SplashPagerAdapter$SplashPagerAdapterModule();

    // Called after all three module fields are set, because the factories in initialize capture
    // them.
    initialize();
  }

  private void initialize() {
    // Built first: the adapter factory below takes this provider, and the presenter factory takes
    // the adapter provider. For example, if initialize created the adapter provider before this
    // line, the adapter factory would receive null instead of the tab provider.
    this.provideSplashTabsProvider =
        ScopedProvider.create(
            SplashScreen$SplashScreenModule_ProvideSplashTabsFactory.create(splashScreenModule));

    // Scoped, so the presenter and any later request share one adapter built over one cached tab
    // list.
    this.provideSplashPagerAdapterProvider =
        ScopedProvider.create(
            SplashPagerAdapter$SplashPagerAdapterModule_ProvideSplashPagerAdapterFactory.create(
                splashPagerAdapterModule, provideSplashTabsProvider));

    // Depends on the two local providers above and the parent's session manager. On its first get
    // it pulls the adapter, which in turn pulls the tabs.
    this.provideSplashPresenterProvider =
        ScopedProvider.create(
            AppSplashPresenter$AppSplashPresenterModule_ProvideSplashPresenterFactory.create(
                appSplashPresenterModule,
                provideSplashPagerAdapterProvider,
                appComponent.provideSessionManagerProvider));

    // noOp for the superclass means only SplashView's own fields are injected.
    this.splashViewMembersInjector =
        SplashView_MembersInjector.create(MembersInjectors.noOp(), provideSplashPresenterProvider);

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
        ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.newProxyGPSServiceMembersInjector =
        NewProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.deviceProxyReceiverMembersInjector =
        DeviceProxyReceiver_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
  }

  @Override
  public void inject(SplashView splashView) {
    // The first call on a fresh component triggers the tabs, adapter and presenter creation in
    // that order; later calls reuse all three.
    splashViewMembersInjector.injectMembers(splashView);
  }
}
