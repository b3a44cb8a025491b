/*
 * Wires the register-case-id screen's graph under a DaggerAppComponent and injects a
 * RegisterCaseIdView. Unlike the components that take a screen module, this one needs only the
 * parent. It creates its own presenter module, and in initialize() it builds a scoped presenter
 * provider from the parent's session manager, action bar and drawer presenter providers. The view
 * injector reads that provider, so every view injected through one instance receives the same
 * presenter.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.RegisterCaseIdPresenter;
import li.vin.my.app.presenter.RegisterCaseIdPresenter$RegisterCaseIdPresenterModule;
import li.vin.my.app.presenter.RegisterCaseIdPresenter$RegisterCaseIdPresenterModule_ProvideRegisterCaseIdPresenterFactory;
import li.vin.my.app.screen.RegisterCaseIdScreen;
import li.vin.my.app.view.RegisterCaseIdView;
import li.vin.my.app.view.RegisterCaseIdView_MembersInjector;

final class DaggerAppComponent$RegisterCaseIdScreenComponentImpl
    implements RegisterCaseIdScreen.RegisterCaseIdScreenComponent {
  private final RegisterCaseIdPresenter$RegisterCaseIdPresenterModule
      registerCaseIdPresenterModule;

  private Provider<RegisterCaseIdPresenter> provideRegisterCaseIdPresenterProvider;

  private MembersInjector<RegisterCaseIdView> registerCaseIdViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * appComponent is not null-checked. It is assigned before initialize() because initialize()
   * dereferences it, so a null parent throws NullPointerException there.
   */
  DaggerAppComponent$RegisterCaseIdScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;
    this.registerCaseIdPresenterModule = new RegisterCaseIdPresenter$RegisterCaseIdPresenterModule();
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {

    // The ScopedProvider builds the presenter on the first get() and returns that same instance on
    // every later call. The parent's dependencies are handed over as providers rather than as
    // values.
    this.provideRegisterCaseIdPresenterProvider =
        ScopedProvider.create(
            RegisterCaseIdPresenter$RegisterCaseIdPresenterModule_ProvideRegisterCaseIdPresenterFactory
                .create(
                    registerCaseIdPresenterModule,
                    appComponent.provideSessionManagerProvider,
                    appComponent.provideActionBarPresenterProvider,
                    appComponent.provideDrawerPresenterProvider));

    // The supertype step is a no-op, so only the members declared for RegisterCaseIdView are
    // filled, each from the scoped presenter provider above.
    this.registerCaseIdViewMembersInjector =
        RegisterCaseIdView_MembersInjector.create(
            MembersInjectors.noOp(),
            provideRegisterCaseIdPresenterProvider);

    this.appMainActivityMembersInjector =
        li.vin.my.app.AppMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);

    this.proxyGPSServiceMembersInjector =
        li.vin.my.app.ProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.newProxyGPSServiceMembersInjector =
        li.vin.my.app.NewProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.deviceProxyReceiverMembersInjector =
        li.vin.my.app.DeviceProxyReceiver_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
  }

  final DaggerAppComponent appComponent;

  /**
   * Delegates to the view injector. Views injected through the same component instance share one
   * presenter.
   */
  @Override
  public void inject(RegisterCaseIdView view) {
    registerCaseIdViewMembersInjector.injectMembers(view);
  }
}
