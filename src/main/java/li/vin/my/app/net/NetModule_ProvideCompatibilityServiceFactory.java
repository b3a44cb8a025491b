/*
 * Supplies CompatibilityService by passing a Gson from its provider to
 * NetModule.provideCompatibilityService on every get() call. A null result is rejected with a
 * NullPointerException.
 */
package li.vin.my.app.net;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideCompatibilityServiceFactory implements Factory<CompatibilityService> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideCompatibilityServiceFactory(
      NetModule module,
      Provider<Gson> gsonProvider) {  
    // The asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override public CompatibilityService get() {    
    CompatibilityService provided = module.provideCompatibilityService(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CompatibilityService> create(
      NetModule module, Provider<Gson> gsonProvider) {  
    // Same effect as calling the constructor.
    return new NetModule_ProvideCompatibilityServiceFactory(module, gsonProvider);
  }
}
