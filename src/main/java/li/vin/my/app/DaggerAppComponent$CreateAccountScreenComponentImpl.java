/*
 * Builds the object graph for the account-creation screen from a parent DaggerAppComponent, and
 * uses it to fill the injected fields of a CreateAccountView. The constructor keeps the parent,
 * creates a presenter module with no arguments and runs initialize, which must happen exactly once
 * before inject is used. Initialize wraps the presenter factory in a ScopedProvider, so one
 * presenter is kept per instance of this class. Session, action bar and drawer providers come from
 * the parent and are shared with other screens built on it.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.CreateAccountPresenter;
import li.vin.my.app.presenter.CreateAccountPresenter$CreateAccountPresenterModule;
import li.vin.my.app.presenter.CreateAccountPresenter$CreateAccountPresenterModule_ProvideCreateAccountPresenterFactory;
import li.vin.my.app.screen.CreateAccountScreen$CreateAccountScreenComponent;
import li.vin.my.app.view.CreateAccountView;
import li.vin.my.app.view.CreateAccountView_MembersInjector;

final class DaggerAppComponent$CreateAccountScreenComponentImpl implements
    CreateAccountScreen$CreateAccountScreenComponent {
  /**
   * Read while initialize runs; its provider fields must be ready before this class is
   * constructed.
   */
  final DaggerAppComponent appComponent;

  /**
   * Made here rather than passed in, so callers cannot supply their own presenter module.
   */
  private final CreateAccountPresenter$CreateAccountPresenterModule createAccountPresenterModule;
  private Provider<CreateAccountPresenter> provideCreateAccountPresenterProvider;
  private MembersInjector<CreateAccountView> createAccountViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$CreateAccountScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;

    this.createAccountPresenterModule = new CreateAccountPresenter$CreateAccountPresenterModule();

    // Needs both fields above in place, because the factories built inside copy their references
    // at creation time.
    initialize();
  }

  private void initialize() {

    // The action bar provider comes before the session provider here, in the order the factory's
    // create method expects; it is not the same order as the confirmation screen's factory.
    this.provideCreateAccountPresenterProvider =
        ScopedProvider.create(CreateAccountPresenter$CreateAccountPresenterModule_ProvideCreateAccountPresenterFactory
            .create(createAccountPresenterModule,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideSessionManagerProvider,
                appComponent.provideDrawerPresenterProvider));

    // Must follow the presenter provider line, otherwise the injector would hold a null provider
    // and fail on first injection.
    this.createAccountViewMembersInjector =
        CreateAccountView_MembersInjector.create(MembersInjectors.noOp(),
            provideCreateAccountPresenterProvider);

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
  public void inject(CreateAccountView view) {
    // Fills the view from the scoped presenter provider; repeated calls reuse the presenter built
    // on the first call.
    createAccountViewMembersInjector.injectMembers(view);
  }
}
