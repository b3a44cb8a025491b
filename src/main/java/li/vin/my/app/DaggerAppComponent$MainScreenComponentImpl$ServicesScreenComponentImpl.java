/*
 * Provides the services screen's graph beneath the main screen component and injects ServicesView.
 * There is one screen-level binding: a presenter built from its module and the application
 * component's session manager provider. It is wrapped in ScopedProvider, so every view injected
 * through one instance shares one presenter. The other injectors draw from the parent chain
 * through mainScreenComponentImpl. The constructor creates the module and then runs initialize.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.ServicesPresenter;
import li.vin.my.app.presenter.ServicesPresenter$ServicesPresenterModule_ProvideServicesPresenterFactory;
import li.vin.my.app.screen.ServicesScreen$ServicesScreenComponent;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.MainView_MembersInjector;
import li.vin.my.app.view.ServicesView;
import li.vin.my.app.view.ServicesView_MembersInjector;

final class DaggerAppComponent$MainScreenComponentImpl$ServicesScreenComponentImpl implements ServicesScreen$ServicesScreenComponent {
    private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
    private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
    /**
     * Parent component, used to reach the main presenter provider and, through appComponent, the
     * application-level providers.
     */
    final DaggerAppComponent$MainScreenComponentImpl mainScreenComponentImpl;
    private MembersInjector<MainView> mainViewMembersInjector;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
    private Provider<ServicesPresenter> provideServicesPresenterProvider;
    private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
    /**
     * Created in the constructor rather than passed in, so callers cannot supply their own
     * instance.
     */
    private final ServicesPresenter.ServicesPresenterModule servicesPresenterModule;
    private MembersInjector<ServicesView> servicesViewMembersInjector;

    private void initialize() {
        // This must precede the view injector on the next line, which captures this field's
        // current value.
        this.provideServicesPresenterProvider = ScopedProvider.create(ServicesPresenter$ServicesPresenterModule_ProvideServicesPresenterFactory.create(this.servicesPresenterModule, this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider));
        this.servicesViewMembersInjector = ServicesView_MembersInjector.create(MembersInjectors.noOp(), this.provideServicesPresenterProvider);
        this.mainViewMembersInjector = MainView_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.provideMainPresenterProvider);
        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideActionBarPresenterProvider, this.mainScreenComponentImpl.appComponent.provideGsonParcelerProvider, this.mainScreenComponentImpl.appComponent.provideSeguesProvider, this.mainScreenComponentImpl.appComponent.provideMortarContextFactoryProvider, this.mainScreenComponentImpl.appComponent.provideAppCatalogManagerProvider, this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider);
        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider);
    }

    @Override // li.vin.my.app.screen.ServicesScreen$ServicesScreenComponent
    public void inject(ServicesView servicesView) {
        // Fills the view's members. Repeated calls on one instance hand out the same cached
        // presenter.
        this.servicesViewMembersInjector.injectMembers(servicesView);
    }

    DaggerAppComponent$MainScreenComponentImpl$ServicesScreenComponentImpl(DaggerAppComponent$MainScreenComponentImpl daggerAppComponent$MainScreenComponentImpl) {
        this.mainScreenComponentImpl = daggerAppComponent$MainScreenComponentImpl;
        this.servicesPresenterModule = new ServicesPresenter.ServicesPresenterModule();
        // The module must be set before this call, because the presenter factory receives it
        // during initialize.
        initialize();
    }
}
