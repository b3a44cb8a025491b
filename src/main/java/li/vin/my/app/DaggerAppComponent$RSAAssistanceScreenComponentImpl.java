/*
 * Builds the RSA assistance screen's object graph as a child of a DaggerAppComponent, needing no
 * module from the caller. initialize makes a single cached presenter from the parent's action bar,
 * session manager and drawer providers. inject hands that presenter to an RSAAssistanceView. The
 * other injectors are built from parent providers alone.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.RSAAssistancePresenter;
import li.vin.my.app.presenter.RSAAssistancePresenter$RSAAssistancePresenterModule_ProvideRSAAssistancePresenterFactory;
import li.vin.my.app.screen.RSAAssistanceScreen$RSAAssistanceScreenComponent;
import li.vin.my.app.view.RSAAssistanceView;
import li.vin.my.app.view.RSAAssistanceView_MembersInjector;

final class DaggerAppComponent$RSAAssistanceScreenComponentImpl implements RSAAssistanceScreen$RSAAssistanceScreenComponent {
  /**
   * One presenter per component instance; its only inputs are parent providers, so it depends on
   * no other binding in this class.
   */
  private Provider<RSAAssistancePresenter> provideRSAAssistancePresenterProvider;

  private MembersInjector<RSAAssistanceView> rSAAssistanceViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  private final RSAAssistancePresenter.RSAAssistancePresenterModule rSAAssistancePresenterModule;

  final DaggerAppComponent appComponent;

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Arguments follow this factory's order: action bar, session manager, drawer. The
    // ScopedProvider keeps the first presenter built.
    this.provideRSAAssistancePresenterProvider =
        ScopedProvider.create(
            RSAAssistancePresenter$RSAAssistancePresenterModule_ProvideRSAAssistancePresenterFactory.create(
                rSAAssistancePresenterModule,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideSessionManagerProvider,
                appComponent.provideDrawerPresenterProvider));
    // Created after the presenter provider, which it captures; noOp means the view has no
    // supertype members injected.
    this.rSAAssistanceViewMembersInjector =
        RSAAssistanceView_MembersInjector.create(
            MembersInjectors.noOp(),
            provideRSAAssistancePresenterProvider);
    // Each of these is fed only from parent providers and takes nothing from the presenter module.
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
  public void inject(RSAAssistanceView rsaAssistanceView) {
    // Views injected through the same component receive the same presenter, created on the first
    // injection.
    rSAAssistanceViewMembersInjector.injectMembers(rsaAssistanceView);
  }

  /**
   * The parent is stored without a null check; initialize reads its providers right away, so a
   * null parent throws there. The module has a no-argument constructor, so it is created here
   * rather than supplied.
   */
  DaggerAppComponent$RSAAssistanceScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;
    this.rSAAssistancePresenterModule = new RSAAssistancePresenter.RSAAssistancePresenterModule();
    initialize();
  }

}
