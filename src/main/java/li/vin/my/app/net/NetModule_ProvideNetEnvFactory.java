/*
 * Exposes NetModule.provideNetEnv as a Dagger Factory of String, calling the module again on each
 * get().
 */
package li.vin.my.app.net;

import dagger.internal.Factory;

public final class NetModule_ProvideNetEnvFactory implements Factory<String> {
  private final NetModule module;

  public NetModule_ProvideNetEnvFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideNetEnv();
    // A null from the module becomes an immediate NullPointerException, so consumers never receive
    // a null String.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(NetModule module) {
    return new NetModule_ProvideNetEnvFactory(module);
  }
}
