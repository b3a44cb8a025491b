/*
 * Sets up the objects for one TripScreen scope and injects them into a TripView. The constructor
 * requires the screen module, creates the presenter module itself, and calls initialize.
 * initialize caches the screen and presenter behind ScopedProviders and connects them to app-wide
 * providers from DaggerAppComponent. The view injector captures the presenter provider, so inject
 * always hands over the one presenter of this component.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.TripPresenter;
import li.vin.my.app.presenter.TripPresenter$TripPresenterModule;
import li.vin.my.app.presenter.TripPresenter$TripPresenterModule_ProvideTripPresenterFactory;
import li.vin.my.app.screen.TripScreen;
import li.vin.my.app.screen.TripScreen$TripScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.TripView;
import li.vin.my.app.view.TripView_MembersInjector;

final class DaggerAppComponent$TripScreenComponentImpl implements TripScreen.TripScreenComponent {
  /**
   * Scoped so that one TripScreen per component is built from the module on first get and then
   * reused.
   */
  private Provider<TripScreen> provideScreenProvider;

  private Provider<TripPresenter> provideTripPresenterProvider;

  private MembersInjector<TripView> tripViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * Shared parent; its action bar, drawer, session manager and other providers are read straight
   * from its fields.
   */
  final DaggerAppComponent appComponent;

  private final TripScreen.TripScreenModule tripScreenModule;

  private final TripPresenter$TripPresenterModule tripPresenterModule;

  DaggerAppComponent$TripScreenComponentImpl(DaggerAppComponent appComponent,
      TripScreen.TripScreenModule tripScreenModule) {

    this.appComponent = appComponent;
    // Rejects a null screen module before any factory sees it.
    if (tripScreenModule == null) {
      throw new NullPointerException();
    }
    this.tripScreenModule = tripScreenModule;
    // The presenter module has no constructor input, so it is made here and must exist before
    // initialize uses it.
    this.tripPresenterModule = new TripPresenter$TripPresenterModule();
    initialize();
  }

  private void initialize() {

    // Set before the presenter provider, which takes this field's value when it is built; the
    // reverse order would pass null.
    this.provideScreenProvider =
        ScopedProvider.create(TripScreen$TripScreenModule_ProvideScreenFactory.create(tripScreenModule));

    // Here the screen comes third and the session manager last, unlike in the other presenter
    // factories; the order must match this factory's create.
    this.provideTripPresenterProvider =
        ScopedProvider.create(
            TripPresenter$TripPresenterModule_ProvideTripPresenterFactory.create(
                tripPresenterModule,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                provideScreenProvider,
                appComponent.provideSessionManagerProvider));

    // Depends on the presenter provider above; noOp means the view's supertype has no injected
    // fields.
    this.tripViewMembersInjector =
        TripView_MembersInjector.create(
            MembersInjectors.noOp(), provideTripPresenterProvider);

    // Injectors for app-level classes, fed only by appComponent providers and not by this screen's
    // ones.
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
  public void inject(TripView view) {
    // Sets the view's fields from the scoped presenter provider, so repeated calls on any view
    // give the same presenter.
    tripViewMembersInjector.injectMembers(view);
  }
}
