/*
 * Wires the ECall screen under the app-wide component: one cached ECallPresenter, built from the
 * outer component's session manager, action bar and drawer presenter providers, is handed by the
 * view injector to each ECallView passed to inject. The constructor makes its own presenter module
 * and runs initialize, so every field is ready before the first inject call.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.ECallPresenter;
import li.vin.my.app.presenter.ECallPresenter$ECallPresenterModule_ProvideECallPresenterFactory;
import li.vin.my.app.screen.ECallScreen$ECallScreenComponent;
import li.vin.my.app.view.ECallView;
import li.vin.my.app.view.ECallView_MembersInjector;

final class DaggerAppComponent$ECallScreenComponentImpl implements ECallScreen$ECallScreenComponent {

      final DaggerAppComponent appComponent;

      private final ECallPresenter.ECallPresenterModule eCallPresenterModule;

      private Provider<ECallPresenter> provideECallPresenterProvider;

      private MembersInjector<ECallView> eCallViewMembersInjector;

      private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

      private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

      private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

      private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

      private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

    DaggerAppComponent$ECallScreenComponentImpl(DaggerAppComponent component) {
      this.appComponent = component;
      // Created for each component instance; it takes no arguments, so no null check is needed
      // here as it is in screens that receive a module.
      this.eCallPresenterModule = new ECallPresenter.ECallPresenterModule();
      initialize();
    }
              
    private void initialize() {

        // Factory arguments follow the order session manager, action bar, drawer, the same as the
        // devices screen; ScopedProvider returns the same presenter on every get() for this
        // component, and a new component starts over with a new presenter.
        this.provideECallPresenterProvider = ScopedProvider.create(ECallPresenter$ECallPresenterModule_ProvideECallPresenterFactory.create(eCallPresenterModule, appComponent.provideSessionManagerProvider, appComponent.provideActionBarPresenterProvider, appComponent.provideDrawerPresenterProvider));

        // With noOp() as the supertype injector, only members handled by ECallView's own injector
        // are set; the presenter provider must already be assigned above.
        this.eCallViewMembersInjector = ECallView_MembersInjector.create(MembersInjectors.noOp(), provideECallPresenterProvider);

        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideActionBarPresenterProvider, appComponent.provideGsonParcelerProvider, appComponent.provideSeguesProvider, appComponent.provideMortarContextFactoryProvider, appComponent.provideAppCatalogManagerProvider, appComponent.provideSessionManagerProvider);

        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
      }
      

    @Override
    public void inject(ECallView eCallView) {
      // Each view injected through one component receives the same cached presenter.
      eCallViewMembersInjector.injectMembers(eCallView);
    }
  }
