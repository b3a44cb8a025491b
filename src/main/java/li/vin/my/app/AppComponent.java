/*
 * Declares the application-wide Dagger graph, built from NetModule and AppModule and created in
 * App.createAppComponent. The void inject methods let objects that Android constructs itself, such
 * as the main activity, services and a receiver, ask the graph to fill their injected members. The
 * remaining methods hand out per-screen components. Those taking a module argument are
 * subcomponents under Dagger's rules, so they see this graph's network and app bindings alongside
 * their own. Screens that need screen-specific values take a module instance the caller builds;
 * the others are obtained with no argument.
 */
package li.vin.my.app;

import javax.inject.Singleton;

import dagger.Component;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.net.NetModule;
import li.vin.my.app.screen.AddDeviceScreen;
import li.vin.my.app.screen.AntiTheftScreen;
import li.vin.my.app.screen.AntiTheftScreen$AntiTheftScreenComponent;
import li.vin.my.app.screen.AntiTheftScreen$AntiTheftScreenModule;
import li.vin.my.app.screen.AppScreen;
import li.vin.my.app.screen.AppScreen$AppScreenComponent;
import li.vin.my.app.screen.AppScreen$AppScreenModule;
import li.vin.my.app.screen.AppScreenshotScreen;
import li.vin.my.app.screen.AppScreenshotScreen$AppScreenshotScreenComponent;
import li.vin.my.app.screen.AppScreenshotScreen$AppScreenshotScreenModule;
import li.vin.my.app.screen.BingeOnBeginTrialScreen;
import li.vin.my.app.screen.BingeOnBeginTrialScreen$BingeOnBeginTrialScreenComponent;
import li.vin.my.app.screen.BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule;
import li.vin.my.app.screen.BingeOnPlansScreen;
import li.vin.my.app.screen.BingeOnPlansScreen$BingeOnPlansScreenComponent;
import li.vin.my.app.screen.BingeOnPlansScreen$BingeOnPlansScreenModule;
import li.vin.my.app.screen.CheckConnectScreen;
import li.vin.my.app.screen.CheckConnectScreen$CheckConnectScreenComponent;
import li.vin.my.app.screen.CheckConnectScreen$CheckConnectScreenModule;
import li.vin.my.app.screen.ConnectMeLinkScreen;
import li.vin.my.app.screen.ContactScreen;
import li.vin.my.app.screen.CreateAccountConfScreen;
import li.vin.my.app.screen.CreateAccountConfScreen$CreateAccountConfScreenComponent;
import li.vin.my.app.screen.CreateAccountScreen;
import li.vin.my.app.screen.CreateAccountScreen$CreateAccountScreenComponent;
import li.vin.my.app.screen.CreatePinScreen;
import li.vin.my.app.screen.CustomizeDeviceScreen;
import li.vin.my.app.screen.DataPlanScreen;
import li.vin.my.app.screen.DeviceScreen;
import li.vin.my.app.screen.DevicesScreen;
import li.vin.my.app.screen.DrawerScreen;
import li.vin.my.app.screen.ECallScreen;
import li.vin.my.app.screen.ECallScreen$ECallScreenComponent;
import li.vin.my.app.screen.FinConnectScreen;
import li.vin.my.app.screen.FinConnectScreen$FinConnectScreenComponent;
import li.vin.my.app.screen.FinConnectScreen$FinConnectScreenModule;
import li.vin.my.app.screen.ForgotPasswordScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.MainScreen$MainScreenComponent;
import li.vin.my.app.screen.MainScreen$MainScreenModule;
import li.vin.my.app.screen.PlugInScreen;
import li.vin.my.app.screen.PlugInScreen$PlugInScreenComponent;
import li.vin.my.app.screen.PlugInScreen$PlugInScreenModule;
import li.vin.my.app.screen.ProfileScreen;
import li.vin.my.app.screen.ProfileScreen$ProfileScreenComponent;
import li.vin.my.app.screen.ProfileScreen$ProfileScreenModule;
import li.vin.my.app.screen.RSAAssistanceScreen;
import li.vin.my.app.screen.RSAAssistanceScreen$RSAAssistanceScreenComponent;
import li.vin.my.app.screen.RSAScreen;
import li.vin.my.app.screen.RSAScreen$RSAScreenComponent;
import li.vin.my.app.screen.RSAShopScreen;
import li.vin.my.app.screen.RSAShopScreen$RSAShopScreenComponent;
import li.vin.my.app.screen.RSAShopScreen$RSAShopScreenModule;
import li.vin.my.app.screen.RegisterCaseIdScreen;
import li.vin.my.app.screen.ReplaceDeviceScreen;
import li.vin.my.app.screen.ReplaceDeviceScreen$ReplaceDeviceScreenComponent;
import li.vin.my.app.screen.ReplaceDeviceScreen$ReplaceDeviceScreenModule;
import li.vin.my.app.screen.SearchResultsScreen;
import li.vin.my.app.screen.SearchResultsScreen$SearchResultsScreenComponent;
import li.vin.my.app.screen.SearchResultsScreen$SearchResultsScreenModule;
import li.vin.my.app.screen.ServicePlansScreen;
import li.vin.my.app.screen.ServicePlansScreen$ServicePlansScreenComponent;
import li.vin.my.app.screen.ServicePlansScreen$ServicePlansScreenModule;
import li.vin.my.app.screen.ServiceSettingsScreen;
import li.vin.my.app.screen.ServiceSettingsScreen$ServiceSettingsScreenComponent;
import li.vin.my.app.screen.ServiceShopScreen;
import li.vin.my.app.screen.ServiceShopScreen$ServiceShopScreenComponent;
import li.vin.my.app.screen.SetOdometerScreen;
import li.vin.my.app.screen.SetOdometerScreen$SetOdometerScreenComponent;
import li.vin.my.app.screen.SetOdometerScreen$SetOdometerScreenModule;
import li.vin.my.app.screen.SetVehiclePropScreen;
import li.vin.my.app.screen.SetVehicleScreen;
import li.vin.my.app.screen.SetVehicleScreen$SetVehicleScreenComponent;
import li.vin.my.app.screen.SetVehicleScreen$SetVehicleScreenModule;
import li.vin.my.app.screen.SettingsScreen;
import li.vin.my.app.screen.SettingsScreen$SettingsScreenComponent;
import li.vin.my.app.screen.SetupCompleteScreen;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.screen.SplashScreen;
import li.vin.my.app.screen.SupportScreen;
import li.vin.my.app.screen.SupportScreen$SupportScreenComponent;
import li.vin.my.app.screen.TMoDiscountConfScreen;
import li.vin.my.app.screen.TMoDiscountConfScreen$TMoDiscountConfModule;
import li.vin.my.app.screen.TMoDiscountConfScreen$TMoDiscountConfScreenComponent;
import li.vin.my.app.screen.TMoOAuthScreen;
import li.vin.my.app.screen.TMoOAuthScreen$TMoDOAuthScreenModule;
import li.vin.my.app.screen.TMoOAuthScreen$TMoOAuthScreenComponent;
import li.vin.my.app.screen.TermsScreen;
import li.vin.my.app.screen.TermsScreen$TermsScreenComponent;
import li.vin.my.app.screen.TermsScreen$TermsScreenModule;
import li.vin.my.app.screen.TripScreen;
import li.vin.my.app.screen.TripsScreen;
import li.vin.my.app.screen.TripsScreen$TripsScreenComponent;
import li.vin.my.app.screen.VinliAppsScreen;
import li.vin.my.app.screen.VinliAppsScreen$VinliAppsScreenComponent;

@Singleton
@Component(modules = {NetModule.class,
                        AppModule.class})
public interface AppComponent {
    // Members injection: the caller passes itself and Dagger sets its @Inject fields and methods;
    // those fields stay null until this runs.
    void inject(AppMainActivity appMainActivity);
    // Services are instantiated by the system, not Dagger, so they must call their matching inject
    // method themselves before using injected fields.
    void inject(MyGcmListenerService myGcmListenerService);
    void inject(NewProxyGPSService newProxyGPSService);
    void inject(ProxyGPSService proxyGPSService);
    // The overload is picked by the argument's static type, so a subclass instance passed as a
    // listed type gets only that type's injected members.
    void inject(DeviceProxyReceiver deviceProxyReceiver);
    // Dagger accepts a method that takes modules only as a subcomponent factory, so the returned
    // type is a subcomponent of this graph; the passed module adds screen-level bindings on top of
    // the NetModule and AppModule ones.
    AppScreen$AppScreenComponent appScreenComponent(AppScreen$AppScreenModule appScreenModule);
    // Takes no argument, so nothing screen-specific is supplied by the caller when this component
    // is obtained.
    DrawerScreen.DrawerScreenComponent drawerScreenComponent();
    SignInScreen.SignInScreenComponent signInScreenComponent();
    TermsScreen$TermsScreenComponent termsScreenComponent(TermsScreen$TermsScreenModule termsScreenModule);
    CreateAccountConfScreen$CreateAccountConfScreenComponent createAccountConfScreenComponent();
    // The parameter type is named TMoDOAuthScreenModule, which differs from the screen name; it
    // must match the class TMoOAuthScreen$TMoDOAuthScreenModule.
    TMoOAuthScreen$TMoOAuthScreenComponent tMoOAuthScreenComponent(TMoOAuthScreen$TMoDOAuthScreenModule tMoDOAuthScreenModule);
    CreateAccountScreen$CreateAccountScreenComponent createAccountScreenComponent();
    ForgotPasswordScreen.ForgotPasswordScreenComponent forgotPasswordScreenComponent();
    // Some screen types are reached with a dot and others with a dollar sign in the name; each
    // spelling must match the screen class as it is declared, or this interface will not compile.
    SplashScreen.SplashScreenComponent splashScreenComponent(SplashScreen.SplashScreenModule splashScreenModule);
    MainScreen$MainScreenComponent mainScreenComponent(MainScreen$MainScreenModule mainScreenModule);
    // Method names here follow no single pattern (capitalized here, without Screen elsewhere);
    // callers must use the exact declared name, and renaming one means updating its call sites.
    RSAScreen$RSAScreenComponent RSAComponent();
    // Passing the module at creation lets each screen instance get a component configured with its
    // own module state; each call yields a new component.
    TripScreen.TripScreenComponent tripScreenComponent(TripScreen.TripScreenModule tripScreenModule);
    TripsScreen$TripsScreenComponent tripsScreenComponent();
    DeviceScreen.DeviceScreenComponent deviceScreenComponent(DeviceScreen.DeviceScreenModule deviceScreenModule);
    ServicePlansScreen$ServicePlansScreenComponent servicePlansComponent(ServicePlansScreen$ServicePlansScreenModule servicePlansScreenModule);
    ServiceShopScreen$ServiceShopScreenComponent serviceShopComponent();
    // Parameter names carry no meaning to Dagger; only the module's type matters, so the
    // capitalized name is harmless.
    RSAShopScreen$RSAShopScreenComponent RSAShopComponent(RSAShopScreen$RSAShopScreenModule RSAShopScreenModule);
    DevicesScreen.DevicesScreenComponent devicesComponent();
    BingeOnPlansScreen$BingeOnPlansScreenComponent bingeOnPlansComponent(BingeOnPlansScreen$BingeOnPlansScreenModule bingeOnPlansScreenModule);
    BingeOnBeginTrialScreen$BingeOnBeginTrialScreenComponent bingeOnBeginTrialScreenComponent(BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule bingeOnBeginTrialScreenModule);
    VinliAppsScreen$VinliAppsScreenComponent vinliAppsComponent();
    AddDeviceScreen.AddDeviceScreenComponent addDeviceScreenComponent();
    PlugInScreen$PlugInScreenComponent plugInScreenComponent(PlugInScreen$PlugInScreenModule plugInScreenModule);
    CheckConnectScreen$CheckConnectScreenComponent checkConnectScreenComponent(CheckConnectScreen$CheckConnectScreenModule checkConnectScreenModule);
    FinConnectScreen$FinConnectScreenComponent finConnectScreenComponent(FinConnectScreen$FinConnectScreenModule finConnectScreenModule);
    SetOdometerScreen$SetOdometerScreenComponent setOdometerScreenComponent(SetOdometerScreen$SetOdometerScreenModule setOdometerScreenModule);
    SetVehicleScreen$SetVehicleScreenComponent setVehicleScreenComponent(SetVehicleScreen$SetVehicleScreenModule setVehicleScreenModule);
    SetVehiclePropScreen.SetVehiclePropScreenComponent setVehiclePropScreenComponent();
    // Each argument must be a module declared by the returned subcomponent; if that screen's
    // module list changes, this signature has to change with it.
    SearchResultsScreen$SearchResultsScreenComponent searchResultsScreenComponent(SearchResultsScreen$SearchResultsScreenModule searchResultsScreenModule);
    SetupCompleteScreen.SetupCompleteScreenComponent setupCompleteScreenComponent();
    ServiceSettingsScreen$ServiceSettingsScreenComponent serviceSettingsScreenComponent();
    ContactScreen.ContactScreenComponent contactScreenComponent(ContactScreen.ContactScreenModule contactScreenModule);
    AntiTheftScreen$AntiTheftScreenComponent antiTheftScreenComponent(AntiTheftScreen$AntiTheftScreenModule antiTheftScreenModule);
    SettingsScreen$SettingsScreenComponent settingsScreenComponent();
    // Because a subcomponent sees this graph's bindings, a screen-level binding that duplicates
    // one from NetModule or AppModule is reported by Dagger as an error.
    ProfileScreen$ProfileScreenComponent profileScreenComponent(ProfileScreen$ProfileScreenModule profileScreenModule);
    CreatePinScreen.CreatePinScreenComponent createPinScreenComponent(CreatePinScreen.CreatePinScreenModule createPinScreenModule);
    SupportScreen$SupportScreenComponent supportScreenComponent();
    CustomizeDeviceScreen.CustomizeDeviceScreenComponent customizeDeviceScreenComponent(CustomizeDeviceScreen.CustomizeDeviceScreenModule customizeDeviceScreenModule);
    AppScreenshotScreen$AppScreenshotScreenComponent appScreenshotScreenComponent(AppScreenshotScreen$AppScreenshotScreenModule appScreenshotScreenModule);
    ECallScreen$ECallScreenComponent eCallComponent();
    RSAAssistanceScreen$RSAAssistanceScreenComponent RSAAssistanceScreenComponent();
    // The module argument is held by the returned component for its lifetime, so state put in it
    // lives as long as that component is kept.
    ReplaceDeviceScreen$ReplaceDeviceScreenComponent replaceDeviceScreenComponent(ReplaceDeviceScreen$ReplaceDeviceScreenModule replaceDeviceScreenModule);
    ConnectMeLinkScreen.ConnectMeLinkScreenComponent connectMeLinkScreenComponent(ConnectMeLinkScreen.ConnectMeLinkScreenModule connectMeLinkScreenModule);
    // The module type here is TMoDiscountConfModule, without Screen in its name; it must match the
    // nested class name exactly.
    TMoDiscountConfScreen$TMoDiscountConfScreenComponent tMoDiscountConfScreenComponent(TMoDiscountConfScreen$TMoDiscountConfModule tMoDiscountConfModule);
    DataPlanScreen.DataPlanScreenComponent dataPlanScreenComponent(DataPlanScreen.DataPlanScreenModule dataPlanScreenModule);
    // A new screen that needs graph access is added here as another method; the generated
    // DaggerAppComponent then implements it on the next build.
    RegisterCaseIdScreen.RegisterCaseIdScreenComponent registerCaseIdScreenComponent();
}
