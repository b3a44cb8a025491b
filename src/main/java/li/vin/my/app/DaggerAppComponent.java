/*
 * Builds the application's object graph: a builder supplies module instances, and the constructor
 * creates one caching provider per dependency, feeding earlier providers into later factories. The
 * network layer starts from two shared inputs, the net module's preferences and Gson providers. A
 * set of service providers is kept on a separate proxy object. All of these converge on one
 * session manager provider, which in turn feeds the input manager, the drawer presenter and
 * several injectors. Each inject method hands its target to a prebuilt members injector, and each
 * screen method returns a new screen component that receives this instance and, where one is
 * taken, a screen module. All wiring happens once, in the constructor, so every public method is
 * usable as soon as construction returns.
 */
package li.vin.my.app;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.MortarContextFactory;
import li.vin.appcore.mortarflow.MortarContextFactory$MortarContextFactoryModule_ProvideMortarContextFactoryFactory;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter$ActionBarPresenterModule_ProvideActionBarPresenterFactory;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.parcel.GsonParceler;
import li.vin.appcore.parcel.GsonParceler$GsonModule_ProvideGsonFactory;
import li.vin.appcore.parcel.GsonParceler$GsonParcelerModule_ProvideGsonParcelerFactory;
import li.vin.appcore.segue.Segues;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.net.AppCatalogManager;
import li.vin.my.app.net.DaggerAppComponent_PackageProxy;
import li.vin.my.app.net.DataPlanManager;
import li.vin.my.app.net.InputManager;
import li.vin.my.app.net.NetModule.EnvOverrider;
import li.vin.my.app.net.NetModule_ProvideAppCatalogManagerFactory;
import li.vin.my.app.net.NetModule_ProvideCompatibilityServiceFactory;
import li.vin.my.app.net.NetModule_ProvideDataPlanManagerFactory;
import li.vin.my.app.net.NetModule_ProvideEnvOverriderFactory;
import li.vin.my.app.net.NetModule_ProvideGsonFactory;
import li.vin.my.app.net.NetModule_ProvideInputManagerFactory;
import li.vin.my.app.net.NetModule_ProvideInputServiceFactory;
import li.vin.my.app.net.NetModule_ProvideMapboxPublicKeyFactory;
import li.vin.my.app.net.NetModule_ProvideMapboxServiceFactory;
import li.vin.my.app.net.NetModule_ProvideMyVinliServiceFactory;
import li.vin.my.app.net.NetModule_ProvideMyVinliServiceV2Factory;
import li.vin.my.app.net.NetModule_ProvidePrefsFactory;
import li.vin.my.app.net.NetModule_ProvideSessionManagerFactory;
import li.vin.my.app.net.NetModule_ProvideStripePublicKeyFactory;
import li.vin.my.app.net.NetModule_ProvideStripeServiceFactory;
import li.vin.my.app.net.NetModule_ProvideTosServiceFactory;
import li.vin.my.app.net.NetModule_ProvideVinliAppClientIdFactory;
import li.vin.my.app.net.NetModule_ProvideVinliAppIdFactory;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.presenter.AppDrawerPresenter$AppDrawerPresenterModule_ProvideDrawerPresenterFactory;
import li.vin.my.app.screen.AddDeviceScreen;
import li.vin.my.app.screen.AntiTheftScreen$AntiTheftScreenComponent;
import li.vin.my.app.screen.AntiTheftScreen$AntiTheftScreenModule;
import li.vin.my.app.screen.AppScreen$AppScreenComponent;
import li.vin.my.app.screen.AppScreen$AppScreenModule;
import li.vin.my.app.screen.AppScreenshotScreen$AppScreenshotScreenComponent;
import li.vin.my.app.screen.AppScreenshotScreen$AppScreenshotScreenModule;
import li.vin.my.app.screen.BingeOnBeginTrialScreen$BingeOnBeginTrialScreenComponent;
import li.vin.my.app.screen.BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule;
import li.vin.my.app.screen.BingeOnPlansScreen$BingeOnPlansScreenComponent;
import li.vin.my.app.screen.BingeOnPlansScreen$BingeOnPlansScreenModule;
import li.vin.my.app.screen.CheckConnectScreen$CheckConnectScreenComponent;
import li.vin.my.app.screen.CheckConnectScreen$CheckConnectScreenModule;
import li.vin.my.app.screen.ConnectMeLinkScreen;
import li.vin.my.app.screen.ContactScreen;
import li.vin.my.app.screen.CreateAccountConfScreen$CreateAccountConfScreenComponent;
import li.vin.my.app.screen.CreateAccountScreen$CreateAccountScreenComponent;
import li.vin.my.app.screen.CreatePinScreen;
import li.vin.my.app.screen.CustomizeDeviceScreen;
import li.vin.my.app.screen.DataPlanScreen;
import li.vin.my.app.screen.DeviceScreen;
import li.vin.my.app.screen.DevicesScreen;
import li.vin.my.app.screen.DrawerScreen;
import li.vin.my.app.screen.ECallScreen$ECallScreenComponent;
import li.vin.my.app.screen.FinConnectScreen$FinConnectScreenComponent;
import li.vin.my.app.screen.FinConnectScreen$FinConnectScreenModule;
import li.vin.my.app.screen.ForgotPasswordScreen;
import li.vin.my.app.screen.MainScreen$MainScreenComponent;
import li.vin.my.app.screen.MainScreen$MainScreenModule;
import li.vin.my.app.screen.PlugInScreen$PlugInScreenComponent;
import li.vin.my.app.screen.PlugInScreen$PlugInScreenModule;
import li.vin.my.app.screen.ProfileScreen$ProfileScreenComponent;
import li.vin.my.app.screen.ProfileScreen$ProfileScreenModule;
import li.vin.my.app.screen.RSAAssistanceScreen$RSAAssistanceScreenComponent;
import li.vin.my.app.screen.RSAScreen$RSAScreenComponent;
import li.vin.my.app.screen.RSAShopScreen$RSAShopScreenComponent;
import li.vin.my.app.screen.RSAShopScreen$RSAShopScreenModule;
import li.vin.my.app.screen.RegisterCaseIdScreen;
import li.vin.my.app.screen.ReplaceDeviceScreen$ReplaceDeviceScreenComponent;
import li.vin.my.app.screen.ReplaceDeviceScreen$ReplaceDeviceScreenModule;
import li.vin.my.app.screen.SearchResultsScreen$SearchResultsScreenComponent;
import li.vin.my.app.screen.SearchResultsScreen$SearchResultsScreenModule;
import li.vin.my.app.screen.ServicePlansScreen$ServicePlansScreenComponent;
import li.vin.my.app.screen.ServicePlansScreen$ServicePlansScreenModule;
import li.vin.my.app.screen.ServiceSettingsScreen$ServiceSettingsScreenComponent;
import li.vin.my.app.screen.ServiceShopScreen$ServiceShopScreenComponent;
import li.vin.my.app.screen.SetOdometerScreen$SetOdometerScreenComponent;
import li.vin.my.app.screen.SetOdometerScreen$SetOdometerScreenModule;
import li.vin.my.app.screen.SetVehiclePropScreen;
import li.vin.my.app.screen.SetVehicleScreen$SetVehicleScreenComponent;
import li.vin.my.app.screen.SetVehicleScreen$SetVehicleScreenModule;
import li.vin.my.app.screen.SettingsScreen$SettingsScreenComponent;
import li.vin.my.app.screen.SetupCompleteScreen;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.screen.SplashScreen;
import li.vin.my.app.screen.SupportScreen$SupportScreenComponent;
import li.vin.my.app.screen.TMoDiscountConfScreen$TMoDiscountConfModule;
import li.vin.my.app.screen.TMoDiscountConfScreen$TMoDiscountConfScreenComponent;
import li.vin.my.app.screen.TMoOAuthScreen$TMoDOAuthScreenModule;
import li.vin.my.app.screen.TMoOAuthScreen$TMoOAuthScreenComponent;
import li.vin.my.app.screen.TermsScreen$TermsScreenComponent;
import li.vin.my.app.screen.TermsScreen$TermsScreenModule;
import li.vin.my.app.screen.TripScreen;
import li.vin.my.app.screen.TripsScreen$TripsScreenComponent;
import li.vin.my.app.screen.VinliAppsScreen$VinliAppsScreenComponent;

/**
 * Implements AppComponent by holding long-lived providers and injectors as fields. Fields left
 * without the private modifier are visible to any class in this package, which includes the screen
 * component classes that are handed this instance.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Created in the field initializer, which runs before the constructor body, so initialize can
   * store the service providers on it. Later factories read those providers back from it; the
   * session manager factory, for example, takes six of them.
   */
  private final DaggerAppComponent_PackageProxy netProxy = new DaggerAppComponent_PackageProxy();
  
  /**
   * Shared preferences from the net module, passed to the app catalog, data plan and session
   * manager factories. Because the provider is scoped, all three receive the same preferences
   * instance.
   */
  private Provider<SharedPreferences> providePrefsProvider;
  
  /**
   * Gson from the parceler's own Gson module. Within this class it is used only to build the
   * GsonParceler, and it is a separate instance from the one behind provideGsonProvider1.
   */
  private Provider<Gson> provideGsonProvider;
  
  /**
   * Gson from the net module, handed to each service factory and to the catalog, data plan and
   * session manager factories. Changing its configuration affects network parsing but not the
   * parceler, which has its own Gson.
   */
  Provider<Gson> provideGsonProvider1;
  
  /**
   * The Mapbox key, Stripe key and app client id providers are consumed only by the session
   * manager factory in initialize.
   */
  private Provider<String> provideMapboxPublicKeyProvider;
  
  private Provider<String> provideStripePublicKeyProvider;
  
  private Provider<String> provideVinliAppClientIdProvider;
  
  /**
   * One members injector per injectable type, built once in initialize and reused by every call to
   * the matching inject method.
   */
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
  
  /**
   * Package-visible provider of the action bar presenter; the activity injector takes it, and
   * package classes holding this component can read it.
   */
  Provider<ActionBarPresenter> provideActionBarPresenterProvider;
  
  Provider<GsonParceler> provideGsonParcelerProvider;
  
  Provider<Segues> provideSeguesProvider;
  
  Provider<MortarContextFactory> provideMortarContextFactoryProvider;
  
  /**
   * Built from the preferences, the net Gson and the main service provider, and also passed to the
   * activity injector.
   */
  Provider<AppCatalogManager> provideAppCatalogManagerProvider;
  
  Provider<DrawerPresenter> provideDrawerPresenterProvider;
  
  /**
   * The most connected provider. It combines preferences, Gson, six service providers, two public
   * keys, the client id and the data plan manager. It is itself an input to the activity, GCM
   * service, input manager and drawer presenter wiring.
   */
  Provider<SessionManager> provideSessionManagerProvider;
  
  /**
   * Depends on the input service and the session manager, and is shared by the injectors of both
   * GPS services and the device proxy receiver.
   */
  Provider<InputManager> provideInputManagerProvider;
  
  Provider<EnvOverrider> provideEnvOverriderProvider;
  
  Provider<String> provideVinliAppIdProvider;
  
  /**
   * Typeface provider from the app module. Being scoped, it creates the typeface on the first
   * request and returns that same object afterwards.
   */
  Provider<Typeface> provideOpenSansSemiBoldProvider;
  
  /**
   * Must be assigned before the session manager provider, because the session manager factory
   * takes it as an argument.
   */
  Provider<DataPlanManager> provideDataPlanManagerProvider;
  
  /**
   * Package-private, so outside code goes through builder(). The assert runs only when assertions
   * are enabled; otherwise a null builder fails with a NullPointerException at the first module
   * read in initialize.
   */
  DaggerAppComponent(DaggerAppComponent$Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Each call returns a fresh builder. The modules it collects are read once, when the component
   * is constructed.
   */
  public static DaggerAppComponent$Builder builder() {  
    return new DaggerAppComponent$Builder();
  }
  
  /**
   * Wires every provider and injector. Factories receive provider objects rather than values, so
   * no dependency is instantiated here. Each argument is read from its field at call time, though,
   * so a provider must be assigned before any factory that takes it, or that factory would capture
   * null. ScopedProvider wraps each factory so the first get() creates the value and later calls
   * return the same one.
   */
  private void initialize(final DaggerAppComponent$Builder builder) {  
    this.provideActionBarPresenterProvider = ScopedProvider.create(ActionBarPresenter$ActionBarPresenterModule_ProvideActionBarPresenterFactory.create(builder.actionBarPresenterModule));
    // Assigned before the parceler factory on the next line, which captures this provider.
    this.provideGsonProvider = ScopedProvider.create(GsonParceler$GsonModule_ProvideGsonFactory.create(builder.gsonModule));
    this.provideGsonParcelerProvider = ScopedProvider.create(GsonParceler$GsonParcelerModule_ProvideGsonParcelerFactory.create(builder.gsonParcelerModule, provideGsonProvider));
    this.provideSeguesProvider = ScopedProvider.create(AppModule_ProvideSeguesFactory.create(builder.appModule));
    this.provideMortarContextFactoryProvider = ScopedProvider.create(MortarContextFactory$MortarContextFactoryModule_ProvideMortarContextFactoryFactory.create(builder.mortarContextFactoryModule));
    // Preferences and the net Gson come first because nearly every network factory below takes one
    // or both of them.
    this.providePrefsProvider = ScopedProvider.create(NetModule_ProvidePrefsFactory.create(builder.netModule));
    this.provideGsonProvider1 = ScopedProvider.create(NetModule_ProvideGsonFactory.create(builder.netModule));
    // Stored on the proxy rather than on this class. The catalog, data plan and session manager
    // factories all receive this one provider, so they share a single service instance.
    this.netProxy.provideMyVinliServiceProvider = ScopedProvider.create(NetModule_ProvideMyVinliServiceFactory.create(builder.netModule, provideGsonProvider1));
    this.provideAppCatalogManagerProvider = ScopedProvider.create(NetModule_ProvideAppCatalogManagerFactory.create(builder.netModule, providePrefsProvider, provideGsonProvider1, netProxy.provideMyVinliServiceProvider));
    this.netProxy.provideStripeServiceProvider = ScopedProvider.create(NetModule_ProvideStripeServiceFactory.create(builder.netModule, provideGsonProvider1));
    this.netProxy.provideMapboxServiceProvider = ScopedProvider.create(NetModule_ProvideMapboxServiceFactory.create(builder.netModule, provideGsonProvider1));
    this.netProxy.provideTosServiceProvider = ScopedProvider.create(NetModule_ProvideTosServiceFactory.create(builder.netModule, provideGsonProvider1));
    this.netProxy.provideCompatibilityServiceProvider = ScopedProvider.create(NetModule_ProvideCompatibilityServiceFactory.create(builder.netModule, provideGsonProvider1));
    this.netProxy.provideMyVinliServiceV2Provider = ScopedProvider.create(NetModule_ProvideMyVinliServiceV2Factory.create(builder.netModule, provideGsonProvider1));
    // These three string providers depend only on the net module, and the session manager factory
    // below is the only place they are needed.
    this.provideStripePublicKeyProvider = ScopedProvider.create(NetModule_ProvideStripePublicKeyFactory.create(builder.netModule));
    this.provideMapboxPublicKeyProvider = ScopedProvider.create(NetModule_ProvideMapboxPublicKeyFactory.create(builder.netModule));
    this.provideVinliAppClientIdProvider = ScopedProvider.create(NetModule_ProvideVinliAppClientIdFactory.create(builder.netModule));
    // Must precede the session manager line, which passes this provider as its last argument.
    this.provideDataPlanManagerProvider = ScopedProvider.create(NetModule_ProvideDataPlanManagerFactory.create(builder.netModule, providePrefsProvider, provideGsonProvider1, netProxy.provideMyVinliServiceProvider));
    // Takes thirteen arguments: the net module plus twelve providers, all assigned above.
    // Everything below that needs a session manager receives this single scoped provider, so all
    // of those consumers see the same instance once it is first requested.
    this.provideSessionManagerProvider = ScopedProvider.create(NetModule_ProvideSessionManagerFactory.create(builder.netModule, providePrefsProvider, provideGsonProvider1, netProxy.provideMyVinliServiceProvider, netProxy.provideStripeServiceProvider, netProxy.provideMapboxServiceProvider, netProxy.provideTosServiceProvider, netProxy.provideCompatibilityServiceProvider, netProxy.provideMyVinliServiceV2Provider, provideStripePublicKeyProvider, provideMapboxPublicKeyProvider, provideVinliAppClientIdProvider, provideDataPlanManagerProvider));
    // The activity injector is assembled only after the session manager exists, since it is one of
    // its inputs. MembersInjectors.noOp() is passed as the superclass injector.
    this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), provideActionBarPresenterProvider, provideGsonParcelerProvider, provideSeguesProvider, provideMortarContextFactoryProvider, provideAppCatalogManagerProvider, provideSessionManagerProvider);
    // Its position matters only relative to the input manager on the next line, which captures
    // this provider.
    this.netProxy.provideInputServiceProvider = ScopedProvider.create(NetModule_ProvideInputServiceFactory.create(builder.netModule, provideGsonProvider1));
    // Combines the input service with the session manager, so it must follow both assignments.
    this.provideInputManagerProvider = ScopedProvider.create(NetModule_ProvideInputManagerFactory.create(builder.netModule, netProxy.provideInputServiceProvider, provideSessionManagerProvider));
    // The two GPS services and the device proxy receiver all get the same input manager provider,
    // so they share one InputManager. With a no-op superclass injector, fields declared in their
    // superclasses are not filled here.
    this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), provideInputManagerProvider);
    this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), provideInputManagerProvider);
    this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), provideInputManagerProvider);
    // The GCM listener service needs only the session manager.
    this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), provideSessionManagerProvider);
    this.provideDrawerPresenterProvider = ScopedProvider.create(AppDrawerPresenter$AppDrawerPresenterModule_ProvideDrawerPresenterFactory.create(builder.appDrawerPresenterModule, provideSessionManagerProvider));
    // The last three providers depend only on modules, so their place in this sequence is not
    // constrained.
    this.provideOpenSansSemiBoldProvider = ScopedProvider.create(AppModule_ProvideOpenSansSemiBoldFactory.create(builder.appModule));
    this.provideEnvOverriderProvider = ScopedProvider.create(NetModule_ProvideEnvOverriderFactory.create(builder.netModule));
    this.provideVinliAppIdProvider = ScopedProvider.create(NetModule_ProvideVinliAppIdFactory.create(builder.netModule));
  }
  
  /**
   * Fills the activity's members from the six providers given to its injector. All six are scoped,
   * so injecting into a new activity instance reuses the same presenter, parceler, segues, context
   * factory and managers.
   */
  @Override
  public void inject(AppMainActivity activity) {  
    appMainActivityMembersInjector.injectMembers(activity);
  }
  
  /**
   * Delegates to the injector built with the input manager provider. The service is filled in
   * place and nothing is returned.
   */
  @Override
  public void inject(ProxyGPSService service) {  
    proxyGPSServiceMembersInjector.injectMembers(service);
  }
  
  /**
   * Same wiring as the other GPS service above, sharing its InputManager instance.
   */
  @Override
  public void inject(NewProxyGPSService service) {  
    newProxyGPSServiceMembersInjector.injectMembers(service);
  }
  
  /**
   * Receiver injection likewise draws on the shared input manager.
   */
  @Override
  public void inject(DeviceProxyReceiver receiver) {  
    deviceProxyReceiverMembersInjector.injectMembers(receiver);
  }
  
  /**
   * Supplies the GCM listener with the shared session manager.
   */
  @Override
  public void inject(MyGcmListenerService service) {  
    myGcmListenerServiceMembersInjector.injectMembers(service);
  }
  
  /**
   * Each screen method builds a new component object on every call, handing it this instance and,
   * for screens that take one, the caller's module. Nothing is cached, so two calls yield two
   * independent components.
   */
  @Override
  public SplashScreen.SplashScreenComponent splashScreenComponent(SplashScreen.SplashScreenModule splashScreenModule) {  
    return new DaggerAppComponent$SplashScreenComponentImpl(this, splashScreenModule);
  }
  
  /**
   * Screens without a module argument get only the parent component.
   */
  @Override
  public DrawerScreen.DrawerScreenComponent drawerScreenComponent() {  
    return new DaggerAppComponent$DrawerScreenComponentImpl(this);
  }
  
  @Override
  public SearchResultsScreen$SearchResultsScreenComponent searchResultsScreenComponent(SearchResultsScreen$SearchResultsScreenModule searchResultsScreenModule) {  
    return new DaggerAppComponent$SearchResultsScreenComponentImpl(this, searchResultsScreenModule);
  }
  
  /**
   * The module object is passed through as given, and this class keeps no reference to it.
   */
  @Override
  public MainScreen$MainScreenComponent mainScreenComponent(MainScreen$MainScreenModule mainScreenModule) {  
    return new DaggerAppComponent$MainScreenComponentImpl(this, mainScreenModule);
  }
  
  @Override
  public ProfileScreen$ProfileScreenComponent profileScreenComponent(ProfileScreen$ProfileScreenModule profileScreenModule) {  
    return new DaggerAppComponent$ProfileScreenComponentImpl(this, profileScreenModule);
  }
  
  @Override
  public SignInScreen.SignInScreenComponent signInScreenComponent() {  
    return new DaggerAppComponent$SignInScreenComponentImpl(this);
  }
  
  @Override
  public CreateAccountScreen$CreateAccountScreenComponent createAccountScreenComponent() {  
    return new DaggerAppComponent$CreateAccountScreenComponentImpl(this);
  }
  
  @Override
  public CreateAccountConfScreen$CreateAccountConfScreenComponent createAccountConfScreenComponent() {  
    return new DaggerAppComponent$CreateAccountConfScreenComponentImpl(this);
  }
  
  @Override
  public SetupCompleteScreen.SetupCompleteScreenComponent setupCompleteScreenComponent() {  
    return new DaggerAppComponent$SetupCompleteScreenComponentImpl(this);
  }
  
  @Override
  public RegisterCaseIdScreen.RegisterCaseIdScreenComponent registerCaseIdScreenComponent() {  
    return new DaggerAppComponent$RegisterCaseIdScreenComponentImpl(this);
  }
  
  /**
   * The plug-in, vehicle, odometer and connection screens each take a module supplied by the
   * caller, passed on with no null check here.
   */
  @Override
  public PlugInScreen$PlugInScreenComponent plugInScreenComponent(PlugInScreen$PlugInScreenModule plugInScreenModule) {  
    return new DaggerAppComponent$PlugInScreenComponentImpl(this, plugInScreenModule);
  }
  
  @Override
  public SetVehicleScreen$SetVehicleScreenComponent setVehicleScreenComponent(SetVehicleScreen$SetVehicleScreenModule setVehicleScreenModule) {  
    return new DaggerAppComponent$SetVehicleScreenComponentImpl(this, setVehicleScreenModule);
  }
  
  @Override
  public SetOdometerScreen$SetOdometerScreenComponent setOdometerScreenComponent(SetOdometerScreen$SetOdometerScreenModule setOdometerScreenModule) {  
    return new DaggerAppComponent$SetOdometerScreenComponentImpl(this, setOdometerScreenModule);
  }
  
  @Override
  public SetVehiclePropScreen.SetVehiclePropScreenComponent setVehiclePropScreenComponent() {  
    return new DaggerAppComponent$SetVehiclePropScreenComponentImpl(this);
  }
  
  @Override
  public CheckConnectScreen$CheckConnectScreenComponent checkConnectScreenComponent(CheckConnectScreen$CheckConnectScreenModule checkConnectScreenModule) {  
    return new DaggerAppComponent$CheckConnectScreenComponentImpl(this, checkConnectScreenModule);
  }
  
  @Override
  public FinConnectScreen$FinConnectScreenComponent finConnectScreenComponent(FinConnectScreen$FinConnectScreenModule finConnectScreenModule) {  
    return new DaggerAppComponent$FinConnectScreenComponentImpl(this, finConnectScreenModule);
  }
  
  @Override
  public CreatePinScreen.CreatePinScreenComponent createPinScreenComponent(CreatePinScreen.CreatePinScreenModule createPinScreenModule) {  
    return new DaggerAppComponent$CreatePinScreenComponentImpl(this, createPinScreenModule);
  }
  
  @Override
  public ConnectMeLinkScreen.ConnectMeLinkScreenComponent connectMeLinkScreenComponent(ConnectMeLinkScreen.ConnectMeLinkScreenModule connectMeLinkScreenModule) {  
    return new DaggerAppComponent$ConnectMeLinkScreenComponentImpl(this, connectMeLinkScreenModule);
  }
  
  @Override
  public ForgotPasswordScreen.ForgotPasswordScreenComponent forgotPasswordScreenComponent() {  
    return new DaggerAppComponent$ForgotPasswordScreenComponentImpl(this);
  }
  
  @Override
  public ReplaceDeviceScreen$ReplaceDeviceScreenComponent replaceDeviceScreenComponent(ReplaceDeviceScreen$ReplaceDeviceScreenModule replaceDeviceScreenModule) {  
    return new DaggerAppComponent$ReplaceDeviceScreenComponentImpl(this, replaceDeviceScreenModule);
  }
  
  @Override
  public AppScreen$AppScreenComponent appScreenComponent(AppScreen$AppScreenModule appScreenModule) {  
    return new DaggerAppComponent$AppScreenComponentImpl(this, appScreenModule);
  }
  
  @Override
  public DataPlanScreen.DataPlanScreenComponent dataPlanScreenComponent(DataPlanScreen.DataPlanScreenModule dataPlanScreenModule) {  
    return new DaggerAppComponent$DataPlanScreenComponentImpl(this, dataPlanScreenModule);
  }
  
  @Override
  public DeviceScreen.DeviceScreenComponent deviceScreenComponent(DeviceScreen.DeviceScreenModule deviceScreenModule) {  
    return new DaggerAppComponent$DeviceScreenComponentImpl(this, deviceScreenModule);
  }
  
  @Override
  public AntiTheftScreen$AntiTheftScreenComponent antiTheftScreenComponent(AntiTheftScreen$AntiTheftScreenModule antiTheftScreenModule) {  
    return new DaggerAppComponent$AntiTheftScreenComponentImpl(this, antiTheftScreenModule);
  }
  
  /**
   * Trip and device-related screens follow the same pattern: a new component per call, built with
   * the given module.
   */
  @Override
  public TripScreen.TripScreenComponent tripScreenComponent(TripScreen.TripScreenModule tripScreenModule) {  
    return new DaggerAppComponent$TripScreenComponentImpl(this, tripScreenModule);
  }
  
  @Override
  public CustomizeDeviceScreen.CustomizeDeviceScreenComponent customizeDeviceScreenComponent(CustomizeDeviceScreen.CustomizeDeviceScreenModule customizeDeviceScreenModule) {  
    return new DaggerAppComponent$CustomizeDeviceScreenComponentImpl(this, customizeDeviceScreenModule);
  }
  
  @Override
  public ContactScreen.ContactScreenComponent contactScreenComponent(ContactScreen.ContactScreenModule contactScreenModule) {  
    return new DaggerAppComponent$ContactScreenComponentImpl(this, contactScreenModule);
  }
  
  /**
   * The support, service settings and settings screens take no module.
   */
  @Override
  public SupportScreen$SupportScreenComponent supportScreenComponent() {  
    return new DaggerAppComponent$SupportScreenComponentImpl(this);
  }
  
  @Override
  public ServiceSettingsScreen$ServiceSettingsScreenComponent serviceSettingsScreenComponent() {  
    return new DaggerAppComponent$ServiceSettingsScreenComponentImpl(this);
  }
  
  @Override
  public SettingsScreen$SettingsScreenComponent settingsScreenComponent() {  
    return new DaggerAppComponent$SettingsScreenComponentImpl(this);
  }
  
  @Override
  public BingeOnBeginTrialScreen$BingeOnBeginTrialScreenComponent bingeOnBeginTrialScreenComponent(BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule bingeOnBeginTrialScreenModule) {  
    return new DaggerAppComponent$BingeOnBeginTrialScreenComponentImpl(this, bingeOnBeginTrialScreenModule);
  }
  
  @Override
  public RSAAssistanceScreen$RSAAssistanceScreenComponent RSAAssistanceScreenComponent() {  
    return new DaggerAppComponent$RSAAssistanceScreenComponentImpl(this);
  }
  
  @Override
  public AddDeviceScreen.AddDeviceScreenComponent addDeviceScreenComponent() {  
    return new DaggerAppComponent$AddDeviceScreenComponentImpl(this);
  }
  
  @Override
  public AppScreenshotScreen$AppScreenshotScreenComponent appScreenshotScreenComponent(AppScreenshotScreen$AppScreenshotScreenModule appScreenshotScreenModule) {  
    return new DaggerAppComponent$AppScreenshotScreenComponentImpl(this, appScreenshotScreenModule);
  }
  
  /**
   * The method name differs from the component type name; callers reach this screen through
   * vinliAppsComponent.
   */
  @Override
  public VinliAppsScreen$VinliAppsScreenComponent vinliAppsComponent() {  
    return new DaggerAppComponent$VinliAppsScreenComponentImpl(this);
  }
  
  @Override
  public DevicesScreen.DevicesScreenComponent devicesComponent() {  
    return new DaggerAppComponent$DevicesScreenComponentImpl(this);
  }
  
  @Override
  public ECallScreen$ECallScreenComponent eCallComponent() {  
    return new DaggerAppComponent$ECallScreenComponentImpl(this);
  }
  
  @Override
  public RSAScreen$RSAScreenComponent RSAComponent() {  
    return new DaggerAppComponent$RSAScreenComponentImpl(this);
  }
  
  @Override
  public ServiceShopScreen$ServiceShopScreenComponent serviceShopComponent() {  
    return new DaggerAppComponent$ServiceShopScreenComponentImpl(this);
  }
  
  /**
   * Calling this again with the same module still creates a second, separate RSA shop component.
   */
  @Override
  public RSAShopScreen$RSAShopScreenComponent RSAShopComponent(RSAShopScreen$RSAShopScreenModule rSAShopScreenModule) {  
    return new DaggerAppComponent$RSAShopScreenComponentImpl(this, rSAShopScreenModule);
  }
  
  @Override
  public ServicePlansScreen$ServicePlansScreenComponent servicePlansComponent(ServicePlansScreen$ServicePlansScreenModule servicePlansScreenModule) {  
    return new DaggerAppComponent$ServicePlansScreenComponentImpl(this, servicePlansScreenModule);
  }
  
  @Override
  public BingeOnPlansScreen$BingeOnPlansScreenComponent bingeOnPlansComponent(BingeOnPlansScreen$BingeOnPlansScreenModule bingeOnPlansScreenModule) {  
    return new DaggerAppComponent$BingeOnPlansScreenComponentImpl(this, bingeOnPlansScreenModule);
  }
  
  @Override
  public TermsScreen$TermsScreenComponent termsScreenComponent(TermsScreen$TermsScreenModule termsScreenModule) {  
    return new DaggerAppComponent$TermsScreenComponentImpl(this, termsScreenModule);
  }
  
  @Override
  public TMoOAuthScreen$TMoOAuthScreenComponent tMoOAuthScreenComponent(TMoOAuthScreen$TMoDOAuthScreenModule tMoDOAuthScreenModule) {  
    return new DaggerAppComponent$TMoOAuthScreenComponentImpl(this, tMoDOAuthScreenModule);
  }
  
  @Override
  public TMoDiscountConfScreen$TMoDiscountConfScreenComponent tMoDiscountConfScreenComponent(TMoDiscountConfScreen$TMoDiscountConfModule tMoDiscountConfModule) {  
    return new DaggerAppComponent$TMoDiscountConfScreenComponentImpl(this, tMoDiscountConfModule);
  }
  
  /**
   * Like the other screen factories, this allocates a new component on each call, so a caller that
   * needs one component per screen should keep the result.
   */
  @Override
  public TripsScreen$TripsScreenComponent tripsScreenComponent() {  
    return new DaggerAppComponent$TripsScreenComponentImpl(this);
  }
}
