/*
 * Builds the TMo discount confirmation screen's graph as a child of DaggerAppComponent. The caller
 * supplies the screen module, and the constructor creates the presenter module before calling
 * initialize. initialize first wraps the screen module's factory in a cached screen provider. It
 * then builds a cached presenter provider from the presenter module, the parent's action bar and
 * drawer providers, and that screen provider. inject passes a TMoDiscountConfView to an injector
 * that draws from the presenter provider, so the presenter receives the screen object given by the
 * module.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.TMoDiscountConfPresenter;
import li.vin.my.app.presenter.TMoDiscountConfPresenter$TMoDiscountConfPresenterModule;
import li.vin.my.app.presenter.TMoDiscountConfPresenter$TMoDiscountConfPresenterModule_ProvideTMoDiscountConfPresenterFactory;
import li.vin.my.app.screen.TMoDiscountConfScreen;
import li.vin.my.app.screen.TMoDiscountConfScreen$TMoDiscountConfModule;
import li.vin.my.app.screen.TMoDiscountConfScreen$TMoDiscountConfModule_ProvideScreenFactory;
import li.vin.my.app.screen.TMoDiscountConfScreen$TMoDiscountConfScreenComponent;
import li.vin.my.app.view.TMoDiscountConfView;
import li.vin.my.app.view.TMoDiscountConfView_MembersInjector;

final class DaggerAppComponent$TMoDiscountConfScreenComponentImpl
    implements TMoDiscountConfScreen$TMoDiscountConfScreenComponent {
  /**
   * Parent supplying the action bar and drawer providers for the presenter, plus the providers for
   * the extra injectors; its fields are read during initialize only.
   */
  final DaggerAppComponent appComponent;

  private final TMoDiscountConfPresenter$TMoDiscountConfPresenterModule tMoDiscountConfPresenterModule;

  /**
   * Caller-supplied and the only source of the screen object, hence the null check in the
   * constructor.
   */
  private final TMoDiscountConfScreen$TMoDiscountConfModule tMoDiscountConfModule;

  /**
   * Cached per component instance; the first get builds the presenter and pulls the screen through
   * provideScreenProvider.
   */
  private Provider<TMoDiscountConfPresenter> provideTMoDiscountConfPresenterProvider;

  /**
   * Cached, so the presenter and any other reader on this component get the same screen object
   * from the module.
   */
  private Provider<TMoDiscountConfScreen> provideScreenProvider;

  private MembersInjector<TMoDiscountConfView> tMoDiscountConfViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * tMoDiscountConfModule must be non-null; null throws NullPointerException before any field
   * besides appComponent is set.
   */
  DaggerAppComponent$TMoDiscountConfScreenComponentImpl(DaggerAppComponent appComponent,
      TMoDiscountConfScreen$TMoDiscountConfModule tMoDiscountConfModule) {
    this.appComponent = appComponent;
    // Fails early on a missing module instead of deferring the error to the first get on the
    // screen provider.
    if (tMoDiscountConfModule == null) {
      throw new NullPointerException();
    }
    this.tMoDiscountConfModule = tMoDiscountConfModule;

    this.tMoDiscountConfPresenterModule = new TMoDiscountConfPresenter$TMoDiscountConfPresenterModule();

    // Runs after all three fields are assigned, because the factories built inside initialize
    // capture them.
    initialize();
  }

  private void initialize() {
    // Built before the presenter provider because the presenter factory takes this provider as an
    // argument; in the reverse order it would capture null.
    this.provideScreenProvider =
        ScopedProvider.create(
            TMoDiscountConfScreen$TMoDiscountConfModule_ProvideScreenFactory.create(tMoDiscountConfModule));

    // The presenter depends on the parent's action bar and drawer providers and on the local
    // screen provider. In this component the factory is not given the session manager provider.
    this.provideTMoDiscountConfPresenterProvider =
        ScopedProvider.create(
            TMoDiscountConfPresenter$TMoDiscountConfPresenterModule_ProvideTMoDiscountConfPresenterFactory.create(
                tMoDiscountConfPresenterModule,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                provideScreenProvider));

    // noOp stands in for the superclass injector, so only TMoDiscountConfView's own fields are
    // filled, from the cached presenter.
    this.tMoDiscountConfViewMembersInjector =
        TMoDiscountConfView_MembersInjector.create(
            MembersInjectors.noOp(), provideTMoDiscountConfPresenterProvider);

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
  public void inject(TMoDiscountConfView tMoDiscountConfView) {
    // The first call on a component builds the screen object, then the presenter; later calls
    // reuse both.
    tMoDiscountConfViewMembersInjector.injectMembers(tMoDiscountConfView);
  }
}
