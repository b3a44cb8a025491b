/*
 * Creates the service-plans screen's graph under a DaggerAppComponent and injects a
 * ServicePlansView. The caller provides the screen module, whose only contribution here is a list
 * of ServicePlansPagerAdapter.ServicePlansTab values; the pager adapter and presenter modules are
 * created internally. initialize() links scoped providers in order: first the tab list, then the
 * pager adapter built from that list, then the presenter. The presenter is built from the parent's
 * session manager, action bar presenter and drawer presenter providers, plus the adapter. The view
 * injector sits at the end of the chain, and because each link caches its first value, one
 * component instance yields a single tab list, adapter and presenter.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import li.vin.my.app.adapter.ServicePlansPagerAdapter;
import li.vin.my.app.adapter.ServicePlansPagerAdapter$ServicePlansPagerAdapterModule;
import li.vin.my.app.adapter.ServicePlansPagerAdapter$ServicePlansPagerAdapterModule_ProvideServicePlansPagerAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.ServicePlansPresenter;
import li.vin.my.app.presenter.ServicePlansPresenter$ServicePlansPresenterModule;
import li.vin.my.app.presenter.ServicePlansPresenter$ServicePlansPresenterModule_ProvideServicePlansPresenterFactory;
import li.vin.my.app.screen.ServicePlansScreen$ServicePlansScreenComponent;
import li.vin.my.app.screen.ServicePlansScreen$ServicePlansScreenModule;
import li.vin.my.app.screen.ServicePlansScreen$ServicePlansScreenModule_ProvideServicePlansTabsFactory;
import li.vin.my.app.view.ServicePlansView;
import li.vin.my.app.view.ServicePlansView_MembersInjector;

final class DaggerAppComponent$ServicePlansScreenComponentImpl
    implements ServicePlansScreen$ServicePlansScreenComponent {
  private final ServicePlansScreen$ServicePlansScreenModule servicePlansScreenModule;

  private final ServicePlansPagerAdapter$ServicePlansPagerAdapterModule
      servicePlansPagerAdapterModule;

  private final ServicePlansPresenter$ServicePlansPresenterModule servicePlansPresenterModule;

  private Provider<List<ServicePlansPagerAdapter.ServicePlansTab>> provideServicePlansTabsProvider;

  private Provider<ServicePlansPagerAdapter> provideServicePlansPagerAdapterProvider;

  private Provider<ServicePlansPresenter> provideServicePlansPresenterProvider;

  private MembersInjector<ServicePlansView> servicePlansViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * A null screen module fails with NullPointerException at construction. appComponent is stored
   * before initialize() because initialize() dereferences it.
   */
  DaggerAppComponent$ServicePlansScreenComponentImpl(
      DaggerAppComponent appComponent,
      ServicePlansScreen$ServicePlansScreenModule servicePlansScreenModule) {
    this.appComponent = appComponent;
    if (servicePlansScreenModule == null) {
      throw new NullPointerException();
    }
    this.servicePlansScreenModule = servicePlansScreenModule;
    // These modules are created internally rather than passed in like the screen module, so
    // callers cannot change how the presenter or adapter is provided through this constructor.
    this.servicePlansPresenterModule = new ServicePlansPresenter$ServicePlansPresenterModule();
    this.servicePlansPagerAdapterModule = new ServicePlansPagerAdapter$ServicePlansPagerAdapterModule();
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {

    // The list is produced once and then reused. It must exist before the adapter provider, which
    // takes it as its only input besides the module.
    this.provideServicePlansTabsProvider =
        ScopedProvider.create(
            ServicePlansScreen$ServicePlansScreenModule_ProvideServicePlansTabsFactory.create(
                servicePlansScreenModule));

    // The adapter provider must be ready before the presenter provider, because it is passed to
    // the presenter factory.
    this.provideServicePlansPagerAdapterProvider =
        ScopedProvider.create(
            ServicePlansPagerAdapter$ServicePlansPagerAdapterModule_ProvideServicePlansPagerAdapterFactory
                .create(servicePlansPagerAdapterModule, provideServicePlansTabsProvider));

    // The presenter factory has four inputs: three parent providers and the local adapter
    // provider. The presenter is built once, on the first get().
    this.provideServicePlansPresenterProvider =
        ScopedProvider.create(
            ServicePlansPresenter$ServicePlansPresenterModule_ProvideServicePlansPresenterFactory.create(
                servicePlansPresenterModule,
                appComponent.provideSessionManagerProvider,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                provideServicePlansPagerAdapterProvider));

    // No supertype injection happens. The view's own members are set from the cached presenter
    // provider.
    this.servicePlansViewMembersInjector =
        ServicePlansView_MembersInjector.create(
            MembersInjectors.noOp(),
            provideServicePlansPresenterProvider);

    this.appMainActivityMembersInjector =
        li.vin.my.app.AppMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);

    this.proxyGPSServiceMembersInjector =
        li.vin.my.app.ProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.newProxyGPSServiceMembersInjector =
        li.vin.my.app.NewProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.deviceProxyReceiverMembersInjector =
        li.vin.my.app.DeviceProxyReceiver_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
  }

  final DaggerAppComponent appComponent;

  /**
   * Views injected through one instance share the same presenter.
   */
  @Override
  public void inject(ServicePlansView view) {
    servicePlansViewMembersInjector.injectMembers(view);
  }
}
