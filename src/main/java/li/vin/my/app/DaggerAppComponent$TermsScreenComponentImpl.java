/*
 * Builds the dependency graph for one TermsScreen scope and uses it to inject a TermsView. The
 * caller supplies the screen module, and the constructor creates the presenter module itself.
 * initialize then wraps the screen and presenter factories in ScopedProviders and mixes in the
 * session, action bar and drawer providers taken from the shared DaggerAppComponent. Because the
 * presenter is cached per component, every TermsView injected here shares one presenter, and that
 * presenter holds the single screen object of this scope.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.TermsPresenter;
import li.vin.my.app.presenter.TermsPresenter$TermsPresenterModule_ProvideTermsPresenterFactory;
import li.vin.my.app.screen.TermsScreen;
import li.vin.my.app.screen.TermsScreen$TermsScreenComponent;
import li.vin.my.app.screen.TermsScreen$TermsScreenModule;
import li.vin.my.app.screen.TermsScreen$TermsScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.TermsView;
import li.vin.my.app.view.TermsView_MembersInjector;

final class DaggerAppComponent$TermsScreenComponentImpl implements TermsScreen$TermsScreenComponent {
  /**
   * Caches one TermsScreen per component instance; the presenter factory reads from this provider
   * rather than from the module directly.
   */
  private Provider<TermsScreen> provideScreenProvider;

  private Provider<TermsPresenter> provideTermsPresenterProvider;

  private MembersInjector<TermsView> termsViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * Parent component whose provider fields are read directly in initialize, so it must already
   * have built them when this constructor runs.
   */
  final DaggerAppComponent appComponent;

  private final TermsScreen$TermsScreenModule termsScreenModule;

  private final TermsPresenter.TermsPresenterModule termsPresenterModule;

  DaggerAppComponent$TermsScreenComponentImpl(DaggerAppComponent appComponent,
      TermsScreen$TermsScreenModule termsScreenModule) {

    this.appComponent = appComponent;
    // Fails fast on a missing screen module, before initialize would pass it to the screen
    // factory.
    if (termsScreenModule == null) {
      throw new NullPointerException();
    }
    this.termsScreenModule = termsScreenModule;
    // Created locally because the presenter module needs no outside input; it must be set before
    // initialize reads it.
    this.termsPresenterModule = new TermsPresenter.TermsPresenterModule();
    initialize();
  }

  private void initialize() {

    // Assigned first because the presenter provider below takes it as an argument; reordering
    // would pass null.
    this.provideScreenProvider =
        ScopedProvider.create(TermsScreen$TermsScreenModule_ProvideScreenFactory.create(termsScreenModule));

    // Argument order here is session manager, action bar, drawer, screen, which differs from the
    // TMoOAuth presenter; a wrong order would put a provider of the wrong type in a slot.
    this.provideTermsPresenterProvider =
        ScopedProvider.create(
            TermsPresenter$TermsPresenterModule_ProvideTermsPresenterFactory.create(
                termsPresenterModule,
                appComponent.provideSessionManagerProvider,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                provideScreenProvider));

    // Built after the presenter provider, which it captures; noOp means no supertype fields are
    // injected.
    this.termsViewMembersInjector =
        TermsView_MembersInjector.create(
            MembersInjectors.noOp(), provideTermsPresenterProvider);

    // Same app-level wiring as in the other screen components, fed only by appComponent providers.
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
  public void inject(TermsView view) {
    // Fills the view's fields from the cached presenter, so views injected through this component
    // share one presenter.
    termsViewMembersInjector.injectMembers(view);
  }
}
