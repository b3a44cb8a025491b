/*
 * Supplies Dagger with the MapboxService that NetModule builds from the Gson returned by
 * gsonProvider, and throws instead of returning null.
 */
package li.vin.my.app.net;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideMapboxServiceFactory
    implements Factory<MapboxService> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideMapboxServiceFactory(NetModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MapboxService get() {
    // This class keeps no instance, so each get() fetches a Gson again and calls the module method
    // again.
    MapboxService provided = module.provideMapboxService(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MapboxService> create(NetModule module, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideMapboxServiceFactory(module, gsonProvider);
  }
}
