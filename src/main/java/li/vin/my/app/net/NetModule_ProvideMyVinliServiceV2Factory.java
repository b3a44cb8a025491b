/*
 * Supplies MyVinliServiceV2 by taking a Gson from gsonProvider and passing it to the module's
 * provideMyVinliServiceV2. Each get repeats both calls, so singleton scoping is left to whatever
 * wraps this factory. A null service is turned into a NullPointerException.
 */
package li.vin.my.app.net;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideMyVinliServiceV2Factory
    implements Factory<MyVinliServiceV2> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideMyVinliServiceV2Factory(NetModule module, Provider<Gson> gsonProvider) {
    // These asserts check the constructor arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MyVinliServiceV2 get() {
    MyVinliServiceV2 provided = module.provideMyVinliServiceV2(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyVinliServiceV2> create(NetModule module, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideMyVinliServiceV2Factory(module, gsonProvider);
  }
}
