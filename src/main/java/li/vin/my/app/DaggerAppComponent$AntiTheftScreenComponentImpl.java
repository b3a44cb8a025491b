/*
 * Builds the dependency graph for the anti-theft screen as a child of a DaggerAppComponent. It
 * combines the parent's shared providers with a caller-supplied screen module that yields the
 * Device. initialize first turns that module into a scoped Device provider. It feeds that, with
 * the parent's action bar, session and drawer providers, into a scoped AntiTheftPresenter
 * provider, then builds the AntiTheftView injector from that presenter. inject hands views to that
 * injector, so all views injected through one instance share one presenter and one Device.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.net.Device;
import li.vin.my.app.presenter.AntiTheftPresenter;
import li.vin.my.app.presenter.AntiTheftPresenter$AntiTheftPresenterModule;
import li.vin.my.app.presenter.AntiTheftPresenter$AntiTheftPresenterModule_ProvideAntiTheftPresenterFactory;
import li.vin.my.app.screen.AntiTheftScreen$AntiTheftScreenComponent;
import li.vin.my.app.screen.AntiTheftScreen$AntiTheftScreenModule;
import li.vin.my.app.screen.AntiTheftScreen$AntiTheftScreenModule_ProvideDeviceFactory;
import li.vin.my.app.view.AntiTheftView;
import li.vin.my.app.view.AntiTheftView_MembersInjector;

final class DaggerAppComponent$AntiTheftScreenComponentImpl
    implements AntiTheftScreen$AntiTheftScreenComponent
{

    private MembersInjector<AntiTheftView> antiTheftViewMembersInjector;
    private final AntiTheftPresenter$AntiTheftPresenterModule antiTheftPresenterModule;
    /**
     * Supplied by the caller and required non-null; its factory is the only source of the Device
     * for this screen.
     */
    private final AntiTheftScreen$AntiTheftScreenModule antiTheftScreenModule;
    private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
    final DaggerAppComponent daggerAppComponent;
    private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
    private Provider<AntiTheftPresenter> provideAntiTheftPresenterProvider;
    private Provider<Device> provideDeviceProvider;
    private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

    private void initialize()
    {
        // Built first because the presenter factory on the next line takes this provider; the
        // Device is taken from the screen module once and then cached.
        provideDeviceProvider = ScopedProvider.create(AntiTheftScreen$AntiTheftScreenModule_ProvideDeviceFactory.create(antiTheftScreenModule));
        // Passes the module, then the action bar, device, session manager and drawer presenter
        // providers in that order. The device provider is this component's; the others are the
        // parent's.
        provideAntiTheftPresenterProvider = ScopedProvider.create(AntiTheftPresenter$AntiTheftPresenterModule_ProvideAntiTheftPresenterFactory.create(antiTheftPresenterModule, daggerAppComponent.provideActionBarPresenterProvider, provideDeviceProvider, daggerAppComponent.provideSessionManagerProvider, daggerAppComponent.provideDrawerPresenterProvider));
        // Captures the scoped presenter provider rather than a presenter, so no presenter exists
        // until a view is injected.
        antiTheftViewMembersInjector = AntiTheftView_MembersInjector.create(MembersInjectors.noOp(), provideAntiTheftPresenterProvider);
        appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideActionBarPresenterProvider, daggerAppComponent.provideGsonParcelerProvider, daggerAppComponent.provideSeguesProvider, daggerAppComponent.provideMortarContextFactoryProvider, daggerAppComponent.provideAppCatalogManagerProvider, daggerAppComponent.provideSessionManagerProvider);
        proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideSessionManagerProvider);
    }

    @Override
    public void inject(AntiTheftView antitheftview)
    {
        // Fills the view's injected fields; the scoped providers create the presenter on the first
        // call and reuse it afterwards.
        antiTheftViewMembersInjector.injectMembers(antitheftview);
    }

    DaggerAppComponent$AntiTheftScreenComponentImpl(DaggerAppComponent component, AntiTheftScreen$AntiTheftScreenModule antitheftscreenmodule)
    {
        daggerAppComponent = component;
        // A null module is rejected before any provider is built, so the constructor throws and no
        // partly wired component is returned.
        if (antitheftscreenmodule == null)
        {
            throw new NullPointerException();
        } else
        {
            antiTheftScreenModule = antitheftscreenmodule;
            // The presenter module is created here, not passed in, and must exist before
            // initialize hands it to its factory.
            antiTheftPresenterModule = new AntiTheftPresenter$AntiTheftPresenterModule();
            initialize();
            return;
        }
    }
}
