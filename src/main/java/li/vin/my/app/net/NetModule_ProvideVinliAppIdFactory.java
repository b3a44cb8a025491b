/*
 * Exposes NetModule.provideVinliAppId as a Dagger Factory of String, with no caching between get()
 * calls.
 */
package li.vin.my.app.net;

import dagger.internal.Factory;

public final class NetModule_ProvideVinliAppIdFactory
    implements Factory<String> {
  private final NetModule module;

  public NetModule_ProvideVinliAppIdFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideVinliAppId();
    // A null id throws a NullPointerException here instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(NetModule module) {
    return new NetModule_ProvideVinliAppIdFactory(module);
  }
}
