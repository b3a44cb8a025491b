/*
 * Builds the plug-in screen's object graph as a child of a DaggerAppComponent. initialize first
 * caches the screen from the caller's screen module. It then builds the presenter from that screen
 * plus the parent's session manager, action bar and drawer presenters, and inject passes the
 * presenter to a PlugInView. The constructor must store both modules before initialize runs.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.PlugInPresenter;
import li.vin.my.app.presenter.PlugInPresenter$PlugInPresenterModule;
import li.vin.my.app.presenter.PlugInPresenter$PlugInPresenterModule_ProvidePlugInPresenterFactory;
import li.vin.my.app.screen.PlugInScreen;
import li.vin.my.app.screen.PlugInScreen$PlugInScreenComponent;
import li.vin.my.app.screen.PlugInScreen$PlugInScreenModule;
import li.vin.my.app.screen.PlugInScreen$PlugInScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.PlugInView;
import li.vin.my.app.view.PlugInView_MembersInjector;

final class DaggerAppComponent$PlugInScreenComponentImpl implements PlugInScreen$PlugInScreenComponent {
  /**
   * Holds one PlugInScreen per component instance, taken from the caller-supplied module.
   */
  private Provider<PlugInScreen> provideScreenProvider;

  private Provider<PlugInPresenter> providePlugInPresenterProvider;

  private MembersInjector<PlugInView> plugInViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  private final PlugInPresenter$PlugInPresenterModule plugInPresenterModule;

  private final PlugInScreen$PlugInScreenModule plugInScreenModule;

  final DaggerAppComponent appComponent;

  /**
   * The screen provider is assigned before the presenter factory, which would otherwise capture a
   * null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    this.provideScreenProvider =
        ScopedProvider.create(PlugInScreen$PlugInScreenModule_ProvideScreenFactory.create(plugInScreenModule));
    // Argument order follows this factory's parameter list: session manager, action bar presenter,
    // drawer presenter, screen. ScopedProvider makes later calls return the first presenter.
    this.providePlugInPresenterProvider =
        ScopedProvider.create(
            PlugInPresenter$PlugInPresenterModule_ProvidePlugInPresenterFactory.create(
                plugInPresenterModule,
                appComponent.provideSessionManagerProvider,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                provideScreenProvider));
    // noOp means no inherited members are injected; the view gets only its own fields, backed by
    // the cached presenter.
    this.plugInViewMembersInjector =
        PlugInView_MembersInjector.create(
            MembersInjectors.noOp(),
            providePlugInPresenterProvider);
    // These injectors are fed only from parent providers, so this component adds nothing to their
    // graphs.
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
  public void inject(PlugInView plugInView) {
    // Every PlugInView injected through one component instance sees the same presenter; a new
    // component instance means a new presenter.
    plugInViewMembersInjector.injectMembers(plugInView);
  }

  /**
   * The parent is stored before the null check and is not itself checked; initialize would throw
   * on a null parent.
   */
  DaggerAppComponent$PlugInScreenComponentImpl(DaggerAppComponent appComponent, PlugInScreen$PlugInScreenModule plugInScreenModule) {
    this.appComponent = appComponent;
    // The screen module cannot be defaulted because it is supplied by the caller, so a null one is
    // rejected here.
    if (plugInScreenModule == null) {
      throw new NullPointerException();
    }
    this.plugInScreenModule = plugInScreenModule;
    // The presenter module needs no arguments and is created here; both modules must be set before
    // initialize reads them.
    this.plugInPresenterModule = new PlugInPresenter$PlugInPresenterModule();
    initialize();
  }

}
