/*
 * Creates the scope for the VinliAppsScreen and uses it to inject a VinliAppsView. There is no
 * screen module or screen provider: the constructor makes only the presenter module. initialize
 * builds a single scoped presenter from four appComponent providers, one of them an app id
 * provider. The view injector wraps that presenter provider, so inject gives every view in this
 * component the same presenter.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.VinliAppsPresenter;
import li.vin.my.app.presenter.VinliAppsPresenter$VinliAppsPresenterModule;
import li.vin.my.app.presenter.VinliAppsPresenter$VinliAppsPresenterModule_ProvideVinliAppsPresenterFactory;
import li.vin.my.app.screen.VinliAppsScreen$VinliAppsScreenComponent;
import li.vin.my.app.view.VinliAppsView;
import li.vin.my.app.view.VinliAppsView_MembersInjector;

final class DaggerAppComponent$VinliAppsScreenComponentImpl implements VinliAppsScreen$VinliAppsScreenComponent {
  /**
   * The only provider owned by this component; it is scoped, so one presenter is built on first
   * get and then reused.
   */
  private Provider<VinliAppsPresenter> provideVinliAppsPresenterProvider;

  private MembersInjector<VinliAppsView> vinliAppsViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * Its session manager, action bar, drawer and VinliAppId providers feed the presenter.
   */
  final DaggerAppComponent appComponent;

  private final VinliAppsPresenter$VinliAppsPresenterModule vinliAppsPresenterModule;

  /**
   * Takes no module argument, so there is nothing to null-check before initialize.
   */
  DaggerAppComponent$VinliAppsScreenComponentImpl(DaggerAppComponent appComponent) {

    this.appComponent = appComponent;
    this.vinliAppsPresenterModule = new VinliAppsPresenter$VinliAppsPresenterModule();
    initialize();
  }

  private void initialize() {

    // Every argument except the module comes from appComponent, in the order session manager,
    // action bar, drawer, app id, which this factory's create requires.
    this.provideVinliAppsPresenterProvider =
        ScopedProvider.create(
            VinliAppsPresenter$VinliAppsPresenterModule_ProvideVinliAppsPresenterFactory.create(
                vinliAppsPresenterModule,
                appComponent.provideSessionManagerProvider,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                appComponent.provideVinliAppIdProvider));

    // Must follow the presenter provider assignment, since it captures that field's value.
    this.vinliAppsViewMembersInjector =
        VinliAppsView_MembersInjector.create(
            MembersInjectors.noOp(), provideVinliAppsPresenterProvider);

    // App-level injectors built from appComponent alone.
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
  public void inject(VinliAppsView view) {
    // Sets the view's fields from the cached presenter provider, so every call gives the same
    // presenter.
    vinliAppsViewMembersInjector.injectMembers(view);
  }
}
