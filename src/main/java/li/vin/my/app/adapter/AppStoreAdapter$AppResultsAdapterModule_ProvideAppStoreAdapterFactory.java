/*
 * Dagger factory for the search-results AppStoreAdapter. Each get() call takes a current
 * AppCatalogManager and SearchResultsScreen from its two providers and passes them to the module
 * method, which builds the adapter with the screen's query. The module and providers are fixed at
 * construction, and create() is a static shortcut for the constructor.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.my.app.net.AppCatalogManager;
import li.vin.my.app.screen.SearchResultsScreen;

public final class AppStoreAdapter$AppResultsAdapterModule_ProvideAppStoreAdapterFactory implements Factory<AppStoreAdapter> {
  private final AppStoreAdapter$AppResultsAdapterModule module;
  private final Provider<AppCatalogManager> appCatalogManagerProvider;
  private final Provider<SearchResultsScreen> appResultsScreenProvider;
 
  public AppStoreAdapter$AppResultsAdapterModule_ProvideAppStoreAdapterFactory(AppStoreAdapter$AppResultsAdapterModule module, Provider<AppCatalogManager> appCatalogManagerProvider, Provider<SearchResultsScreen> appResultsScreenProvider) {  
    // These asserts only run when assertions are enabled, so otherwise a null argument is stored
    // here and fails later, in get().
    assert module != null;
    this.module = module;
    assert appCatalogManagerProvider != null;
    this.appCatalogManagerProvider = appCatalogManagerProvider;
    assert appResultsScreenProvider != null;
    this.appResultsScreenProvider = appResultsScreenProvider;
  }

  @Override 
  public AppStoreAdapter get() {  
    AppStoreAdapter result = module.provideAppStoreAdapter(appCatalogManagerProvider.get(), appResultsScreenProvider.get());
    // A null from the module becomes an immediate NullPointerException, so a null adapter is never
    // injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AppStoreAdapter> create(AppStoreAdapter$AppResultsAdapterModule module, Provider<AppCatalogManager> appCatalogManagerProvider, Provider<SearchResultsScreen> appResultsScreenProvider) {  
    return new AppStoreAdapter$AppResultsAdapterModule_ProvideAppStoreAdapterFactory(module, appCatalogManagerProvider, appResultsScreenProvider);
  }
}
