/*
 * Builds the object graph for the app store screen as a child of the main screen component, and
 * injects an AppstoreView through inject. The constructor creates the two screen modules and then
 * calls initialize. initialize chains an adapter provider, fed by the application component's app
 * catalog manager provider, into a presenter provider, and hands that presenter provider to the
 * view injector. Both providers are wrapped in ScopedProvider, so every view injected through one
 * instance shares one adapter and one presenter. Bindings such as the session or input manager
 * come from the parent chain through mainScreenComponentImpl.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.adapter.AppStoreAdapter;
import li.vin.my.app.adapter.AppStoreAdapter$AppStoreAdapterModule;
import li.vin.my.app.adapter.AppStoreAdapter$AppStoreAdapterModule_ProvideAppStoreAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.AppstorePresenter;
import li.vin.my.app.presenter.AppstorePresenter$AppstorePresenterModule_ProvideAppstorePresenterFactory;
import li.vin.my.app.screen.AppstoreScreen$AppstoreScreenComponent;
import li.vin.my.app.view.AppstoreView;
import li.vin.my.app.view.AppstoreView_MembersInjector;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.MainView_MembersInjector;

final class DaggerAppComponent$MainScreenComponentImpl$AppstoreScreenComponentImpl implements AppstoreScreen$AppstoreScreenComponent {
    private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
    private final AppstorePresenter.AppstorePresenterModule appstorePresenterModule;
    private MembersInjector<AppstoreView> appstoreViewMembersInjector;
    private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
    /**
     * Parent component. Its appComponent field reaches the application-level providers, and its
     * provideMainPresenterProvider feeds the MainView injector.
     */
    final DaggerAppComponent$MainScreenComponentImpl mainScreenComponentImpl;
    private MembersInjector<MainView> mainViewMembersInjector;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
    private final AppStoreAdapter$AppStoreAdapterModule appStoreAdapterModule;
    private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
    private Provider<AppstorePresenter> provideAppstorePresenterProvider;
    private Provider<AppStoreAdapter> provideAppStoreAdapterProvider;

    private void initialize() {
        // This must run before the presenter line, because the presenter factory captures this
        // field's value when it is created. If this were still null, that factory would hold null.
        // ScopedProvider keeps the first adapter it builds, so later get calls return that same
        // adapter.
        this.provideAppStoreAdapterProvider = ScopedProvider.create(AppStoreAdapter$AppStoreAdapterModule_ProvideAppStoreAdapterFactory.create(this.appStoreAdapterModule, this.mainScreenComponentImpl.appComponent.provideAppCatalogManagerProvider));
        this.provideAppstorePresenterProvider = ScopedProvider.create(AppstorePresenter$AppstorePresenterModule_ProvideAppstorePresenterFactory.create(this.appstorePresenterModule, this.provideAppStoreAdapterProvider));
        // With noOp as the supertype injector, only AppstoreView's own members are filled, each
        // from the scoped presenter provider.
        this.appstoreViewMembersInjector = AppstoreView_MembersInjector.create(MembersInjectors.noOp(), this.provideAppstorePresenterProvider);
        this.mainViewMembersInjector = MainView_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.provideMainPresenterProvider);
        // All six dependencies come straight from the application component rather than from this
        // screen's scoped providers.
        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideActionBarPresenterProvider, this.mainScreenComponentImpl.appComponent.provideGsonParcelerProvider, this.mainScreenComponentImpl.appComponent.provideSeguesProvider, this.mainScreenComponentImpl.appComponent.provideMortarContextFactoryProvider, this.mainScreenComponentImpl.appComponent.provideAppCatalogManagerProvider, this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider);
        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideInputManagerProvider);
        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), this.mainScreenComponentImpl.appComponent.provideSessionManagerProvider);
    }

    @Override // li.vin.my.app.screen.AppstoreScreen$AppstoreScreenComponent
    public void inject(AppstoreView appstoreView) {
        // Fills the view's injected members. Two views injected through the same instance receive
        // the same presenter, because its provider is scoped.
        this.appstoreViewMembersInjector.injectMembers(appstoreView);
    }

    DaggerAppComponent$MainScreenComponentImpl$AppstoreScreenComponentImpl(DaggerAppComponent$MainScreenComponentImpl daggerAppComponent$MainScreenComponentImpl) {
        this.mainScreenComponentImpl = daggerAppComponent$MainScreenComponentImpl;
        this.appstorePresenterModule = new AppstorePresenter.AppstorePresenterModule();
        this.appStoreAdapterModule = new AppStoreAdapter$AppStoreAdapterModule();
        // Both modules are assigned first because initialize passes them into the factories.
        // Calling it earlier would give the factories null modules.
        initialize();
    }
}
