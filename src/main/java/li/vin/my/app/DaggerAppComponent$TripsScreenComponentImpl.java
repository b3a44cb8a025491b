/*
 * Builds a TripsScreen scope in which a cached TripsAdapter feeds a cached TripsPresenter, which
 * is then injected into a TripsView. Unlike the screen-module components, the constructor takes
 * only the parent component and creates both modules itself, so there is no null check. initialize
 * must build the adapter provider before the presenter provider, because the presenter factory
 * takes it as an argument. inject hands every view this component's one presenter.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.adapter.TripsAdapter;
import li.vin.my.app.adapter.TripsAdapter$TripsAdapterModule;
import li.vin.my.app.adapter.TripsAdapter$TripsAdapterModule_ProvideTripsAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.TripsPresenter;
import li.vin.my.app.presenter.TripsPresenter$TripsPresenterModule;
import li.vin.my.app.presenter.TripsPresenter$TripsPresenterModule_ProvideTripsPresenterFactory;
import li.vin.my.app.screen.TripsScreen$TripsScreenComponent;
import li.vin.my.app.view.TripsView;
import li.vin.my.app.view.TripsView_MembersInjector;

final class DaggerAppComponent$TripsScreenComponentImpl implements TripsScreen$TripsScreenComponent {
  /**
   * Scoped, so the presenter of this component and anything else reading this provider get one
   * shared adapter.
   */
  private Provider<TripsAdapter> provideTripsAdapterProvider;

  /**
   * Caches one presenter per component, built from the action bar and session providers of
   * appComponent and the adapter provider.
   */
  private Provider<TripsPresenter> provideTripsPresenterProvider;

  private MembersInjector<TripsView> tripsViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  final DaggerAppComponent appComponent;

  private final TripsPresenter$TripsPresenterModule tripsPresenterModule;

  private final TripsAdapter$TripsAdapterModule tripsAdapterModule;

  /**
   * Needs no screen module from the caller, so construction cannot fail on a null module argument.
   */
  DaggerAppComponent$TripsScreenComponentImpl(DaggerAppComponent appComponent) {

    this.appComponent = appComponent;
    // Both modules are created before initialize, which passes them to their factories.
    this.tripsPresenterModule = new TripsPresenter$TripsPresenterModule();
    this.tripsAdapterModule = new TripsAdapter$TripsAdapterModule();
    initialize();
  }

  private void initialize() {

    // Must come first in initialize, because the presenter provider below captures this field;
    // reversing the order would pass null.
    this.provideTripsAdapterProvider =
        ScopedProvider.create(
            TripsAdapter$TripsAdapterModule_ProvideTripsAdapterFactory.create(tripsAdapterModule));

    // Takes action bar, session manager, then adapter, in the order this factory's create expects;
    // there is no drawer or screen provider here.
    this.provideTripsPresenterProvider =
        ScopedProvider.create(
            TripsPresenter$TripsPresenterModule_ProvideTripsPresenterFactory.create(
                tripsPresenterModule,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideSessionManagerProvider,
                provideTripsAdapterProvider));

    // Wraps the presenter provider; noOp leaves supertype fields untouched.
    this.tripsViewMembersInjector =
        TripsView_MembersInjector.create(
            MembersInjectors.noOp(), provideTripsPresenterProvider);

    // App-level injectors wired only from appComponent, independent of the adapter and presenter
    // above.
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
  public void inject(TripsView view) {
    // Fills the view from the scoped presenter provider, so each view injected here shares one
    // presenter and, through it, one adapter.
    tripsViewMembersInjector.injectMembers(view);
  }
}
