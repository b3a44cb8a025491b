/*
 * Supplies AppCatalogManager by passing the shared preferences, Gson and MyVinliService from three
 * providers into NetModule.provideAppCatalogManager. The constructor only stores the module and
 * providers. Each get() call reads every provider again and calls the module again, so reuse of a
 * single manager depends on the module and providers, not on this class.
 */
package li.vin.my.app.net;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideAppCatalogManagerFactory implements Factory<AppCatalogManager> {
  private final NetModule module;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<MyVinliService> serviceProvider;

  public NetModule_ProvideAppCatalogManagerFactory(
      NetModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<MyVinliService> serviceProvider) {  
    // These asserts check arguments only when the runtime has assertions enabled; otherwise a null
    // is stored and fails later in get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override public AppCatalogManager get() {    
    // Java evaluates the arguments left to right, so the preferences provider is asked first, then
    // Gson, then the service.
    AppCatalogManager provided = module.provideAppCatalogManager(prefsProvider.get(), gsonProvider.get(), serviceProvider.get());
    // A null from the module is turned into a NullPointerException here instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppCatalogManager> create(
      NetModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<MyVinliService> serviceProvider) {  
    // Static shorthand for the constructor with the same arguments.
    return new NetModule_ProvideAppCatalogManagerFactory(module, prefsProvider, gsonProvider, serviceProvider);
  }
}
