/*
 * Wires the dependencies for the setup-complete screen as a child of DaggerAppComponent. The
 * constructor creates the presenter module and then calls initialize. initialize builds a cached
 * presenter provider from that module and three of the parent's providers, and several members
 * injectors. inject passes a SetupCompleteView to the view injector, which fills its fields from
 * the cached presenter provider.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.SetupCompletePresenter;
import li.vin.my.app.presenter.SetupCompletePresenter$SetupCompletePresenterModule;
import li.vin.my.app.presenter.SetupCompletePresenter$SetupCompletePresenterModule_ProvideSetupCompletePresenterFactory;
import li.vin.my.app.screen.SetupCompleteScreen;
import li.vin.my.app.view.SetupCompleteView;
import li.vin.my.app.view.SetupCompleteView_MembersInjector;

final class DaggerAppComponent$SetupCompleteScreenComponentImpl
    implements SetupCompleteScreen.SetupCompleteScreenComponent {
  /**
   * Parent component that supplies the shared providers. initialize reads its provider fields
   * once, during construction, so they must already be set when this object is built; reassigning
   * them later would not reach the factories and injectors made here.
   */
  final DaggerAppComponent appComponent;

  private final SetupCompletePresenter$SetupCompletePresenterModule setupCompletePresenterModule;

  /**
   * Wrapped in ScopedProvider, so the first get builds the presenter and later gets on this
   * component return that same instance. A new component instance starts with an empty cache and
   * builds its own presenter.
   */
  private Provider<SetupCompletePresenter> provideSetupCompletePresenterProvider;

  private MembersInjector<SetupCompleteView> setupCompleteViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$SetupCompleteScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;
    // Built here rather than passed in, so callers never supply it and no null check is needed.
    this.setupCompletePresenterModule = new SetupCompletePresenter$SetupCompletePresenterModule();

    // Has to run after both fields above are assigned, because initialize passes
    // setupCompletePresenterModule and the parent's providers straight into the factories.
    initialize();
  }

  private void initialize() {
    // Created before the view injector because that injector captures this field's current value;
    // if the order were swapped it would receive null.
    this.provideSetupCompletePresenterProvider =
        ScopedProvider.create(
            SetupCompletePresenter$SetupCompletePresenterModule_ProvideSetupCompletePresenterFactory.create(
                setupCompletePresenterModule, appComponent.provideSessionManagerProvider, appComponent.provideActionBarPresenterProvider, appComponent.provideDrawerPresenterProvider));

    // noOp fills the superclass-injector slot, so only SetupCompleteView's own fields are set,
    // each from the cached presenter provider.
    this.setupCompleteViewMembersInjector =
        SetupCompleteView_MembersInjector.create(
            MembersInjectors.noOp(), provideSetupCompletePresenterProvider);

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
  public void inject(SetupCompleteView setupCompleteView) {
    // Because the injector holds the scoped provider, every view injected through one component
    // instance receives the same presenter.
    setupCompleteViewMembersInjector.injectMembers(setupCompleteView);
  }
}
