/*
 * Wires the devices list screen under the app-wide component: a cached DevicesPresenter built from
 * the outer component's session manager, action bar and drawer presenter providers, and an
 * injector that gives that presenter to each DevicesView passed to inject. The constructor creates
 * its own presenter module and runs initialize once, the only place the provider and injector
 * fields are set; unlike the single-device screen it takes no screen module from the caller.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.DevicesPresenter;
import li.vin.my.app.presenter.DevicesPresenter$DevicesPresenterModule_ProvideDevicesPresenterFactory;
import li.vin.my.app.screen.DevicesScreen;
import li.vin.my.app.view.DevicesView;
import li.vin.my.app.view.DevicesView_MembersInjector;

final class DaggerAppComponent$DevicesScreenComponentImpl implements DevicesScreen.DevicesScreenComponent {

      final DaggerAppComponent appComponent;

      private final DevicesPresenter.DevicesPresenterModule devicesPresenterModule;

      private Provider<DevicesPresenter> provideDevicesPresenterProvider;

      private MembersInjector<DevicesView> devicesViewMembersInjector;

      private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

      private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

      private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

      private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

      private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

    DaggerAppComponent$DevicesScreenComponentImpl(DaggerAppComponent component) {
      this.appComponent = component;
      // The presenter module is created here rather than passed in, so callers supply only the
      // outer component.
      this.devicesPresenterModule = new DevicesPresenter.DevicesPresenterModule();
      initialize();
    }
              
    private void initialize() {

        // Arguments are positional and follow the factory's parameter order of session manager,
        // action bar, drawer, while the forgot-password screen uses a different order for its own
        // factory; wrapping in ScopedProvider keeps one presenter per component instance.
        this.provideDevicesPresenterProvider = ScopedProvider.create(DevicesPresenter$DevicesPresenterModule_ProvideDevicesPresenterFactory.create(devicesPresenterModule, appComponent.provideSessionManagerProvider, appComponent.provideActionBarPresenterProvider, appComponent.provideDrawerPresenterProvider));

        // Captures the presenter provider assigned just above; swapping these two lines would pass
        // null.
        this.devicesViewMembersInjector = DevicesView_MembersInjector.create(MembersInjectors.noOp(), provideDevicesPresenterProvider);

        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideActionBarPresenterProvider, appComponent.provideGsonParcelerProvider, appComponent.provideSeguesProvider, appComponent.provideMortarContextFactoryProvider, appComponent.provideAppCatalogManagerProvider, appComponent.provideSessionManagerProvider);

        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
      }
      

    @Override
    public void inject(DevicesView devicesView) {
      // Each call fills the view's members from the cached presenter, so repeated calls share one
      // DevicesPresenter.
      devicesViewMembersInjector.injectMembers(devicesView);
    }
  }
