/*
 * Builds the dependency graph for the app screenshot viewer, as a child of a DaggerAppComponent.
 * From the caller's screen module it derives two scoped values, the screenshot URL array and the
 * selected screenshot index. The URLs feed a scoped ScreenshotPagerAdapter. The adapter and the
 * index then feed a scoped AppScreenshotPresenter, together with the parent's action bar provider.
 * inject fills an AppScreenshotView from that presenter, so views injected through one instance
 * share the presenter, the adapter and the data.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.adapter.ScreenshotPagerAdapter;
import li.vin.my.app.adapter.ScreenshotPagerAdapter$ScreenshotPagerAdapterModule;
import li.vin.my.app.adapter.ScreenshotPagerAdapter$ScreenshotPagerAdapterModule_ProvideScreenshotPagerAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.AppScreenshotPresenter;
import li.vin.my.app.presenter.AppScreenshotPresenter$AppScreenshotPresenterModule;
import li.vin.my.app.presenter.AppScreenshotPresenter$AppScreenshotPresenterModule_ProvideAppPresenterFactory;
import li.vin.my.app.screen.AppScreenshotScreen$AppScreenshotScreenComponent;
import li.vin.my.app.screen.AppScreenshotScreen$AppScreenshotScreenModule;
import li.vin.my.app.screen.AppScreenshotScreen$AppScreenshotScreenModule_ProvideScreenshotUrlsFactory;
import li.vin.my.app.screen.AppScreenshotScreen$AppScreenshotScreenModule_ProvideSelectedScreenshotFactory;
import li.vin.my.app.view.AppScreenshotView;
import li.vin.my.app.view.AppScreenshotView_MembersInjector;

final class DaggerAppComponent$AppScreenshotScreenComponentImpl
    implements AppScreenshotScreen$AppScreenshotScreenComponent
{

    private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
    private MembersInjector<AppScreenshotView> appScreenshotViewMembersInjector;
    /**
     * Caller-supplied and non-null; both the URL array and the selected index come from it.
     */
    private final AppScreenshotScreen$AppScreenshotScreenModule appScreenshotScreenModule;
    private final AppScreenshotPresenter$AppScreenshotPresenterModule appScreenshotPresenterModule;
    final DaggerAppComponent daggerAppComponent;
    private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
    private Provider<AppScreenshotPresenter> provideAppPresenterProvider;
    private Provider<ScreenshotPagerAdapter> provideScreenshotPagerAdapterProvider;
    /**
     * Scoped, so the adapter and any other consumer see the same array instance returned by the
     * first get.
     */
    private Provider<String[]> provideScreenshotUrlsProvider;
    /**
     * Boxed Integer provider for the selected screenshot index, cached after the first get like
     * the others.
     */
    private Provider<Integer> provideSelectedScreenshotProvider;
    private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
    private final ScreenshotPagerAdapter$ScreenshotPagerAdapterModule screenshotPagerAdapterModule;

    private void initialize()
    {
        // Built first because the pager adapter provider on the next line depends on the URL
        // array.
        provideScreenshotUrlsProvider = ScopedProvider.create(AppScreenshotScreen$AppScreenshotScreenModule_ProvideScreenshotUrlsFactory.create(appScreenshotScreenModule));
        // The adapter is scoped, so the presenter receives one adapter built from the one cached
        // URL array.
        provideScreenshotPagerAdapterProvider = ScopedProvider.create(ScreenshotPagerAdapter$ScreenshotPagerAdapterModule_ProvideScreenshotPagerAdapterFactory.create(screenshotPagerAdapterModule, provideScreenshotUrlsProvider));
        // Does not depend on the adapter; it only has to exist before the presenter provider is
        // built.
        provideSelectedScreenshotProvider = ScopedProvider.create(AppScreenshotScreen$AppScreenshotScreenModule_ProvideSelectedScreenshotFactory.create(appScreenshotScreenModule));
        // Needs both the adapter and the selected index, so it must come after both; the parent
        // supplies only the action bar presenter here.
        provideAppPresenterProvider = ScopedProvider.create(AppScreenshotPresenter$AppScreenshotPresenterModule_ProvideAppPresenterFactory.create(appScreenshotPresenterModule, daggerAppComponent.provideActionBarPresenterProvider, provideScreenshotPagerAdapterProvider, provideSelectedScreenshotProvider));
        appScreenshotViewMembersInjector = AppScreenshotView_MembersInjector.create(MembersInjectors.noOp(), provideAppPresenterProvider);
        appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideActionBarPresenterProvider, daggerAppComponent.provideGsonParcelerProvider, daggerAppComponent.provideSeguesProvider, daggerAppComponent.provideMortarContextFactoryProvider, daggerAppComponent.provideAppCatalogManagerProvider, daggerAppComponent.provideSessionManagerProvider);
        proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideSessionManagerProvider);
    }

    @Override
    public void inject(AppScreenshotView appscreenshotview)
    {
        // The first call triggers creation of the presenter through its scoped provider, and later
        // calls reuse it.
        appScreenshotViewMembersInjector.injectMembers(appscreenshotview);
    }

    DaggerAppComponent$AppScreenshotScreenComponentImpl(DaggerAppComponent component, AppScreenshotScreen$AppScreenshotScreenModule appscreenshotscreenmodule)
    {
        daggerAppComponent = component;
        // Rejects a null screen module with NullPointerException before either local module or any
        // provider is created.
        if (appscreenshotscreenmodule == null)
        {
            throw new NullPointerException();
        } else
        {
            appScreenshotScreenModule = appscreenshotscreenmodule;
            // Both local modules must be set before initialize, which passes them to their
            // factories.
            appScreenshotPresenterModule = new AppScreenshotPresenter$AppScreenshotPresenterModule();
            screenshotPagerAdapterModule = new ScreenshotPagerAdapter$ScreenshotPagerAdapterModule();
            initialize();
            return;
        }
    }
}
