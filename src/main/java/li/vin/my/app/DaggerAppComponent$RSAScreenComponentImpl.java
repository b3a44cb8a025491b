/*
 * Builds the RSA screen's object graph as a child of a DaggerAppComponent, with no caller-supplied
 * module. initialize builds one cached RSAPresenter from the parent's session manager, action bar
 * and drawer providers, and inject gives it to an RSAView. The remaining injectors depend only on
 * parent providers.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.RSAPresenter;
import li.vin.my.app.presenter.RSAPresenter$RSAPresenterModule;
import li.vin.my.app.presenter.RSAPresenter$RSAPresenterModule_ProvideRSAPresenterFactory;
import li.vin.my.app.screen.RSAScreen$RSAScreenComponent;
import li.vin.my.app.view.RSAView;
import li.vin.my.app.view.RSAView_MembersInjector;

final class DaggerAppComponent$RSAScreenComponentImpl implements RSAScreen$RSAScreenComponent {
  /**
   * Cached once per component instance; its inputs all come from the parent.
   */
  private Provider<RSAPresenter> provideRSAPresenterProvider;

  private MembersInjector<RSAView> rSAViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  private final RSAPresenter$RSAPresenterModule rSAPresenterModule;

  final DaggerAppComponent appComponent;

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Argument order here is session manager, action bar, drawer, following this factory's own
    // parameter list, which differs from the RSA assistance presenter factory.
    this.provideRSAPresenterProvider =
        ScopedProvider.create(
            RSAPresenter$RSAPresenterModule_ProvideRSAPresenterFactory.create(
                rSAPresenterModule,
                appComponent.provideSessionManagerProvider,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider));
    // Must come after the presenter provider, which it captures; noOp means only RSAView's own
    // members are set.
    this.rSAViewMembersInjector =
        RSAView_MembersInjector.create(
            MembersInjectors.noOp(), provideRSAPresenterProvider);
    // Parent-only inputs, wired the same way as in the other screen components shown here.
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
            MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);
    this.newProxyGPSServiceMembersInjector =
        NewProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);
    this.deviceProxyReceiverMembersInjector =
        DeviceProxyReceiver_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);
    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideSessionManagerProvider);
  }

  @Override
  public void inject(RSAView rsaView) {
    // One presenter per component instance: all views injected here share it, and it is created on
    // the first call.
    rSAViewMembersInjector.injectMembers(rsaView);
  }

  /**
   * No module is required from the caller; the presenter module is created here and must be set
   * before initialize uses it, and a null parent would fail inside initialize.
   */
  DaggerAppComponent$RSAScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;
    this.rSAPresenterModule = new RSAPresenter$RSAPresenterModule();
    initialize();
  }

}
