/*
 * Builds the sign-in screen's object graph as a child of DaggerAppComponent. The constructor
 * creates the presenter module and calls initialize. initialize turns that module and three of the
 * parent's providers into one cached presenter provider, then builds members injectors from it and
 * from further parent providers. inject uses the SignInView injector, so a view gets its presenter
 * from that cache.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.SignInPresenter;
import li.vin.my.app.presenter.SignInPresenter$SignInPresenterModule;
import li.vin.my.app.presenter.SignInPresenter$SignInPresenterModule_ProvideSignInPresenterFactory;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.view.SignInView;
import li.vin.my.app.view.SignInView_MembersInjector;

final class DaggerAppComponent$SignInScreenComponentImpl implements SignInScreen.SignInScreenComponent {
  /**
   * Source of the shared providers. They are read only inside initialize, so whatever they hold at
   * construction time is what the factories keep.
   */
  final DaggerAppComponent appComponent;

  private final SignInPresenter$SignInPresenterModule signInPresenterModule;

  /**
   * Caches one SignInPresenter per component instance: the first get creates it through the module
   * factory, and later calls return the same object.
   */
  private Provider<SignInPresenter> provideSignInPresenterProvider;

  private MembersInjector<SignInView> signInViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$SignInScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;
    // The module is created internally with no arguments, so it can never be null here.
    this.signInPresenterModule = new SignInPresenter$SignInPresenterModule();

    // Runs last in the constructor because it reads both signInPresenterModule and appComponent.
    initialize();
  }

  private void initialize() {
    // The factory arguments follow its create parameter order: action bar, session manager, then
    // drawer provider. This must be assigned before the view injector is built, since that
    // injector keeps the reference it is given.
    this.provideSignInPresenterProvider =
        ScopedProvider.create(
            SignInPresenter$SignInPresenterModule_ProvideSignInPresenterFactory.create(
                signInPresenterModule, appComponent.provideActionBarPresenterProvider, appComponent.provideSessionManagerProvider, appComponent.provideDrawerPresenterProvider));

    // With noOp as the supertype injector, only fields declared on SignInView are injected.
    this.signInViewMembersInjector =
        SignInView_MembersInjector.create(MembersInjectors.noOp(), provideSignInPresenterProvider);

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
  public void inject(SignInView signInView) {
    // Each call reuses the cached presenter, so two views injected through the same component
    // share one SignInPresenter.
    signInViewMembersInjector.injectMembers(signInView);
  }
}
