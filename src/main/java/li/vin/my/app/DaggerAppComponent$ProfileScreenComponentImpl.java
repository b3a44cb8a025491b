/*
 * Builds the profile screen's object graph as a child of a DaggerAppComponent. The data path runs
 * in three steps: the caller's screen module yields a cached list of profile tabs. That list feeds
 * a cached pager adapter, and the adapter plus the parent's action bar, drawer and session
 * providers feed a cached ProfilePresenter. inject then gives that presenter to a ProfileView.
 * Both pager and presenter modules are created internally, while the screen module must come from
 * the caller.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import li.vin.my.app.adapter.ProfilePagerAdapter;
import li.vin.my.app.adapter.ProfilePagerAdapter$ProfilePagerAdapterModule;
import li.vin.my.app.adapter.ProfilePagerAdapter$ProfilePagerAdapterModule_ProvideProfilePagerAdapterFactory;
import li.vin.my.app.adapter.ProfilePagerAdapter$ProfileTab;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.ProfilePresenter;
import li.vin.my.app.presenter.ProfilePresenter$ProfilePresenterModule;
import li.vin.my.app.presenter.ProfilePresenter$ProfilePresenterModule_ProvideProfilePresenterFactory;
import li.vin.my.app.screen.ProfileScreen$ProfileScreenComponent;
import li.vin.my.app.screen.ProfileScreen$ProfileScreenModule;
import li.vin.my.app.screen.ProfileScreen$ProfileScreenModule_ProvideProfileScreenSubScreensFactory;
import li.vin.my.app.view.ProfileView;
import li.vin.my.app.view.ProfileView_MembersInjector;

final class DaggerAppComponent$ProfileScreenComponentImpl implements ProfileScreen$ProfileScreenComponent {
  private Provider<ProfilePresenter> provideProfilePresenterProvider;

  private MembersInjector<ProfileView> profileViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  /**
   * The list of profile tabs, cached once per component; the pager adapter depends only on this
   * and its module.
   */
  private Provider<List<ProfilePagerAdapter$ProfileTab>> provideProfileScreenSubScreensProvider;

  private Provider<ProfilePagerAdapter> provideProfilePagerAdapterProvider;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  private final ProfilePresenter$ProfilePresenterModule profilePresenterModule;

  private final ProfilePagerAdapter$ProfilePagerAdapterModule profilePagerAdapterModule;

  private final ProfileScreen$ProfileScreenModule profileScreenModule;

  final DaggerAppComponent appComponent;

  @SuppressWarnings("unchecked")
  private void initialize() {
    // First in the chain because the adapter factory below captures this provider at creation.
    this.provideProfileScreenSubScreensProvider =
        ScopedProvider.create(
            ProfileScreen$ProfileScreenModule_ProvideProfileScreenSubScreensFactory.create(
                profileScreenModule));
    // With ScopedProvider the adapter is built on first use and then reused, so the presenter and
    // any later caller share one adapter and one tab list.
    this.provideProfilePagerAdapterProvider =
        ScopedProvider.create(
            ProfilePagerAdapter$ProfilePagerAdapterModule_ProvideProfilePagerAdapterFactory.create(
                profilePagerAdapterModule, provideProfileScreenSubScreensProvider));
    // Must follow the adapter provider, which it takes as its fourth argument; the presenter is
    // then fixed for this component's lifetime.
    this.provideProfilePresenterProvider =
        ScopedProvider.create(
            ProfilePresenter$ProfilePresenterModule_ProvideProfilePresenterFactory.create(
                profilePresenterModule,
                appComponent.provideActionBarPresenterProvider,
                appComponent.provideDrawerPresenterProvider,
                provideProfilePagerAdapterProvider,
                appComponent.provideSessionManagerProvider));
    // noOp means no inherited members are injected; only ProfileView's own fields are set, from
    // the cached presenter.
    this.profileViewMembersInjector =
        ProfileView_MembersInjector.create(
            MembersInjectors.noOp(),
            provideProfilePresenterProvider);
    // Parent-only dependencies; these injectors look the same in every screen component shown
    // here.
    this.appMainActivityMembersInjector =
        AppMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);
    this.proxyGPSServiceMembersInjector =
        ProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);
    this.newProxyGPSServiceMembersInjector =
        NewProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);
    this.deviceProxyReceiverMembersInjector =
        DeviceProxyReceiver_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);
    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideSessionManagerProvider);
  }

  @Override
  public void inject(ProfileView profileView) {
    // Repeated injections through one component share one presenter, adapter and tab list; a new
    // component starts all three afresh.
    profileViewMembersInjector.injectMembers(profileView);
  }

  /**
   * The parent is not null-checked; a null parent would throw inside initialize when its providers
   * are read.
   */
  DaggerAppComponent$ProfileScreenComponentImpl(DaggerAppComponent appComponent, ProfileScreen$ProfileScreenModule profileScreenModule) {
    this.appComponent = appComponent;
    // Only the caller-supplied module is checked; the other two modules are created below and
    // cannot be null.
    if (profileScreenModule == null) {
      throw new NullPointerException();
    }
    this.profileScreenModule = profileScreenModule;
    this.profilePresenterModule = new ProfilePresenter$ProfilePresenterModule();
    this.profilePagerAdapterModule = new ProfilePagerAdapter$ProfilePagerAdapterModule();
    // Runs after all three modules are assigned, since initialize passes them into the factories.
    initialize();
  }

}
