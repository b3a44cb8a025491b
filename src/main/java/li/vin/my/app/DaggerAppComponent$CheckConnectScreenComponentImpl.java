/*
 * Builds the dependency graph for the check-connect screen beneath DaggerAppComponent and uses it
 * to fill a CheckConnectView. The constructor keeps the parent and the supplied screen module,
 * creates a presenter module itself, and calls initialize to wire factories into providers. The
 * presenter is built from the parent's session manager, action bar presenter and drawer presenter
 * providers. It also takes this component's scoped screen provider. inject passes the view to the
 * injector that supplies that presenter.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.CheckConnectPresenter;
import li.vin.my.app.presenter.CheckConnectPresenter$CheckConnectPresenterModule_ProvideCheckConnectPresenterFactory;
import li.vin.my.app.screen.CheckConnectScreen;
import li.vin.my.app.screen.CheckConnectScreen$CheckConnectScreenComponent;
import li.vin.my.app.screen.CheckConnectScreen$CheckConnectScreenModule;
import li.vin.my.app.screen.CheckConnectScreen$CheckConnectScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.CheckConnectView;
import li.vin.my.app.view.CheckConnectView_MembersInjector;

final class DaggerAppComponent$CheckConnectScreenComponentImpl
  implements CheckConnectScreen$CheckConnectScreenComponent
{
  private MembersInjector<CheckConnectView> checkConnectViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
  private Provider<CheckConnectPresenter> provideCheckConnectPresenterProvider;
  private Provider<CheckConnectScreen> provideScreenProvider;
  final DaggerAppComponent appComponent;
  private final CheckConnectScreen$CheckConnectScreenModule checkConnectScreenModule;
  /**
   * Created in the constructor rather than supplied by the caller, so this constructor gives no
   * way to substitute a different presenter module.
   */
  private final CheckConnectPresenter.CheckConnectPresenterModule checkConnectPresenterModule;
  
  DaggerAppComponent$CheckConnectScreenComponentImpl(DaggerAppComponent component, CheckConnectScreen$CheckConnectScreenModule checkConnectScreenModule)
  {
    this.appComponent = component;
    // A null screen module fails fast here, before initialize would wrap it in a factory. The
    // parent component is stored unchecked.
    if (checkConnectScreenModule == null) {
      throw new NullPointerException();
    }
    this.checkConnectScreenModule = checkConnectScreenModule;
    this.checkConnectPresenterModule = new CheckConnectPresenter.CheckConnectPresenterModule();
    initialize();
  }
  
  private void initialize()
  {
    // The screen provider is set first because the presenter factory on the next step captures it.
    // ScopedProvider keeps one screen instance for the life of this component.
    this.provideScreenProvider = ScopedProvider.create(CheckConnectScreen$CheckConnectScreenModule_ProvideScreenFactory.create(this.checkConnectScreenModule));
    
    // Arguments follow the factory's parameter order. ScopedProvider caches the first presenter
    // built, so each view injected through this component receives the same instance.
    this.provideCheckConnectPresenterProvider = ScopedProvider.create(CheckConnectPresenter$CheckConnectPresenterModule_ProvideCheckConnectPresenterFactory.create(this.checkConnectPresenterModule, this.appComponent.provideSessionManagerProvider, this.appComponent.provideActionBarPresenterProvider, this.appComponent.provideDrawerPresenterProvider, this.provideScreenProvider));
    
    // With a noOp supertype injector, injection covers only the fields CheckConnectView itself
    // declares for injection.
    this.checkConnectViewMembersInjector = CheckConnectView_MembersInjector.create(MembersInjectors.noOp(), this.provideCheckConnectPresenterProvider);
    
    // This injector and those below rely solely on the parent's providers.
    this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideActionBarPresenterProvider, this.appComponent.provideGsonParcelerProvider, this.appComponent.provideSeguesProvider, this.appComponent.provideMortarContextFactoryProvider, this.appComponent.provideAppCatalogManagerProvider, this.appComponent.provideSessionManagerProvider);
    
    this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideSessionManagerProvider);
  }
  
  @Override
  public void inject(CheckConnectView view)
  {
    // Delegates to the injector built in initialize, so this works only after construction has
    // completed.
    this.checkConnectViewMembersInjector.injectMembers(view);
  }
}
