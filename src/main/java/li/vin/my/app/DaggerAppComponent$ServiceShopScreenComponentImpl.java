/*
 * Builds the service shop screen's dependency wiring beneath a parent DaggerAppComponent and uses
 * it to inject ServiceShopView. The constructor keeps the parent, makes a fresh presenter module
 * and calls initialize. initialize turns that module plus the parent's session manager and action
 * bar presenter providers into a single cached presenter provider, then hands it to the view's
 * members injector. Injectors for the activity, proxy services, receiver and listener service are
 * built the same way but draw only on parent providers.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.ServiceShopPresenter;
import li.vin.my.app.presenter.ServiceShopPresenter$ServiceShopPresenterModule_ProvideServiceShopPresenterFactory;
import li.vin.my.app.screen.ServiceShopScreen$ServiceShopScreenComponent;
import li.vin.my.app.view.ServiceShopView;
import li.vin.my.app.view.ServiceShopView_MembersInjector;

/**
 * Component implementation type for ServiceShopScreen.
 *
 * @see ServiceShopScreen$ServiceShopScreenComponent
 */
final class DaggerAppComponent$ServiceShopScreenComponentImpl implements ServiceShopScreen$ServiceShopScreenComponent {
  final DaggerAppComponent appComponent;

  /**
   * Created in the constructor ahead of initialize; the factory below reaches its provide method
   * through this instance.
   */
  private final ServiceShopPresenter.ServiceShopPresenterModule serviceShopPresenterModule;
  private Provider<ServiceShopPresenter> provideServiceShopPresenterProvider;
  private MembersInjector<ServiceShopView> serviceShopViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$ServiceShopScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;

    serviceShopPresenterModule = new ServiceShopPresenter.ServiceShopPresenterModule();

    initialize();
  }

  private void initialize() {
    // The factory receives the session manager provider before the action bar presenter provider,
    // and the wrapping caches one ServiceShopPresenter per component instance.
    provideServiceShopPresenterProvider = ScopedProvider.create(
        ServiceShopPresenter$ServiceShopPresenterModule_ProvideServiceShopPresenterFactory.create(
            serviceShopPresenterModule,
            appComponent.provideSessionManagerProvider,
            appComponent.provideActionBarPresenterProvider));
    // noOp() supplies an empty supertype step, so only ServiceShopView's own members come from
    // provideServiceShopPresenterProvider.
    this.serviceShopViewMembersInjector =
        ServiceShopView_MembersInjector.create(
            MembersInjectors.noOp(), provideServiceShopPresenterProvider);
    this.appMainActivityMembersInjector =
        AppMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);
    // ProxyGPSService, NewProxyGPSService and DeviceProxyReceiver each take just the parent's
    // input manager provider.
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
  public void inject(ServiceShopView view) {
    // Each call injects the same cached presenter into the given view, so several views injected
    // by one component share it.
    serviceShopViewMembersInjector.injectMembers(view);
  }
}
