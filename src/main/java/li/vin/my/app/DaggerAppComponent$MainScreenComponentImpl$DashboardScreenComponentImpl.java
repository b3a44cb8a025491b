/*
 * Wires the dashboard screen's object graph under the main screen component and injects
 * DashboardView through inject. Here the dependency runs from presenter to adapter. The presenter
 * factory takes the session manager and Gson providers from the application component, and the
 * adapter factory takes the presenter provider. Both are wrapped in ScopedProvider, so the view,
 * which receives both providers, gets the same cached presenter that the adapter's factory is
 * given. The constructor creates both modules itself and calls initialize last.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.adapter.DashboardAdapter;
import li.vin.my.app.adapter.DashboardAdapter$DashboardAdapterModule;
import li.vin.my.app.adapter.DashboardAdapter$DashboardAdapterModule_ProvideDashboardAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.DashboardPresenter;
import li.vin.my.app.presenter.DashboardPresenter$DashboardPresenterModule;
import li.vin.my.app.presenter.DashboardPresenter$DashboardPresenterModule_ProvideDashboardPresenterFactory;
import li.vin.my.app.screen.DashboardScreen$DashboardScreenComponent;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView_MembersInjector;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.MainView_MembersInjector;

final class DaggerAppComponent$MainScreenComponentImpl$DashboardScreenComponentImpl implements DashboardScreen$DashboardScreenComponent {
    private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
    private MembersInjector<DashboardView> dashboardViewMembersInjector;
    private final DashboardAdapter$DashboardAdapterModule dashboardAdapterModule;
    private final DashboardPresenter$DashboardPresenterModule dashboardPresenterModule;
    private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
    /**
     * Parent component. It is the route to the main presenter provider and, through appComponent,
     * to every application-level provider used below.
     */
    final DaggerAppComponent$MainScreenComponentImpl mainScreenComponentImpl;
    private MembersInjector<MainView> mainViewMembersInjector;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
    private Provider<DashboardAdapter> provideDashboardAdapterProvider;
    private Provider<DashboardPresenter> provideDashboardPresenterProvider;
    private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

    private void initialize() {
        // This is built first because the adapter factory on the next line captures this field.
        // Swapping the two lines would hand the adapter factory a null presenter provider.
        this.provideDashboardPresenterProvider = ScopedProvider.create(DashboardPresenter$DashboardPresenterModule_ProvideDashboardPresenterFactory.create(this.dashboardPresenterModule, this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider, this.mainScreenComponentImpl.appComponent.provideGsonProvider1));
        // Scoped per component instance: the first get builds the adapter from the cached
        // presenter, and every later get returns that same adapter.
        this.provideDashboardAdapterProvider = ScopedProvider.create(DashboardAdapter$DashboardAdapterModule_ProvideDashboardAdapterFactory.create(this.dashboardAdapterModule, this.provideDashboardPresenterProvider));
        // The view receives both providers. Since both are scoped, the presenter it gets and the
        // one supplied to the adapter's factory resolve to a single instance.
        this.dashboardViewMembersInjector = DashboardView_MembersInjector.create(MembersInjectors.noOp(), this.provideDashboardPresenterProvider, this.provideDashboardAdapterProvider);
        this.mainViewMembersInjector = MainView_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.provideMainPresenterProvider);
        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideActionBarPresenterProvider, this.mainScreenComponentImpl.appComponent.provideGsonParcelerProvider, this.mainScreenComponentImpl.appComponent.provideSeguesProvider, this.mainScreenComponentImpl.appComponent.provideMortarContextFactoryProvider, this.mainScreenComponentImpl.appComponent.provideAppCatalogManagerProvider, this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider);
        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider);
    }

    @Override // li.vin.my.app.screen.DashboardScreen$DashboardScreenComponent
    public void inject(DashboardView dashboardView) {
        // Only the view's own members are set, since its supertype injector is noOp.
        this.dashboardViewMembersInjector.injectMembers(dashboardView);
    }

    DaggerAppComponent$MainScreenComponentImpl$DashboardScreenComponentImpl(DaggerAppComponent$MainScreenComponentImpl daggerAppComponent$MainScreenComponentImpl) {
        this.mainScreenComponentImpl = daggerAppComponent$MainScreenComponentImpl;
        this.dashboardPresenterModule = new DashboardPresenter$DashboardPresenterModule();
        this.dashboardAdapterModule = new DashboardAdapter$DashboardAdapterModule();
        // Runs after both modules are assigned, because initialize hands them to the factories.
        initialize();
    }
}
