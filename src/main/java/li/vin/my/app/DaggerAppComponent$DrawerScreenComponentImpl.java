/*
 * Wires the drawer screen under the app-wide component with no module or provider of its own: the
 * drawer view's injector reads the outer component's drawer presenter provider, and inject applies
 * it to each DrawerView. Because nothing here wraps that provider, the presenter a drawer view
 * receives follows whatever scoping the outer component gives it and is not cached per instance of
 * this component.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.screen.DrawerScreen;
import li.vin.my.app.view.DrawerView;
import li.vin.my.app.view.DrawerView_MembersInjector;

final class DaggerAppComponent$DrawerScreenComponentImpl implements DrawerScreen.DrawerScreenComponent {

      final DaggerAppComponent appComponent;

      private MembersInjector<DrawerView> drawerViewMembersInjector;

      private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

      private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

      private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

      private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

      private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

    DaggerAppComponent$DrawerScreenComponentImpl(DaggerAppComponent component) {
      // No module argument is taken, so there is nothing to null-check here; a null component
      // fails inside initialize on its first field read.
      this.appComponent = component;
      initialize();
    }
              
    private void initialize() {

        // Uses appComponent's drawer presenter provider directly, so the view gets the same presenter
        // the other screen presenters receive.
        this.drawerViewMembersInjector = DrawerView_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideDrawerPresenterProvider);

        // Like the injectors below it, this depends only on app-wide providers, so the same line
        // appears unchanged in each sibling screen component.
        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideActionBarPresenterProvider, appComponent.provideGsonParcelerProvider, appComponent.provideSeguesProvider, appComponent.provideMortarContextFactoryProvider, appComponent.provideAppCatalogManagerProvider, appComponent.provideSessionManagerProvider);

        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
      }
      

    @Override
    public void inject(DrawerView drawerView) {
      // Passes the view to the injector, which sets its members from the outer drawer presenter
      // provider; with MembersInjectors.noOp() as the supertype injector, no inherited members are
      // filled.
      drawerViewMembersInjector.injectMembers(drawerView);
    }
  }
