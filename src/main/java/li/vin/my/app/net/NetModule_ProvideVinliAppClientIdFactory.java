/*
 * Exposes NetModule.provideVinliAppClientId as a Dagger Factory of String, and each get() calls
 * the module again.
 */
package li.vin.my.app.net;

import dagger.internal.Factory;

public final class NetModule_ProvideVinliAppClientIdFactory
    implements Factory<String> {
  private final NetModule module;

  public NetModule_ProvideVinliAppClientIdFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideVinliAppClientId();
    // A null here would leave consumers of this String without an id, so the check fails fast with
    // a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(NetModule module) {
    return new NetModule_ProvideVinliAppClientIdFactory(module);
  }
}
