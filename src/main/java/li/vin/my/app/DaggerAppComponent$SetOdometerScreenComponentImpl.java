/*
 * Wires the odometer-setting screen for injection into SetOdometerView, beneath a parent
 * DaggerAppComponent. Unlike the screens built from the parent alone, it needs a
 * SetOdometerScreen$SetOdometerScreenModule supplied by the caller, and that module yields the
 * SetOdometerScreen object the presenter depends on. initialize builds providers in dependency
 * order. First comes a cached screen provider from the caller's module, then a cached presenter
 * provider from the presenter module, three parent providers and the screen provider, and last the
 * view injector over the presenter provider. inject simply runs that view injector.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.SetOdometerPresenter;
import li.vin.my.app.presenter.SetOdometerPresenter$SetOdometerPresenterModule_ProvideSetOdometerPresenterFactory;
import li.vin.my.app.screen.SetOdometerScreen;
import li.vin.my.app.screen.SetOdometerScreen$SetOdometerScreenComponent;
import li.vin.my.app.screen.SetOdometerScreen$SetOdometerScreenModule;
import li.vin.my.app.screen.SetOdometerScreen$SetOdometerScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.SetOdometerView;
import li.vin.my.app.view.SetOdometerView_MembersInjector;

/**
 * Component implementation type for SetOdometerScreen.
 *
 * @see SetOdometerScreen$SetOdometerScreenComponent
 */
final class DaggerAppComponent$SetOdometerScreenComponentImpl implements SetOdometerScreen$SetOdometerScreenComponent {
  final DaggerAppComponent appComponent;

  /**
   * Caller-owned module; the screen it provides is the only per-instance input this component
   * receives.
   */
  private final SetOdometerScreen$SetOdometerScreenModule setOdometerScreenModule;
  private final SetOdometerPresenter.SetOdometerPresenterModule setOdometerPresenterModule;
  private Provider<SetOdometerScreen> provideScreenProvider;
  private Provider<SetOdometerPresenter> provideSetOdometerPresenterProvider;
  private MembersInjector<SetOdometerView> setOdometerViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$SetOdometerScreenComponentImpl(DaggerAppComponent appComponent, SetOdometerScreen$SetOdometerScreenModule setOdometerScreenModuleParam) {
    this.appComponent = appComponent;
    // Rejects a null module at construction, before initialize can capture it in the screen
    // factory, so the failure shows up here rather than at the first inject.
    if (setOdometerScreenModuleParam == null)
      throw new NullPointerException();
    this.setOdometerScreenModule = setOdometerScreenModuleParam;

    this.setOdometerPresenterModule = new SetOdometerPresenter.SetOdometerPresenterModule();

    initialize();
  }

  private void initialize() {
    // Must be assigned before the presenter provider below, which receives it as an argument. The
    // ScopedProvider wrapper keeps the first SetOdometerScreen, so the presenter always sees one
    // screen object.
    this.provideScreenProvider = ScopedProvider.create(
        SetOdometerScreen$SetOdometerScreenModule_ProvideScreenFactory.create(setOdometerScreenModule));
    // Arguments are session manager, action bar presenter, drawer presenter and then the screen
    // provider; the result is cached once per component.
    provideSetOdometerPresenterProvider = ScopedProvider.create(
        SetOdometerPresenter$SetOdometerPresenterModule_ProvideSetOdometerPresenterFactory.create(
            setOdometerPresenterModule,
            appComponent.provideSessionManagerProvider,
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideDrawerPresenterProvider,
            provideScreenProvider));
    // noOp() means no superclass fields are filled before SetOdometerView's own.
    this.setOdometerViewMembersInjector =
        SetOdometerView_MembersInjector.create(
            MembersInjectors.noOp(), provideSetOdometerPresenterProvider);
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
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);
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
  public void inject(SetOdometerView view) {
    // Presenter and screen are both cached, so repeated calls on one component inject the same
    // presenter, built around the same screen.
    setOdometerViewMembersInjector.injectMembers(view);
  }
}
