/*
 * Wires the FinConnect screen under the app-wide component from a screen module the caller must
 * supply. initialize first builds a cached FinConnectScreen from that module. It then builds a
 * cached FinConnectPresenter from the outer component's session manager, action bar and drawer
 * presenter providers plus that screen provider, and finally an injector that hands the presenter
 * to each FinConnectView passed to inject. The three steps must run in that order, since each
 * factory captures the provider assigned before it.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.FinConnectPresenter;
import li.vin.my.app.presenter.FinConnectPresenter$FinConnectPresenterModule_ProvideFinConnectPresenterFactory;
import li.vin.my.app.screen.FinConnectScreen;
import li.vin.my.app.screen.FinConnectScreen$FinConnectScreenComponent;
import li.vin.my.app.screen.FinConnectScreen$FinConnectScreenModule;
import li.vin.my.app.screen.FinConnectScreen$FinConnectScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.FinConnectView;
import li.vin.my.app.view.FinConnectView_MembersInjector;

final class DaggerAppComponent$FinConnectScreenComponentImpl implements FinConnectScreen$FinConnectScreenComponent {

      final DaggerAppComponent appComponent;

      private final FinConnectPresenter.FinConnectPresenterModule finConnectPresenterModule;

      private final FinConnectScreen$FinConnectScreenModule finConnectScreenModule;

      private Provider<FinConnectScreen> provideScreenProvider;

      private Provider<FinConnectPresenter> provideFinConnectPresenterProvider;

      private MembersInjector<FinConnectView> finConnectViewMembersInjector;

      private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

      private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

      private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

      private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

      private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

    DaggerAppComponent$FinConnectScreenComponentImpl(DaggerAppComponent component,
            FinConnectScreen$FinConnectScreenModule finConnectScreenModule) {
      this.appComponent = component;
      // Checked before any field is set, so a null module throws NullPointerException and the
      // constructor never returns a partly wired component; the outer component is not checked.
      if (finConnectScreenModule == null) {
        throw new NullPointerException();
      }
      this.finConnectScreenModule = finConnectScreenModule;
      // Unlike the screen module, the presenter module is built here and needs nothing from the
      // caller.
      this.finConnectPresenterModule = new FinConnectPresenter.FinConnectPresenterModule();
      initialize();
    }
              
    private void initialize() {

        // The screen object comes from the caller's module and is cached, so the presenter sees
        // the same screen for the life of this component instance.
        this.provideScreenProvider = ScopedProvider.create(FinConnectScreen$FinConnectScreenModule_ProvideScreenFactory.create(finConnectScreenModule));

        // The screen provider is the fifth argument, after session manager, action bar and drawer;
        // moving the line above below this one would pass a null provider.
        this.provideFinConnectPresenterProvider = ScopedProvider.create(FinConnectPresenter$FinConnectPresenterModule_ProvideFinConnectPresenterFactory.create(finConnectPresenterModule, appComponent.provideSessionManagerProvider, appComponent.provideActionBarPresenterProvider, appComponent.provideDrawerPresenterProvider, provideScreenProvider));

        this.finConnectViewMembersInjector = FinConnectView_MembersInjector.create(MembersInjectors.noOp(), provideFinConnectPresenterProvider);

        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideActionBarPresenterProvider, appComponent.provideGsonParcelerProvider, appComponent.provideSeguesProvider, appComponent.provideMortarContextFactoryProvider, appComponent.provideAppCatalogManagerProvider, appComponent.provideSessionManagerProvider);

        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
      }
      

    @Override
    public void inject(FinConnectView finConnectView) {
      // The view receives the presenter cached on the first get(), shared by every view injected
      // through this component.
      finConnectViewMembersInjector.injectMembers(finConnectView);
    }
  }
