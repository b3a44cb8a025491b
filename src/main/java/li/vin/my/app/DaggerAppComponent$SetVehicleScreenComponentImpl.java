/*
 * Builds the set-vehicle screen's dependency wiring under a parent DaggerAppComponent and injects
 * SetVehicleView with it. The caller supplies a SetVehicleScreen$SetVehicleScreenModule; the
 * constructor checks it, keeps it, makes a presenter module and runs initialize. initialize chains
 * three pieces: a cached SetVehicleScreen provider from the caller's module, a cached presenter
 * provider that takes that screen plus three parent providers, and a view injector over the
 * presenter provider. The chain order follows the argument dependencies, so moving a step earlier
 * would pass a null provider.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.SetVehiclePresenter;
import li.vin.my.app.presenter.SetVehiclePresenter$SetVehiclePresenterModule_ProvideSetVehiclePresenterFactory;
import li.vin.my.app.screen.SetVehicleScreen;
import li.vin.my.app.screen.SetVehicleScreen$SetVehicleScreenComponent;
import li.vin.my.app.screen.SetVehicleScreen$SetVehicleScreenModule;
import li.vin.my.app.screen.SetVehicleScreen$SetVehicleScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.SetVehicleView;
import li.vin.my.app.view.SetVehicleView_MembersInjector;

/**
 * Component implementation type for SetVehicleScreen.
 *
 * @see SetVehicleScreen$SetVehicleScreenComponent
 */
final class DaggerAppComponent$SetVehicleScreenComponentImpl implements SetVehicleScreen$SetVehicleScreenComponent {
  final DaggerAppComponent appComponent;

  /**
   * Supplied by the caller and never replaced; it is the source of the SetVehicleScreen the
   * presenter receives.
   */
  private final SetVehicleScreen$SetVehicleScreenModule setVehicleScreenModule;
  private final SetVehiclePresenter.SetVehiclePresenterModule setVehiclePresenterModule;
  private Provider<SetVehicleScreen> provideScreenProvider;
  private Provider<SetVehiclePresenter> provideSetVehiclePresenterProvider;
  private MembersInjector<SetVehicleView> setVehicleViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$SetVehicleScreenComponentImpl(DaggerAppComponent appComponent, SetVehicleScreen$SetVehicleScreenModule setVehicleScreenModuleParam) {
    this.appComponent = appComponent;
    // Throws before any provider is built, so a component never exists with a null screen module.
    if (setVehicleScreenModuleParam == null)
      throw new NullPointerException();
    this.setVehicleScreenModule = setVehicleScreenModuleParam;

    this.setVehiclePresenterModule = new SetVehiclePresenter.SetVehiclePresenterModule();

    initialize();
  }

  private void initialize() {
    // Caches the screen from the caller's module; the presenter provider on the next step reads
    // this field, so it must be set first.
    this.provideScreenProvider = ScopedProvider.create(
        SetVehicleScreen$SetVehicleScreenModule_ProvideScreenFactory.create(setVehicleScreenModule));
    // Parameter order is session manager, action bar presenter, drawer presenter, screen;
    // ScopedProvider keeps one SetVehiclePresenter per component.
    provideSetVehiclePresenterProvider = ScopedProvider.create(
        SetVehiclePresenter$SetVehiclePresenterModule_ProvideSetVehiclePresenterFactory.create(
            setVehiclePresenterModule,
            appComponent.provideSessionManagerProvider,
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideDrawerPresenterProvider,
            provideScreenProvider));
    // noOp() leaves supertype members alone, so only SetVehicleView's own members are injected
    // from the presenter provider.
    this.setVehicleViewMembersInjector =
        SetVehicleView_MembersInjector.create(
            MembersInjectors.noOp(), provideSetVehiclePresenterProvider);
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
    // Uses only the parent's session manager provider.
    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
  }

  @Override
  public void inject(SetVehicleView view) {
    // Every view injected through one component instance shares the one cached presenter.
    setVehicleViewMembersInjector.injectMembers(view);
  }
}
