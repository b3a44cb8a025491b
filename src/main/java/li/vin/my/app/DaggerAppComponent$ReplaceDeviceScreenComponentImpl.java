/*
 * Builds the replace-device screen's graph beneath a DaggerAppComponent and injects a
 * ReplaceDeviceView. The caller supplies the screen module, which is null-checked and becomes the
 * source of a Device; the presenter module is created here. initialize() chains scoped providers:
 * the Device provider and the parent's action bar and session manager providers feed the presenter
 * factory, and that presenter provider feeds the view injector. Each scoped provider caches its
 * first value, so one component instance yields one Device and one presenter.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.net.Device;
import li.vin.my.app.presenter.ReplaceDevicePresenter;
import li.vin.my.app.presenter.ReplaceDevicePresenter$ReplaceDevicePresenterModule_ProvideReplaceDevicePresenterFactory;
import li.vin.my.app.screen.ReplaceDeviceScreen$ReplaceDeviceScreenComponent;
import li.vin.my.app.screen.ReplaceDeviceScreen$ReplaceDeviceScreenModule;
import li.vin.my.app.screen.ReplaceDeviceScreen$ReplaceDeviceScreenModule_ProvideDeviceFactory;
import li.vin.my.app.view.ReplaceDeviceView;
import li.vin.my.app.view.ReplaceDeviceView_MembersInjector;

final class DaggerAppComponent$ReplaceDeviceScreenComponentImpl
    implements ReplaceDeviceScreen$ReplaceDeviceScreenComponent {
  private final ReplaceDeviceScreen$ReplaceDeviceScreenModule replaceDeviceScreenModule;

  private final ReplaceDevicePresenter.ReplaceDevicePresenterModule replaceDevicePresenterModule;

  private Provider<Device> provideDeviceProvider;

  private Provider<ReplaceDevicePresenter> provideReplaceDevicePresenterProvider;

  private MembersInjector<ReplaceDeviceView> replaceDeviceViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * Order matters here. appComponent is set before initialize() reads its providers. A null screen
   * module throws NullPointerException immediately, instead of at the first Device request.
   */
  DaggerAppComponent$ReplaceDeviceScreenComponentImpl(
      DaggerAppComponent appComponent,
      ReplaceDeviceScreen$ReplaceDeviceScreenModule replaceDeviceScreenModule) {
    this.appComponent = appComponent;
    if (replaceDeviceScreenModule == null) {
      throw new NullPointerException();
    }
    this.replaceDeviceScreenModule = replaceDeviceScreenModule;
    this.replaceDevicePresenterModule = new ReplaceDevicePresenter.ReplaceDevicePresenterModule();
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {

    // Made before the presenter provider because it is an argument to the presenter factory; if
    // the order were reversed, the factory would receive null.
    this.provideDeviceProvider =
        ScopedProvider.create(
            ReplaceDeviceScreen$ReplaceDeviceScreenModule_ProvideDeviceFactory.create(
                replaceDeviceScreenModule));

    // The argument order follows the factory's create signature: action bar presenter, then
    // session manager, then Device. Here the session manager comes second, whereas in the
    // register-case-id component it comes first, so take care when copying wiring between
    // components.
    this.provideReplaceDevicePresenterProvider =
        ScopedProvider.create(
            ReplaceDevicePresenter$ReplaceDevicePresenterModule_ProvideReplaceDevicePresenterFactory
                .create(
                    replaceDevicePresenterModule,
                    appComponent.provideActionBarPresenterProvider,
                    appComponent.provideSessionManagerProvider,
                    provideDeviceProvider));

    // The supertype injection is a no-op. The view's own members take the cached presenter.
    this.replaceDeviceViewMembersInjector =
        ReplaceDeviceView_MembersInjector.create(
            MembersInjectors.noOp(),
            provideReplaceDevicePresenterProvider);

    this.appMainActivityMembersInjector =
        li.vin.my.app.AppMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);

    this.proxyGPSServiceMembersInjector =
        li.vin.my.app.ProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.newProxyGPSServiceMembersInjector =
        li.vin.my.app.NewProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.deviceProxyReceiverMembersInjector =
        li.vin.my.app.DeviceProxyReceiver_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
  }

  final DaggerAppComponent appComponent;

  /**
   * Injecting several views through one instance gives each of them the same presenter.
   */
  @Override
  public void inject(ReplaceDeviceView view) {
    replaceDeviceViewMembersInjector.injectMembers(view);
  }
}
