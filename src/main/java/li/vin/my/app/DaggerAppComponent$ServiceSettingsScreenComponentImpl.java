/*
 * Wires the service settings screen's dependencies beneath a parent DaggerAppComponent and injects
 * ServiceSettingsView instances with them. The constructor stores the parent, creates the
 * presenter module and then runs initialize. initialize builds one cached presenter provider from
 * that module plus three providers owned by the parent, then builds member injectors that read
 * from it and from other parent providers. inject is the only entry point and relies on initialize
 * having finished, which the constructor guarantees.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.ServiceSettingsPresenter;
import li.vin.my.app.presenter.ServiceSettingsPresenter$ServiceSettingsPresenterModule;
import li.vin.my.app.presenter.ServiceSettingsPresenter$ServiceSettingsPresenterModule_ProvideServiceSettingsPresenterFactory;
import li.vin.my.app.screen.ServiceSettingsScreen$ServiceSettingsScreenComponent;
import li.vin.my.app.view.ServiceSettingsView;
import li.vin.my.app.view.ServiceSettingsView_MembersInjector;

/**
 * Component implementation type for ServiceSettingsScreen.
 *
 * @see ServiceSettingsScreen$ServiceSettingsScreenComponent
 */
final class DaggerAppComponent$ServiceSettingsScreenComponentImpl implements ServiceSettingsScreen$ServiceSettingsScreenComponent {
  /**
   * Parent component whose provider fields supply every shared dependency; initialize reads it, so
   * it must be assigned first.
   */
  final DaggerAppComponent appComponent;

  private final ServiceSettingsPresenter$ServiceSettingsPresenterModule serviceSettingsPresenterModule;
  private Provider<ServiceSettingsPresenter> provideServiceSettingsPresenterProvider;
  private MembersInjector<ServiceSettingsView> serviceSettingsViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$ServiceSettingsScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;

    // The module must exist before initialize runs, because the presenter factory captures this
    // instance.
    serviceSettingsPresenterModule = new ServiceSettingsPresenter$ServiceSettingsPresenterModule();

    initialize();
  }

  private void initialize() {
    // ScopedProvider keeps the first presenter the factory builds, so every view injected through
    // this component instance gets the same ServiceSettingsPresenter. The factory takes the action
    // bar presenter, session manager and drawer presenter providers, in that order.
    provideServiceSettingsPresenterProvider = ScopedProvider.create(
        ServiceSettingsPresenter$ServiceSettingsPresenterModule_ProvideServiceSettingsPresenterFactory.create(
            serviceSettingsPresenterModule,
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideSessionManagerProvider,
            appComponent.provideDrawerPresenterProvider));
    // Built after the presenter provider because it is handed that provider; noOp() means no
    // supertype members are injected first.
    this.serviceSettingsViewMembersInjector =
        ServiceSettingsView_MembersInjector.create(
            MembersInjectors.noOp(), provideServiceSettingsPresenterProvider);
    // Filled from six parent-level providers, none of them specific to this screen.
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
  public void inject(ServiceSettingsView view) {
    // Delegates to the injector set in initialize; a null field here would mean initialize had not
    // run, which the constructor rules out.
    serviceSettingsViewMembersInjector.injectMembers(view);
  }
}
