package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.screen.DrawerScreen;
import li.vin.my.app.view.DrawerView;
import li.vin.my.app.view.DrawerView_MembersInjector;

/**
 * Subcomponent for the drawer screen. It owns no module or provider of its own, so the drawer
 * presenter it injects is the outer component's, shared with the other screens that use it.
 */
final class DaggerAppComponent$DrawerScreenComponentImpl implements DrawerScreen.DrawerScreenComponent {

      final DaggerAppComponent this$0;

      private MembersInjector<DrawerView> drawerViewMembersInjector;

      private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

      private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

      private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

      private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

      private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

    DaggerAppComponent$DrawerScreenComponentImpl(DaggerAppComponent component) {
      this.this$0 = component;
      initialize();
    }
              
    private void initialize() {

        // Uses this$0's drawer presenter provider directly, so the view gets the same presenter
        // the other screen presenters receive.
        this.drawerViewMembersInjector = DrawerView_MembersInjector.create(MembersInjectors.noOp(), this$0.provideDrawerPresenterProvider);

        // These injectors are built with the outer component's providers but have no inject method
        // here.
        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), this$0.provideActionBarPresenterProvider, this$0.provideGsonParcelerProvider, this$0.provideSeguesProvider, this$0.provideMortarContextFactoryProvider, this$0.provideAppCatalogManagerProvider, this$0.provideSessionManagerProvider);

        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this$0.provideInputManagerProvider);

        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this$0.provideInputManagerProvider);

        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), this$0.provideInputManagerProvider);

        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), this$0.provideSessionManagerProvider);
      }
      

    /**
     * Fills DrawerView's injected members from the outer component's providers.
     */
    @Override
    public void inject(DrawerView drawerView) {
      drawerViewMembersInjector.injectMembers(drawerView);
    }
  }
