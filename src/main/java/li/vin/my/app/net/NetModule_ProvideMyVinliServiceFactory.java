/*
 * Supplies Dagger with the MyVinliService that NetModule builds from the Gson given by
 * gsonProvider, and throws rather than return null.
 */
package li.vin.my.app.net;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideMyVinliServiceFactory
    implements Factory<MyVinliService> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideMyVinliServiceFactory(NetModule module, Provider<Gson> gsonProvider) {
    // These asserts run only when JVM assertions are enabled. With assertions off, a null argument
    // is stored here and fails later in get().
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MyVinliService get() {
    MyVinliService provided = module.provideMyVinliService(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyVinliService> create(NetModule module, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideMyVinliServiceFactory(module, gsonProvider);
  }
}
