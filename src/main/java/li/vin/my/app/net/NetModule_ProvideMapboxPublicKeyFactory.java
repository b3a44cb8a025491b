/*
 * Supplies the public key String returned by the module, with no other providers involved.
 */
package li.vin.my.app.net;

import dagger.internal.Factory;

public final class NetModule_ProvideMapboxPublicKeyFactory implements Factory<String> {
  private final NetModule module;

  public NetModule_ProvideMapboxPublicKeyFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public String get() {    
    String provided = module.provideMapboxPublicKey();
    // A null key becomes a NullPointerException rather than being injected as a string.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(NetModule module) {  
    return new NetModule_ProvideMapboxPublicKeyFactory(module);
  }
}
