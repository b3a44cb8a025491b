/*
 * Builds the dependency graph for the screen showing one catalog app, as a child of a
 * DaggerAppComponent. The caller-supplied AppScreenModule provides the CatalogApp, which
 * initialize wraps in a scoped provider. initialize combines it with the parent's action bar and
 * session manager providers into a scoped AppPresenter provider, then builds the AppView injector
 * from that presenter. inject passes views to that injector, so views injected through one
 * instance share one presenter and one CatalogApp.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.net.CatalogApp;
import li.vin.my.app.presenter.AppPresenter;
import li.vin.my.app.presenter.AppPresenter$AppPresenterModule;
import li.vin.my.app.presenter.AppPresenter$AppPresenterModule_ProvideAppPresenterFactory;
import li.vin.my.app.screen.AppScreen$AppScreenComponent;
import li.vin.my.app.screen.AppScreen$AppScreenModule;
import li.vin.my.app.screen.AppScreen$AppScreenModule_ProvideCatalogAppFactory;
import li.vin.my.app.view.AppView;
import li.vin.my.app.view.AppView_MembersInjector;

final class DaggerAppComponent$AppScreenComponentImpl
    implements AppScreen$AppScreenComponent
{

    private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
    private final AppPresenter$AppPresenterModule appPresenterModule;
    /**
     * Caller-supplied and checked for null in the constructor; its factory is the only source of
     * the CatalogApp here.
     */
    private final AppScreen$AppScreenModule appScreenModule;
    private MembersInjector<AppView> appViewMembersInjector;
    final DaggerAppComponent daggerAppComponent;
    private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
    private Provider<AppPresenter> provideAppPresenterProvider;
    private Provider<CatalogApp> provideCatalogAppProvider;
    private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

    private void initialize()
    {
        // Must come before the presenter provider, which receives this reference as its catalog
        // app dependency.
        provideCatalogAppProvider = ScopedProvider.create(AppScreen$AppScreenModule_ProvideCatalogAppFactory.create(appScreenModule));
        // Arguments go in the order module, action bar presenter, catalog app, session manager;
        // only the catalog app provider is local.
        provideAppPresenterProvider = ScopedProvider.create(AppPresenter$AppPresenterModule_ProvideAppPresenterFactory.create(appPresenterModule, daggerAppComponent.provideActionBarPresenterProvider, provideCatalogAppProvider, daggerAppComponent.provideSessionManagerProvider));
        appViewMembersInjector = AppView_MembersInjector.create(MembersInjectors.noOp(), provideAppPresenterProvider);
        appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideActionBarPresenterProvider, daggerAppComponent.provideGsonParcelerProvider, daggerAppComponent.provideSeguesProvider, daggerAppComponent.provideMortarContextFactoryProvider, daggerAppComponent.provideAppCatalogManagerProvider, daggerAppComponent.provideSessionManagerProvider);
        proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideSessionManagerProvider);
    }

    @Override
    public void inject(AppView appview)
    {
        // After the first call, each call reuses the cached presenter, so every view gets the same
        // AppPresenter instance.
        appViewMembersInjector.injectMembers(appview);
    }

    DaggerAppComponent$AppScreenComponentImpl(DaggerAppComponent component, AppScreen$AppScreenModule appscreenmodule)
    {
        daggerAppComponent = component;
        // The null check runs after the parent is stored but before any provider exists, so a
        // missing module fails at once with NullPointerException.
        if (appscreenmodule == null)
        {
            throw new NullPointerException();
        } else
        {
            appScreenModule = appscreenmodule;
            appPresenterModule = new AppPresenter$AppPresenterModule();
            initialize();
            return;
        }
    }
}
