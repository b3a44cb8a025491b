/*
 * Supplies Dagger with the TosService that NetModule builds from the Gson of gsonProvider, and
 * turns a null result into a NullPointerException.
 */
package li.vin.my.app.net;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideTosServiceFactory
    implements Factory<TosService> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideTosServiceFactory(NetModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TosService get() {
    // Each get() looks up a fresh Gson and calls the module again, since no TosService is stored
    // in this class.
    TosService provided = module.provideTosService(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TosService> create(NetModule module, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideTosServiceFactory(module, gsonProvider);
  }
}
