/*
 * Assembles the search-results screen's graph on top of a DaggerAppComponent and injects a
 * SearchResultsView. The screen module passed in supplies the SearchResultsScreen itself; the
 * adapter and presenter modules are created here. initialize() builds three scoped providers in
 * dependency order. First comes the screen provider, then the app-store adapter provider (from the
 * parent's app catalog manager provider and the screen), then the presenter provider (from the
 * parent's action bar presenter provider, the adapter and the screen). Both the adapter factory
 * and the presenter factory receive the same screen provider, and because it caches its value they
 * get the same screen object.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.adapter.AppStoreAdapter;
import li.vin.my.app.adapter.AppStoreAdapter$AppResultsAdapterModule;
import li.vin.my.app.adapter.AppStoreAdapter$AppResultsAdapterModule_ProvideAppStoreAdapterFactory;
import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.SearchResultsPresenter;
import li.vin.my.app.presenter.SearchResultsPresenter$SearchResultsPresenterModule;
import li.vin.my.app.presenter.SearchResultsPresenter$SearchResultsPresenterModule_ProvideSearchResultsPresenterFactory;
import li.vin.my.app.screen.SearchResultsScreen;
import li.vin.my.app.screen.SearchResultsScreen$SearchResultsScreenComponent;
import li.vin.my.app.screen.SearchResultsScreen$SearchResultsScreenModule;
import li.vin.my.app.screen.SearchResultsScreen$SearchResultsScreenModule_ProvideScreenFactory;
import li.vin.my.app.view.SearchResultsView;
import li.vin.my.app.view.SearchResultsView_MembersInjector;

final class DaggerAppComponent$SearchResultsScreenComponentImpl
    implements SearchResultsScreen$SearchResultsScreenComponent {
  private final SearchResultsScreen$SearchResultsScreenModule searchResultsScreenModule;

  private final AppStoreAdapter$AppResultsAdapterModule appResultsAdapterModule;

  private final SearchResultsPresenter$SearchResultsPresenterModule searchResultsPresenterModule;

  private Provider<SearchResultsScreen> provideScreenProvider;

  private Provider<AppStoreAdapter> provideAppStoreAdapterProvider;

  private Provider<SearchResultsPresenter> provideSearchResultsPresenterProvider;

  private MembersInjector<SearchResultsView> searchResultsViewMembersInjector;

  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * The screen module is the only module the caller provides, and a null one throws
   * NullPointerException here. appComponent must be set first because initialize() reads its
   * providers.
   */
  DaggerAppComponent$SearchResultsScreenComponentImpl(
      DaggerAppComponent appComponent,
      SearchResultsScreen$SearchResultsScreenModule searchResultsScreenModule) {
    this.appComponent = appComponent;
    if (searchResultsScreenModule == null) {
      throw new NullPointerException();
    }
    this.searchResultsScreenModule = searchResultsScreenModule;
    // The order of these two module assignments does not matter; both only need to exist before
    // initialize() runs.
    this.searchResultsPresenterModule = new SearchResultsPresenter$SearchResultsPresenterModule();
    this.appResultsAdapterModule = new AppStoreAdapter$AppResultsAdapterModule();
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {

    // First in the chain, because both the adapter factory and the presenter factory below take
    // it.
    this.provideScreenProvider =
        ScopedProvider.create(
            SearchResultsScreen$SearchResultsScreenModule_ProvideScreenFactory.create(
                searchResultsScreenModule));

    // Must come before the presenter provider, which receives this provider as an argument. The
    // adapter is built once, on the first request.
    this.provideAppStoreAdapterProvider =
        ScopedProvider.create(
            AppStoreAdapter$AppResultsAdapterModule_ProvideAppStoreAdapterFactory.create(
                appResultsAdapterModule,
                appComponent.provideAppCatalogManagerProvider,
                provideScreenProvider));

    // The presenter is built on the first get(). A second get() returns the cached presenter
    // without calling the factory again.
    this.provideSearchResultsPresenterProvider =
        ScopedProvider.create(
            SearchResultsPresenter$SearchResultsPresenterModule_ProvideSearchResultsPresenterFactory
                .create(
                    searchResultsPresenterModule,
                    appComponent.provideActionBarPresenterProvider,
                    provideAppStoreAdapterProvider,
                    provideScreenProvider));

    // The no-op supertype step leaves inherited fields alone. The view's own injected members come
    // from the cached presenter provider.
    this.searchResultsViewMembersInjector =
        SearchResultsView_MembersInjector.create(
            MembersInjectors.noOp(),
            provideSearchResultsPresenterProvider);

    this.appMainActivityMembersInjector =
        li.vin.my.app.AppMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);

    this.proxyGPSServiceMembersInjector =
        li.vin.my.app.ProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.newProxyGPSServiceMembersInjector =
        li.vin.my.app.NewProxyGPSService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.deviceProxyReceiverMembersInjector =
        li.vin.my.app.DeviceProxyReceiver_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
  }

  final DaggerAppComponent appComponent;

  /**
   * Every view injected through this instance receives the same presenter.
   */
  @Override
  public void inject(SearchResultsView view) {
    searchResultsViewMembersInjector.injectMembers(view);
  }
}
