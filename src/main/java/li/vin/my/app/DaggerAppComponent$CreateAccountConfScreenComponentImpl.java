/*
 * Builds the object graph for the account-confirmation screen on top of a parent
 * DaggerAppComponent, and uses it to fill the injected fields of a CreateAccountConfView. The
 * constructor stores the parent, makes the presenter module itself and then calls initialize once.
 * That call turns providers borrowed from the parent into a scoped presenter provider and passes
 * it into a member injector. The presenter provider belongs to this instance, while the session,
 * action bar and drawer providers are shared with the parent. So every view injected through one
 * instance gets the same presenter object.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.CreateAccountConfPresenter;
import li.vin.my.app.presenter.CreateAccountConfPresenter$CreateAccountConfPresenterModule;
import li.vin.my.app.presenter.CreateAccountConfPresenter$CreateAccountConfPresenterModule_ProvideCreateAccountConfPresenterFactory;
import li.vin.my.app.screen.CreateAccountConfScreen$CreateAccountConfScreenComponent;
import li.vin.my.app.view.CreateAccountConfView;
import li.vin.my.app.view.CreateAccountConfView_MembersInjector;

final class DaggerAppComponent$CreateAccountConfScreenComponentImpl implements
    CreateAccountConfScreen$CreateAccountConfScreenComponent {
  /**
   * Parent graph whose provider fields are read during initialize; they must already be set when
   * this constructor runs, since each field's current reference is what gets passed on.
   */
  final DaggerAppComponent appComponent;

  private final CreateAccountConfPresenter$CreateAccountConfPresenterModule
      createAccountConfPresenterModule;
  /**
   * Assigned only in initialize; the ScopedProvider wrapper makes the first get build the
   * presenter and every later get on this instance return that same object.
   */
  private Provider<CreateAccountConfPresenter> provideCreateAccountConfPresenterProvider;
  private MembersInjector<CreateAccountConfView> createAccountConfViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$CreateAccountConfScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;

    this.createAccountConfPresenterModule =
        new CreateAccountConfPresenter$CreateAccountConfPresenterModule();

    // Runs after the module field is assigned because the presenter factory built inside receives
    // the module reference at that moment.
    initialize();
  }

  private void initialize() {

    this.provideCreateAccountConfPresenterProvider =
        ScopedProvider.create(CreateAccountConfPresenter$CreateAccountConfPresenterModule_ProvideCreateAccountConfPresenterFactory
            .create(createAccountConfPresenterModule,
                appComponent.provideSessionManagerProvider,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider));

    // Comes after the presenter provider assignment so the injector captures the filled field
    // rather than null; noOp means no supertype members are injected first.
    this.createAccountConfViewMembersInjector =
        CreateAccountConfView_MembersInjector.create(MembersInjectors.noOp(),
            provideCreateAccountConfPresenterProvider);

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
  public void inject(CreateAccountConfView view) {
    // Each call sets the view's injected members from the scoped provider, so two views passed
    // here share one presenter.
    createAccountConfViewMembersInjector.injectMembers(view);
  }
}
