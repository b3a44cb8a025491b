/*
 * Builds the object graph for the BingeOn plans screen as a subcomponent of DaggerAppComponent,
 * and uses it to fill a BingeOnPlansView. The constructor keeps the parent and the caller's screen
 * module, creates its own presenter and pager adapter modules, then runs initialize to wire
 * factories into providers. The presenter draws the session manager, action bar presenter and
 * drawer presenter from the parent's providers. It draws the pager adapter and screen from this
 * component's own scoped providers. inject later hands the view to the injector built from that
 * presenter provider.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.adapter.BingeOnPlansPagerAdapter;
import li.vin.my.app.adapter.BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule;
import li.vin.my.app.adapter.BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule_ProvideBingeOnPlansPagerAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.BingeOnPlansPresenter;
import li.vin.my.app.presenter.BingeOnPlansPresenter$BingeOnPlansPresenterModule;
import li.vin.my.app.presenter.BingeOnPlansPresenter$BingeOnPlansPresenterModule_ProvideBingeOnPlansPresenterFactory;
import li.vin.my.app.screen.BingeOnPlansScreen;
import li.vin.my.app.screen.BingeOnPlansScreen$BingeOnPlansScreenComponent;
import li.vin.my.app.screen.BingeOnPlansScreen$BingeOnPlansScreenModule;
import li.vin.my.app.screen.BingeOnPlansScreen$BingeOnPlansScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.BingeOnPlansView;
import li.vin.my.app.view.BingeOnPlansView_MembersInjector;

final class DaggerAppComponent$BingeOnPlansScreenComponentImpl
  implements BingeOnPlansScreen$BingeOnPlansScreenComponent
{
  private MembersInjector<BingeOnPlansView> bingeOnPlansViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
  /**
   * Wrapped in ScopedProvider, so the first get builds the presenter and each later get on this
   * component returns that same instance. Two inject calls on one component therefore share one
   * presenter.
   */
  private Provider<BingeOnPlansPresenter> provideBingeOnPlansPresenterProvider;
  private Provider<BingeOnPlansScreen> provideScreenProvider;
  private Provider<BingeOnPlansPagerAdapter> provideBingeOnPlansPagerAdapterProvider;
  /**
   * Package-visible parent whose provider fields are read directly in initialize, so they must
   * already be set on the parent when this component is constructed.
   */
  final DaggerAppComponent appComponent;
  private final BingeOnPlansScreen$BingeOnPlansScreenModule bingeOnPlansScreenModule;
  private final BingeOnPlansPresenter$BingeOnPlansPresenterModule bingeOnPlansPresenterModule;
  private final BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule bingeOnPlansPagerAdapterModule;
  
  DaggerAppComponent$BingeOnPlansScreenComponentImpl(DaggerAppComponent component, BingeOnPlansScreen$BingeOnPlansScreenModule bingeOnPlansScreenModule)
  {
    this.appComponent = component;
    // Only the screen module is null-checked. The parent is stored without a check, and the other
    // two modules are created here rather than passed in.
    if (bingeOnPlansScreenModule == null) {
      throw new NullPointerException();
    }
    this.bingeOnPlansScreenModule = bingeOnPlansScreenModule;
    this.bingeOnPlansPresenterModule = new BingeOnPlansPresenter$BingeOnPlansPresenterModule();
    this.bingeOnPlansPagerAdapterModule = new BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule();
    initialize();
  }
  
  private void initialize()
  {
    // Order matters because each factory captures provider references when it is created. The
    // adapter and screen providers are assigned before the presenter factory that takes them;
    // swapping these lines would hand that factory null.
    this.provideBingeOnPlansPagerAdapterProvider = ScopedProvider.create(BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule_ProvideBingeOnPlansPagerAdapterFactory.create(this.bingeOnPlansPagerAdapterModule));
    
    this.provideScreenProvider = ScopedProvider.create(BingeOnPlansScreen$BingeOnPlansScreenModule_ProvideScreenFactory.create(this.bingeOnPlansScreenModule));
    
    this.provideBingeOnPlansPresenterProvider = ScopedProvider.create(BingeOnPlansPresenter$BingeOnPlansPresenterModule_ProvideBingeOnPlansPresenterFactory.create(this.bingeOnPlansPresenterModule, this.appComponent.provideSessionManagerProvider, this.appComponent.provideActionBarPresenterProvider, this.appComponent.provideDrawerPresenterProvider, this.provideBingeOnPlansPagerAdapterProvider, this.provideScreenProvider));
    
    // noOp stands in for the supertype injector, so only the view's own injected members are
    // filled, from the scoped presenter provider.
    this.bingeOnPlansViewMembersInjector = BingeOnPlansView_MembersInjector.create(MembersInjectors.noOp(), this.provideBingeOnPlansPresenterProvider);
    
    // This injector and the ones below take only parent-level providers and none of this screen's
    // bindings. They are built the same way in each screen component shown.
    this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideActionBarPresenterProvider, this.appComponent.provideGsonParcelerProvider, this.appComponent.provideSeguesProvider, this.appComponent.provideMortarContextFactoryProvider, this.appComponent.provideAppCatalogManagerProvider, this.appComponent.provideSessionManagerProvider);
    
    this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideSessionManagerProvider);
  }
  
  @Override
  public void inject(BingeOnPlansView view)
  {
    // Fills the view's injected members; a repeated call reuses the presenter already cached by
    // the scoped provider.
    this.bingeOnPlansViewMembersInjector.injectMembers(view);
  }
}
