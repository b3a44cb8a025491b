/*
 * Builds the object graph for the RSA shop screen as a child of a DaggerAppComponent, and injects
 * an RSAShopView with a presenter from it. The constructor stores the parent, checks and keeps the
 * screen module, and creates its own presenter module. It then wires the providers in
 * initialize(). The providers form a chain: the screen module's Venue, together with the parent's
 * action bar and drawer presenter providers, feeds the presenter factory, and the presenter
 * provider feeds the view injector. Each ScopedProvider caches its first result, so one component
 * instance holds one Venue and one presenter.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.net.Venue;
import li.vin.my.app.presenter.RSAShopPresenter;
import li.vin.my.app.presenter.RSAShopPresenter$RSAShopPresenterModule_ProvideRSAShopPresenterFactory;
import li.vin.my.app.screen.RSAShopScreen$RSAShopScreenComponent;
import li.vin.my.app.screen.RSAShopScreen$RSAShopScreenModule;
import li.vin.my.app.screen.RSAShopScreen$RSAShopScreenModule_ProvideVenueFactory;
import li.vin.my.app.view.RSAShopView;
import li.vin.my.app.view.RSAShopView_MembersInjector;

final class DaggerAppComponent$RSAShopScreenComponentImpl
    implements RSAShopScreen$RSAShopScreenComponent {
  private final RSAShopScreen$RSAShopScreenModule rSAShopScreenModule;

  private final RSAShopPresenter.RSAShopPresenterModule rSAShopPresenterModule;

  /**
   * Scoped, so the Venue from the screen module is made once per component and reused for every
   * presenter request.
   */
  private Provider<Venue> provideVenueProvider;

  private Provider<RSAShopPresenter> provideRSAShopPresenterProvider;

  private MembersInjector<RSAShopView> rSAShopViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * The parent is stored before initialize() runs because initialize() reads the parent's
   * providers. A null screen module fails here with NullPointerException rather than later, when
   * the Venue is first requested.
   */
  DaggerAppComponent$RSAShopScreenComponentImpl(
      DaggerAppComponent appComponent,
      RSAShopScreen$RSAShopScreenModule rSAShopScreenModule) {
    this.appComponent = appComponent;
    if (rSAShopScreenModule == null) {
      throw new NullPointerException();
    }
    this.rSAShopScreenModule = rSAShopScreenModule;
    this.rSAShopPresenterModule = new RSAShopPresenter.RSAShopPresenterModule();
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {

    // Created first because the presenter factory below takes this provider as an argument; if the
    // order were swapped, the factory would receive null.
    this.provideVenueProvider =
        ScopedProvider.create(
            RSAShopScreen$RSAShopScreenModule_ProvideVenueFactory.create(rSAShopScreenModule));

    this.provideRSAShopPresenterProvider =
        ScopedProvider.create(
            RSAShopPresenter$RSAShopPresenterModule_ProvideRSAShopPresenterFactory.create(
                rSAShopPresenterModule,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                provideVenueProvider));

    // The supertype injector is a no-op, so no inherited fields are filled. The view's own
    // injected members come from the scoped presenter provider.
    this.rSAShopViewMembersInjector =
        RSAShopView_MembersInjector.create(
            MembersInjectors.noOp(),
            provideRSAShopPresenterProvider);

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
   * Fills the view's injected members. Two views injected through the same instance receive the
   * same presenter, because the provider behind it is scoped.
   */
  @Override
  public void inject(RSAShopView view) {
    rSAShopViewMembersInjector.injectMembers(view);
  }
}
