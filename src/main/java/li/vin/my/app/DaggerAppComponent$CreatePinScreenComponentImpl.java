/*
 * Builds the graph for the PIN-creation screen, joining a caller-supplied screen module with
 * providers from a parent DaggerAppComponent, and uses it to fill a CreatePinView's injected
 * fields. The constructor rejects a null screen module, creates the presenter module and calls
 * initialize. Initialize first makes a scoped provider for the CreatePinScreen from the screen
 * module, then feeds it with the parent's session, action bar and drawer providers into a scoped
 * presenter provider. That provider goes into the view's member injector, so the views injected
 * through one instance share a single presenter and a single screen object.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.CreatePinPresenter;
import li.vin.my.app.presenter.CreatePinPresenter$CreatePinPresenterModule;
import li.vin.my.app.presenter.CreatePinPresenter$CreatePinPresenterModule_ProvideCreatePinPresenterFactory;
import li.vin.my.app.screen.CreatePinScreen;
import li.vin.my.app.screen.CreatePinScreen$CreatePinScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.CreatePinView;
import li.vin.my.app.view.CreatePinView_MembersInjector;

final class DaggerAppComponent$CreatePinScreenComponentImpl implements
    CreatePinScreen.CreatePinScreenComponent {
  final DaggerAppComponent appComponent;

  private final CreatePinPresenter$CreatePinPresenterModule createPinPresenterModule;
  private Provider<CreatePinPresenter> provideCreatePinPresenterProvider;
  private MembersInjector<CreatePinView> createPinViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * Comes from the caller and is the only source of the CreatePinScreen given to the presenter.
   */
  private final CreatePinScreen.CreatePinScreenModule createPinScreenModule;
  /**
   * Scoped, so the first get calls into the screen module and later gets return that same
   * CreatePinScreen.
   */
  private Provider<CreatePinScreen> provideScreenProvider;

  DaggerAppComponent$CreatePinScreenComponentImpl(DaggerAppComponent appComponent,

      CreatePinScreen.CreatePinScreenModule createPinScreenModuleParam) {
    this.appComponent = appComponent;

    // A null module throws before any provider is built, so no half-wired component is returned to
    // the caller.
    if (createPinScreenModuleParam == null) {
      throw new NullPointerException();
    }
    this.createPinScreenModule = createPinScreenModuleParam;

    this.createPinPresenterModule = new CreatePinPresenter$CreatePinPresenterModule();

    // Must come after both module fields are set, because initialize passes their current
    // references into the factories.
    initialize();
  }

  private void initialize() {
    // Built before the presenter provider because that provider's factory takes it as an argument;
    // if the order were reversed, a null would be captured.
    this.provideScreenProvider =
        ScopedProvider.create(CreatePinScreen$CreatePinScreenModule_ProvideScreenFactory
            .create(createPinScreenModule));

    // Arguments follow the factory's create signature: module, session, action bar, drawer, then
    // the screen provider built just above.
    this.provideCreatePinPresenterProvider =
        ScopedProvider.create(CreatePinPresenter$CreatePinPresenterModule_ProvideCreatePinPresenterFactory
            .create(createPinPresenterModule,
                appComponent.provideSessionManagerProvider,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                provideScreenProvider));

    // Relies on the presenter provider already being assigned, since the field value is read here.
    this.createPinViewMembersInjector =
        CreatePinView_MembersInjector.create(MembersInjectors.noOp(),
            provideCreatePinPresenterProvider);

    this.appMainActivityMembersInjector =
        AppMainActivity_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);

    this.proxyGPSServiceMembersInjector =
        ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);

    this.newProxyGPSServiceMembersInjector =
        NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);

    this.deviceProxyReceiverMembersInjector =
        DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);

    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideSessionManagerProvider);
  }

  @Override
  public void inject(CreatePinView view) {
    // Sets the view's members from the scoped presenter provider; the presenter, and through it
    // the screen, are created at most once per instance.
    createPinViewMembersInjector.injectMembers(view);
  }
}
