/*
 * Builds the device screen's dependency graph as a child of the app-wide component and injects
 * each DeviceView with its presenter. The constructor stores the outer component and the caller's
 * screen module, creates its own presenter module, then runs initialize once to wire the fields.
 * initialize chains the providers: the screen module yields a cached Device, which joins the outer
 * component's action bar and session manager providers to build a cached DevicePresenter. The view
 * injector then hands that presenter to every view passed to inject, while the remaining injectors
 * draw only on the outer component's providers.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.net.Device;
import li.vin.my.app.presenter.DevicePresenter;
import li.vin.my.app.presenter.DevicePresenter$DevicePresenterModule;
import li.vin.my.app.presenter.DevicePresenter$DevicePresenterModule_ProvideDevicePresenterFactory;
import li.vin.my.app.screen.DeviceScreen;
import li.vin.my.app.screen.DeviceScreen$DeviceScreenModule_ProvideDeviceFactory;
import li.vin.my.app.view.DeviceView;
import li.vin.my.app.view.DeviceView_MembersInjector;

/**
 * Subcomponent that builds the device screen's bindings on top of the outer app component, whose
 * shared providers it reads through appComponent.
 */
final class DaggerAppComponent$DeviceScreenComponentImpl implements DeviceScreen.DeviceScreenComponent {

      /**
       * Source of the app-wide providers, whose Provider objects initialize passes on as they are,
       * so their scoping is governed by the outer component rather than by this one.
       */
      final DaggerAppComponent appComponent;

    private final DeviceScreen.DeviceScreenModule deviceScreenModule;

      private final DevicePresenter$DevicePresenterModule devicePresenterModule;

      private Provider<Device> provideDeviceProvider;

      private Provider<DevicePresenter> provideDevicePresenterProvider;

      private MembersInjector<DeviceView> deviceViewMembersInjector;

      private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

      private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

      private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

      private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

      private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

    DaggerAppComponent$DeviceScreenComponentImpl(DaggerAppComponent component,
            DeviceScreen.DeviceScreenModule deviceScreenModule) {
      this.appComponent = component;
      // Rejects a missing screen module before anything is wired, since the Device provider is
      // built from it; the outer component gets no such check and a null one fails in initialize
      // on its first provider read.
      if (deviceScreenModule == null) {
        throw new NullPointerException();
      }
      this.deviceScreenModule = deviceScreenModule;
      // A fresh presenter module for each component instance; unlike the screen module it needs
      // nothing from the caller.
      this.devicePresenterModule = new DevicePresenter$DevicePresenterModule();
      initialize();
    }
              
    private void initialize() {

        // ScopedProvider caches the first get() result, so one Device is shared by everything in
        // this component and a new component instance yields a new Device; this must be assigned
        // before the next line, which captures the field's current value.
        this.provideDeviceProvider = ScopedProvider.create(DeviceScreen$DeviceScreenModule_ProvideDeviceFactory.create(deviceScreenModule));

        // Arguments are positional in the factory's order: action bar, device, session manager.
        this.provideDevicePresenterProvider = ScopedProvider.create(DevicePresenter$DevicePresenterModule_ProvideDevicePresenterFactory.create(devicePresenterModule, appComponent.provideActionBarPresenterProvider, provideDeviceProvider, appComponent.provideSessionManagerProvider));

        this.deviceViewMembersInjector = DeviceView_MembersInjector.create(MembersInjectors.noOp(), provideDevicePresenterProvider);

        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideActionBarPresenterProvider, appComponent.provideGsonParcelerProvider, appComponent.provideSeguesProvider, appComponent.provideMortarContextFactoryProvider, appComponent.provideAppCatalogManagerProvider, appComponent.provideSessionManagerProvider);

        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
      }
      

    @Override
    public void inject(DeviceView deviceView) {
      // Reuses the cached presenter, so views injected through the same component share one
      // DevicePresenter.
      deviceViewMembersInjector.injectMembers(deviceView);
    }
  }
