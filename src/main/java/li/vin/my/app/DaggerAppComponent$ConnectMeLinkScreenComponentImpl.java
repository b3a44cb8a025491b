/*
 * Builds the dependency graph for the ConnectMeLink screen under DaggerAppComponent and uses it to
 * fill a ConnectMeLinkView. The caller supplies the screen module; the presenter module is made
 * here, and initialize turns both into scoped providers. The parent's session manager, action bar
 * presenter and drawer presenter providers also feed the presenter. inject then hands a view to
 * the injector that pulls the presenter from its provider. Providers are created once at
 * construction and shared by every inject call on the same instance.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.ConnectMeLinkPresenter;
import li.vin.my.app.presenter.ConnectMeLinkPresenter$ConnectMeLinkPresenterModule;
import li.vin.my.app.presenter.ConnectMeLinkPresenter$ConnectMeLinkPresenterModule_ProvideConnectMeLinkPresenterFactory;
import li.vin.my.app.screen.ConnectMeLinkScreen;
import li.vin.my.app.screen.ConnectMeLinkScreen$ConnectMeLinkScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.ConnectMeLinkView;
import li.vin.my.app.view.ConnectMeLinkView_MembersInjector;

final class DaggerAppComponent$ConnectMeLinkScreenComponentImpl implements ConnectMeLinkScreen.ConnectMeLinkScreenComponent
{
  private MembersInjector<ConnectMeLinkView> connectMeLinkViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
  private Provider<ConnectMeLinkPresenter> provideConnectMeLinkPresenterProvider;
  private Provider<ConnectMeLinkScreen> provideScreenProvider;
  /**
   * Kept package-visible; initialize reads the parent's provider fields directly rather than
   * through methods.
   */
  final DaggerAppComponent appComponent;
  private final ConnectMeLinkScreen.ConnectMeLinkScreenModule connectMeLinkScreenModule;
  private final ConnectMeLinkPresenter$ConnectMeLinkPresenterModule connectMeLinkPresenterModule;
  
  DaggerAppComponent$ConnectMeLinkScreenComponentImpl(DaggerAppComponent component, ConnectMeLinkScreen.ConnectMeLinkScreenModule connectMeLinkScreenModule)
  {
    this.appComponent = component;
    // Rejecting null here stops a factory from being built around a missing module, where the
    // failure would only surface later on the first get.
    if (connectMeLinkScreenModule == null) {
      throw new NullPointerException();
    }
    this.connectMeLinkScreenModule = connectMeLinkScreenModule;
    this.connectMeLinkPresenterModule = new ConnectMeLinkPresenter$ConnectMeLinkPresenterModule();
    initialize();
  }
  
  private void initialize()
  {
    // Assigned before the presenter provider because that factory receives this provider reference
    // at creation time and would otherwise capture null.
    this.provideScreenProvider = ScopedProvider.create(ConnectMeLinkScreen$ConnectMeLinkScreenModule_ProvideScreenFactory.create(this.connectMeLinkScreenModule));
    
    // ScopedProvider memoizes the first presenter created, so repeated injections through this
    // component reuse it.
    this.provideConnectMeLinkPresenterProvider = ScopedProvider.create(ConnectMeLinkPresenter$ConnectMeLinkPresenterModule_ProvideConnectMeLinkPresenterFactory.create(this.connectMeLinkPresenterModule, this.appComponent.provideSessionManagerProvider, this.appComponent.provideActionBarPresenterProvider, this.appComponent.provideDrawerPresenterProvider, this.provideScreenProvider));
    
    // noOp means no supertype members are injected, only the presenter-backed members of
    // ConnectMeLinkView.
    this.connectMeLinkViewMembersInjector = ConnectMeLinkView_MembersInjector.create(MembersInjectors.noOp(), this.provideConnectMeLinkPresenterProvider);
    
    // This and the following injectors are built only from parent-level providers.
    this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideActionBarPresenterProvider, this.appComponent.provideGsonParcelerProvider, this.appComponent.provideSeguesProvider, this.appComponent.provideMortarContextFactoryProvider, this.appComponent.provideAppCatalogManagerProvider, this.appComponent.provideSessionManagerProvider);
    
    this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideSessionManagerProvider);
  }
  
  @Override
  public void inject(ConnectMeLinkView view)
  {
    // Each call fills the given view; calling it twice on one view reassigns the same cached
    // presenter.
    this.connectMeLinkViewMembersInjector.injectMembers(view);
  }
}
