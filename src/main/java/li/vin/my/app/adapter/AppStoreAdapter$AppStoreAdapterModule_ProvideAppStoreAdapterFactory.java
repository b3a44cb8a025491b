/*
 * Dagger factory for the store sub-screen AppStoreAdapter. Each get() call takes an
 * AppCatalogManager from its provider and hands it to the module, which builds the adapter with a
 * null query.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.my.app.net.AppCatalogManager;

public final class AppStoreAdapter$AppStoreAdapterModule_ProvideAppStoreAdapterFactory implements Factory<AppStoreAdapter> {
  private final AppStoreAdapter$AppStoreAdapterModule module;
  private final Provider<AppCatalogManager> appCatalogManagerProvider;
 
  public AppStoreAdapter$AppStoreAdapterModule_ProvideAppStoreAdapterFactory(AppStoreAdapter$AppStoreAdapterModule module, Provider<AppCatalogManager> appCatalogManagerProvider) {  
    // These asserts only run when assertions are enabled, so otherwise a null argument fails
    // later, in get().
    assert module != null;
    this.module = module;
    assert appCatalogManagerProvider != null;
    this.appCatalogManagerProvider = appCatalogManagerProvider;
  }

  @Override 
  public AppStoreAdapter get() {  
    AppStoreAdapter result = module.provideAppStoreAdapter(appCatalogManagerProvider.get());
    // A null from the module becomes an immediate NullPointerException instead of an injected
    // null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AppStoreAdapter> create(AppStoreAdapter$AppStoreAdapterModule module, Provider<AppCatalogManager> appCatalogManagerProvider) {  
    return new AppStoreAdapter$AppStoreAdapterModule_ProvideAppStoreAdapterFactory(module, appCatalogManagerProvider);
  }
}
