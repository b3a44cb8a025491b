/*
 * Wires the object graph for one TMoOAuthScreen scope on top of the app-wide DaggerAppComponent
 * and uses it to fill in a TMoOAuthView. The constructor takes the screen module, makes its own
 * presenter module, and then runs initialize. initialize turns module factories into cached
 * providers and links them to providers read directly from appComponent. Data flows from the
 * screen provider into the presenter provider, and from there into the view injector, so inject
 * gives every view the one presenter held by this component instance.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.TMoOAuthPresenter;
import li.vin.my.app.presenter.TMoOAuthPresenter$TMoOAuthPresenterModule_ProvideTMoOAuthPresenterFactory;
import li.vin.my.app.screen.TMoOAuthScreen;
import li.vin.my.app.screen.TMoOAuthScreen$TMoDOAuthScreenModule;
import li.vin.my.app.screen.TMoOAuthScreen$TMoDOAuthScreenModule_ProvideScreenFactory;
import li.vin.my.app.screen.TMoOAuthScreen$TMoOAuthScreenComponent;
import li.vin.my.app.view.TMoOAuthView;
import li.vin.my.app.view.TMoOAuthView_MembersInjector;

final class DaggerAppComponent$TMoOAuthScreenComponentImpl implements TMoOAuthScreen$TMoOAuthScreenComponent {
  /**
   * Wrapped in ScopedProvider, so the first get builds the screen from the module and each later
   * get on this component returns that same object.
   */
  private Provider<TMoOAuthScreen> provideScreenProvider;

  private Provider<TMoOAuthPresenter> provideTMoOAuthPresenterProvider;

  private MembersInjector<TMoOAuthView> tMoOAuthViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * Package-private, so its provider fields are read directly here; those app-level providers are
   * shared by every screen component built on the same DaggerAppComponent.
   */
  final DaggerAppComponent appComponent;

  private final TMoOAuthScreen$TMoDOAuthScreenModule tMoDOAuthScreenModule;

  private final TMoOAuthPresenter.TMoOAuthPresenterModule tMoOAuthPresenterModule;

  DaggerAppComponent$TMoOAuthScreenComponentImpl(DaggerAppComponent appComponent,
      TMoOAuthScreen$TMoDOAuthScreenModule tMoDOAuthScreenModule) {

    this.appComponent = appComponent;
    // A null screen module is rejected before any provider is built, so initialize never wraps a
    // null module in a factory.
    if (tMoDOAuthScreenModule == null) {
      throw new NullPointerException();
    }
    this.tMoDOAuthScreenModule = tMoDOAuthScreenModule;
    // The presenter module takes no input, so it is created here rather than passed in; it has to
    // exist before initialize, which hands it to the presenter factory.
    this.tMoOAuthPresenterModule = new TMoOAuthPresenter.TMoOAuthPresenterModule();
    initialize();
  }

  private void initialize() {

    // Must be assigned before the presenter provider below, because that statement passes this
    // field's current value; swapping the two would give the presenter factory null for its
    // screen.
    this.provideScreenProvider =
        ScopedProvider.create(TMoOAuthScreen$TMoDOAuthScreenModule_ProvideScreenFactory.create(tMoDOAuthScreenModule));

    // The providers go in the order this factory's create expects (action bar, session manager,
    // drawer, screen); the other screen components in this package use different orders, so the
    // list can't be copied between them.
    this.provideTMoOAuthPresenterProvider =
        ScopedProvider.create(
            TMoOAuthPresenter$TMoOAuthPresenterModule_ProvideTMoOAuthPresenterFactory.create(
                tMoOAuthPresenterModule,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideSessionManagerProvider,
                appComponent.provideDrawerPresenterProvider,
                provideScreenProvider));

    // noOp fills the supertype slot, so only the view's own fields are set; since the presenter
    // provider is scoped, every view injected through this component gets the same presenter.
    this.tMoOAuthViewMembersInjector =
        TMoOAuthView_MembersInjector.create(
            MembersInjectors.noOp(), provideTMoOAuthPresenterProvider);

    // Draws only on appComponent providers, with no link to this screen's screen or presenter
    // providers.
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
  public void inject(TMoOAuthView view) {
    // Assigns the view's fields from the presenter provider; calling it again on the same view
    // assigns the same cached presenter.
    tMoOAuthViewMembersInjector.injectMembers(view);
  }
}
