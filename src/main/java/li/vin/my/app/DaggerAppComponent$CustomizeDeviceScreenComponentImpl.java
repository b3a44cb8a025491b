/*
 * Builds the graph for the device-customisation screen by combining a caller-supplied screen
 * module, which supplies a Device, with shared providers from a parent DaggerAppComponent. It then
 * uses that graph to fill a CustomizeDeviceView's injected fields. The constructor refuses a null
 * screen module, creates the presenter module itself and runs initialize. Initialize builds a
 * scoped Device provider first, then a scoped presenter provider that takes it along with the
 * parent's action bar, drawer and session providers, and finally the view's member injector.
 * Within one instance the Device and the presenter are each created once and then reused for every
 * injected view.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.net.Device;
import li.vin.my.app.presenter.CustomizeDevicePresenter;
import li.vin.my.app.presenter.CustomizeDevicePresenter$CustomizeDevicePresenterModule_ProvideCustomizeDevicePresenterFactory;
import li.vin.my.app.screen.CustomizeDeviceScreen;
import li.vin.my.app.screen.CustomizeDeviceScreen$CustomizeDeviceScreenModule_ProvideDeviceFactory;
import li.vin.my.app.view.CustomizeDeviceView;
import li.vin.my.app.view.CustomizeDeviceView_MembersInjector;

final class DaggerAppComponent$CustomizeDeviceScreenComponentImpl implements
    CustomizeDeviceScreen.CustomizeDeviceScreenComponent {
  /**
   * Source of the action bar, drawer and session providers read in initialize; they need to be set
   * before this class is built.
   */
  final DaggerAppComponent appComponent;

  private final CustomizeDevicePresenter.CustomizeDevicePresenterModule
      customizeDevicePresenterModule;
  private Provider<CustomizeDevicePresenter> provideCustomizeDevicePresenterProvider;
  private MembersInjector<CustomizeDeviceView> customizeDeviceViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * Supplied by the caller and the only place the Device for this screen comes from.
   */
  private final CustomizeDeviceScreen.CustomizeDeviceScreenModule customizeDeviceScreenModule;
  /**
   * Scoped: the screen module is asked for the Device on the first get only, and that result is
   * reused afterwards.
   */
  private Provider<Device> provideDeviceProvider;

  DaggerAppComponent$CustomizeDeviceScreenComponentImpl(DaggerAppComponent appComponent,

      CustomizeDeviceScreen.CustomizeDeviceScreenModule customizeDeviceScreenModuleParam) {
    this.appComponent = appComponent;

    // Fails fast on a null module before initialize runs, so no provider is ever built around a
    // missing module.
    if (customizeDeviceScreenModuleParam == null) {
      throw new NullPointerException();
    }
    this.customizeDeviceScreenModule = customizeDeviceScreenModuleParam;

    this.customizeDevicePresenterModule =
        new CustomizeDevicePresenter.CustomizeDevicePresenterModule();

    // Both module fields are set by now, which the factory calls inside depend on because they
    // keep the references passed in.
    initialize();
  }

  private void initialize() {
    // Must be assigned before the presenter provider, which takes it as its fourth argument;
    // reversing the two would hand the factory null.
    this.provideDeviceProvider =
        ScopedProvider.create(CustomizeDeviceScreen$CustomizeDeviceScreenModule_ProvideDeviceFactory
            .create(customizeDeviceScreenModule));

    // Argument order matches the factory's create method: module, action bar, drawer, the Device
    // provider, then session.
    this.provideCustomizeDevicePresenterProvider =
        ScopedProvider.create(CustomizeDevicePresenter$CustomizeDevicePresenterModule_ProvideCustomizeDevicePresenterFactory
            .create(customizeDevicePresenterModule,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                provideDeviceProvider,
                appComponent.provideSessionManagerProvider));

    // Reads the presenter provider field, so it has to come after that field is assigned.
    this.customizeDeviceViewMembersInjector =
        CustomizeDeviceView_MembersInjector.create(MembersInjectors.noOp(),
            provideCustomizeDevicePresenterProvider);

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
  public void inject(CustomizeDeviceView view) {
    // Fills the view's members; the presenter, and the Device it holds, are built on the first
    // call and shared by later ones.
    customizeDeviceViewMembersInjector.injectMembers(view);
  }
}
