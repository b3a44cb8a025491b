/*
 * Wires the vehicle-property screen beneath a parent DaggerAppComponent and uses it to inject
 * SetVehiclePropView. Nothing is passed in besides the parent: the constructor creates the
 * presenter module itself and calls initialize. initialize wraps the module's presenter factory in
 * a ScopedProvider, feeding it the parent's session manager, action bar presenter and drawer
 * presenter providers. It then passes that provider to the view's members injector. The remaining
 * injectors are built from parent providers only, and inject runs just the view injector.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.SetVehiclePropPresenter;
import li.vin.my.app.presenter.SetVehiclePropPresenter$SetVehiclePropPresenterModule_ProvideSetVehiclePropPresenterFactory;
import li.vin.my.app.screen.SetVehiclePropScreen;
import li.vin.my.app.view.SetVehiclePropView;
import li.vin.my.app.view.SetVehiclePropView_MembersInjector;

/**
 * Component implementation type for SetVehiclePropScreen.
 *
 * @see SetVehiclePropScreen.SetVehiclePropScreenComponent
 */
final class DaggerAppComponent$SetVehiclePropScreenComponentImpl implements SetVehiclePropScreen.SetVehiclePropScreenComponent {
  /**
   * Parent graph, kept package-visible and set before initialize reads its provider fields.
   */
  final DaggerAppComponent appComponent;

  private final SetVehiclePropPresenter.SetVehiclePropPresenterModule setVehiclePropPresenterModule;
  private Provider<SetVehiclePropPresenter> provideSetVehiclePropPresenterProvider;
  private MembersInjector<SetVehiclePropView> setVehiclePropViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$SetVehiclePropScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;

    // Needed before initialize, since the factory holds on to this module.
    setVehiclePropPresenterModule = new SetVehiclePropPresenter.SetVehiclePropPresenterModule();

    initialize();
  }

  private void initialize() {
    // One SetVehiclePropPresenter is built on first request and then reused for the life of this
    // component instance.
    provideSetVehiclePropPresenterProvider = ScopedProvider.create(
        SetVehiclePropPresenter$SetVehiclePropPresenterModule_ProvideSetVehiclePropPresenterFactory.create(
            setVehiclePropPresenterModule,
            appComponent.provideSessionManagerProvider,
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideDrawerPresenterProvider));
    // Takes the cached provider, so it must come after the assignment above; noOp() skips
    // supertype injection.
    this.setVehiclePropViewMembersInjector =
        SetVehiclePropView_MembersInjector.create(
            MembersInjectors.noOp(), provideSetVehiclePropPresenterProvider);
    // Draws on the parent's action bar presenter, Gson parceler, segues, Mortar context factory,
    // app catalog manager and session manager providers, in that order.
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
  public void inject(SetVehiclePropView view) {
    // Fills the view using the injector built in initialize, which passes it the shared cached
    // presenter.
    setVehiclePropViewMembersInjector.injectMembers(view);
  }
}
