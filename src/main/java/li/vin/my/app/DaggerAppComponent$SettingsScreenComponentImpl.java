/*
 * Wires the settings screen under a parent DaggerAppComponent and injects SettingsView from it.
 * The constructor stores the parent, creates the presenter module and calls initialize. initialize
 * wraps the module's presenter factory in a ScopedProvider and then builds the view's members
 * injector around it. The presenter draws on four parent providers, one more than the service
 * settings screen, with provideEnvOverriderProvider coming last. The other injectors reuse parent
 * providers unchanged.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.SettingsPresenter;
import li.vin.my.app.presenter.SettingsPresenter$SettingsPresenterModule_ProvideSettingsPresenterFactory;
import li.vin.my.app.screen.SettingsScreen$SettingsScreenComponent;
import li.vin.my.app.view.SettingsView;
import li.vin.my.app.view.SettingsView_MembersInjector;

/**
 * Component implementation type for SettingsScreen.
 *
 * @see SettingsScreen$SettingsScreenComponent
 */
final class DaggerAppComponent$SettingsScreenComponentImpl implements SettingsScreen$SettingsScreenComponent {
  final DaggerAppComponent appComponent;

  /**
   * Created here rather than passed in, so callers of the constructor supply only the parent.
   */
  private final SettingsPresenter.SettingsPresenterModule settingsPresenterModule;
  private Provider<SettingsPresenter> provideSettingsPresenterProvider;
  private MembersInjector<SettingsView> settingsViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  DaggerAppComponent$SettingsScreenComponentImpl(DaggerAppComponent appComponent) {
    this.appComponent = appComponent;

    settingsPresenterModule = new SettingsPresenter.SettingsPresenterModule();

    initialize();
  }

  private void initialize() {
    // Arguments go action bar presenter, session manager, drawer presenter, then
    // provideEnvOverriderProvider. The wrapper builds the SettingsPresenter once and returns it on
    // every later get.
    provideSettingsPresenterProvider = ScopedProvider.create(
        SettingsPresenter$SettingsPresenterModule_ProvideSettingsPresenterFactory.create(
            settingsPresenterModule,
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideSessionManagerProvider,
            appComponent.provideDrawerPresenterProvider,
            appComponent.provideEnvOverriderProvider));
    // Depends on the provider above, so the two assignments cannot swap; noOp() means no supertype
    // injection.
    this.settingsViewMembersInjector =
        SettingsView_MembersInjector.create(
            MembersInjectors.noOp(), provideSettingsPresenterProvider);
    this.appMainActivityMembersInjector =
        AppMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);
    // ProxyGPSService takes only the parent's input manager provider, as do the next two
    // injectors.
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
  public void inject(SettingsView view) {
    // Runs the view injector built in initialize, which the constructor has already called.
    settingsViewMembersInjector.injectMembers(view);
  }
}
