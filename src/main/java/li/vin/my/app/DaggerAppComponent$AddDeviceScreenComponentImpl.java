/*
 * Builds and holds the dependency graph for the add-device screen, on top of a parent
 * DaggerAppComponent whose shared providers it reuses. The constructor stores the parent, creates
 * a presenter module and then calls initialize, which wires providers into injectors. inject then
 * fills an AddDeviceView's fields from that wiring. The presenter is wrapped in a ScopedProvider,
 * so every view injected through one instance of this component receives the same
 * AddDevicePresenter.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.AddDevicePresenter;
import li.vin.my.app.presenter.AddDevicePresenter$AddDevicePresenterModule_ProvideAddDevicePresenterFactory;
import li.vin.my.app.screen.AddDeviceScreen;
import li.vin.my.app.view.AddDeviceView;
import li.vin.my.app.view.AddDeviceView_MembersInjector;

final class DaggerAppComponent$AddDeviceScreenComponentImpl
    implements AddDeviceScreen.AddDeviceScreenComponent
{

    private MembersInjector<AddDeviceView> addDeviceViewMembersInjector;
    /**
     * Created in the constructor rather than passed in, so callers cannot supply a different
     * presenter module.
     */
    private final AddDevicePresenter.AddDevicePresenterModule addDevicePresenterModule;
    private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
    /**
     * Parent component, assigned before initialize runs because initialize reads its provider
     * fields directly.
     */
    final DaggerAppComponent daggerAppComponent;
    private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
    private Provider<AddDevicePresenter> provideAddDevicePresenterProvider;
    private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

    private void initialize()
    {
        // ScopedProvider runs the factory on the first get and returns that cached presenter on
        // later gets. This must be built before the view injector below, which captures this
        // reference.
        provideAddDevicePresenterProvider = ScopedProvider.create(AddDevicePresenter$AddDevicePresenterModule_ProvideAddDevicePresenterFactory.create(addDevicePresenterModule, daggerAppComponent.provideActionBarPresenterProvider, daggerAppComponent.provideSessionManagerProvider));
        // The noOp supertype injector means only AddDeviceView's own injected fields are filled,
        // from the scoped presenter provider.
        addDeviceViewMembersInjector = AddDeviceView_MembersInjector.create(MembersInjectors.noOp(), provideAddDevicePresenterProvider);
        appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideActionBarPresenterProvider, daggerAppComponent.provideGsonParcelerProvider, daggerAppComponent.provideSeguesProvider, daggerAppComponent.provideMortarContextFactoryProvider, daggerAppComponent.provideAppCatalogManagerProvider, daggerAppComponent.provideSessionManagerProvider);
        proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideInputManagerProvider);
        myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), daggerAppComponent.provideSessionManagerProvider);
    }

    @Override
    public void inject(AddDeviceView adddeviceview)
    {
        // Delegates to the injector built in initialize, so two views injected here get the same
        // presenter instance.
        addDeviceViewMembersInjector.injectMembers(adddeviceview);
    }

    DaggerAppComponent$AddDeviceScreenComponentImpl(DaggerAppComponent component)
    {
        // Assigned before initialize because initialize reads the parent's providers; a null
        // parent makes initialize throw NullPointerException.
        daggerAppComponent = component;
        addDevicePresenterModule = new AddDevicePresenter.AddDevicePresenterModule();
        initialize();
    }
}
