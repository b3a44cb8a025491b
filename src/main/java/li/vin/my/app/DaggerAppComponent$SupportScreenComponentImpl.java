/*
 * Provides the support screen's dependencies as a child of DaggerAppComponent. The constructor
 * creates the presenter module and calls initialize. initialize combines that module with the
 * parent's action bar, session manager and drawer providers into one cached presenter provider,
 * then builds the SupportView injector and other injectors from parent providers. inject fills a
 * SupportView's fields through that injector.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.SupportPresenter;
import li.vin.my.app.presenter.SupportPresenter$SupportPresenterModule;
import li.vin.my.app.presenter.SupportPresenter$SupportPresenterModule_ProvideSupportPresenterFactory;
import li.vin.my.app.screen.SupportScreen$SupportScreenComponent;
import li.vin.my.app.view.SupportView;
import li.vin.my.app.view.SupportView_MembersInjector;

final class DaggerAppComponent$SupportScreenComponentImpl implements SupportScreen$SupportScreenComponent {
  /**
   * Shared parent component. Its providers are copied into the factories during initialize and are
   * not read again afterwards.
   */
  final DaggerAppComponent appComponent;

  private final SupportPresenter$SupportPresenterModule supportPresenterModule;

  /**
   * ScopedProvider keeps the first SupportPresenter built and returns it on every later get for
   * this component instance.
   */
  private Provider<SupportPresenter> provideSupportPresenterProvider;

  private MembersInjector<SupportView> supportViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$SupportScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;
    // Created with no arguments, so this component needs nothing from its caller beyond the
    // parent.
    this.supportPresenterModule = new SupportPresenter$SupportPresenterModule();

    // Must follow both assignments above, since initialize dereferences supportPresenterModule's
    // factory inputs and appComponent.
    initialize();
  }

  private void initialize() {
    // Factory arguments are in the factory's create parameter order: action bar, session manager,
    // drawer. This line comes before the view injector because that injector stores the provider
    // reference it is handed.
    this.provideSupportPresenterProvider =
        ScopedProvider.create(
            SupportPresenter$SupportPresenterModule_ProvideSupportPresenterFactory.create(
                supportPresenterModule, appComponent.provideActionBarPresenterProvider, appComponent.provideSessionManagerProvider, appComponent.provideDrawerPresenterProvider));

    // noOp fills the superclass slot, so injection stops at SupportView's own declared fields.
    this.supportViewMembersInjector =
        SupportView_MembersInjector.create(
            MembersInjectors.noOp(), provideSupportPresenterProvider);

    this.appMainActivityMembersInjector =
        AppMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);

    // Each of these injectors is handed only the parent's input manager provider, next to a noOp
    // superclass injector.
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
  public void inject(SupportView supportView) {
    // Views injected through the same component instance all receive the one cached
    // SupportPresenter.
    supportViewMembersInjector.injectMembers(supportView);
  }
}
