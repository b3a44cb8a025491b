/*
 * Builds the dependency graph for the begin-trial screen, as a child of a DaggerAppComponent. The
 * caller's screen module supplies the BingeOnBeginTrialScreen object itself, which initialize
 * wraps in a scoped provider. initialize passes it, with the parent's action bar, session manager
 * and drawer presenter providers, into a scoped BingeOnBeginTrialPresenter provider. The view
 * injector is then built from that presenter, and inject runs it on each view, so views injected
 * through one instance share one presenter bound to one screen.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.BingeOnBeginTrialPresenter;
import li.vin.my.app.presenter.BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule;
import li.vin.my.app.presenter.BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule_ProvideBingeOnBeginTrialPresenterFactory;
import li.vin.my.app.screen.BingeOnBeginTrialScreen;
import li.vin.my.app.screen.BingeOnBeginTrialScreen$BingeOnBeginTrialScreenComponent;
import li.vin.my.app.screen.BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule;
import li.vin.my.app.screen.BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.BingeOnBeginTrialView;
import li.vin.my.app.view.BingeOnBeginTrialView_MembersInjector;

final class DaggerAppComponent$BingeOnBeginTrialScreenComponentImpl
    implements BingeOnBeginTrialScreen$BingeOnBeginTrialScreenComponent
{

    private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
    private final BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule bingeOnBeginTrialPresenterModule;
    /**
     * Caller-supplied and checked for null; the screen object the presenter receives comes from
     * it.
     */
    private final BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule bingeOnBeginTrialScreenModule;
    private MembersInjector<BingeOnBeginTrialView> bingeOnBeginTrialViewMembersInjector;
    private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
    final DaggerAppComponent daggerAppComponent;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
    private Provider<BingeOnBeginTrialPresenter> provideBingeOnBeginTrialPresenterProvider;
    /**
     * Provides the screen instance to the presenter, cached after its first get.
     */
    private Provider<BingeOnBeginTrialScreen> provideScreenProvider;
    private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

    private void initialize()
    {
        // Created before the presenter provider because it is passed as that factory's last
        // argument.
        provideScreenProvider = ScopedProvider.create(BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule_ProvideScreenFactory.create(bingeOnBeginTrialScreenModule));
        // Three dependencies come from the parent and the screen comes from this component, in the
        // order action bar, session manager, drawer presenter, screen.
        provideBingeOnBeginTrialPresenterProvider = ScopedProvider.create(BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule_ProvideBingeOnBeginTrialPresenterFactory.create(bingeOnBeginTrialPresenterModule, daggerAppComponent.provideActionBarPresenterProvider, daggerAppComponent.provideSessionManagerProvider, daggerAppComponent.provideDrawerPresenterProvider, provideScreenProvider));
        // The noOp supertype injector means only the view's own injected fields are set, from the
        // scoped presenter provider.
        bingeOnBeginTrialViewMembersInjector = BingeOnBeginTrialView_MembersInjector.create(MembersInjectors.noOp(), provideBingeOnBeginTrialPresenterProvider);
        appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideActionBarPresenterProvider, daggerAppComponent.provideGsonParcelerProvider, daggerAppComponent.provideSeguesProvider, daggerAppComponent.provideMortarContextFactoryProvider, daggerAppComponent.provideAppCatalogManagerProvider, daggerAppComponent.provideSessionManagerProvider);
        proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideSessionManagerProvider);
    }

    @Override
    public void inject(BingeOnBeginTrialView bingeonbegintrialview)
    {
        // Every view passed here receives the same cached presenter after the first call.
        bingeOnBeginTrialViewMembersInjector.injectMembers(bingeonbegintrialview);
    }

    DaggerAppComponent$BingeOnBeginTrialScreenComponentImpl(DaggerAppComponent component, BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule bingeonbegintrialscreenmodule)
    {
        daggerAppComponent = component;
        // A null module throws NullPointerException before the presenter module or any provider is
        // created.
        if (bingeonbegintrialscreenmodule == null)
        {
            throw new NullPointerException();
        } else
        {
            bingeOnBeginTrialScreenModule = bingeonbegintrialscreenmodule;
            // The presenter module is created internally and must be assigned before initialize
            // reads it.
            bingeOnBeginTrialPresenterModule = new BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule();
            initialize();
            return;
        }
    }
}
