/*
 * Supplies Gson to the injector by calling the module's provideGson on every get. A null result is
 * turned into a NullPointerException.
 */
package li.vin.my.app.net;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    // The assert runs only when assertions are enabled. Otherwise a null module is kept and fails
    // at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.provideGson();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(NetModule module) {
    return new NetModule_ProvideGsonFactory(module);
  }
}
