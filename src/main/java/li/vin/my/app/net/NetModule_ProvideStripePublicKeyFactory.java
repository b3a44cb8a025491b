/*
 * Supplies Dagger with the String that NetModule.provideStripePublicKey returns, calling the
 * module again on every get().
 */
package li.vin.my.app.net;

import dagger.internal.Factory;

public final class NetModule_ProvideStripePublicKeyFactory
    implements Factory<String> {
  private final NetModule module;

  public NetModule_ProvideStripePublicKeyFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideStripePublicKey();
    // A null key throws here, so anything injected with this String can rely on it being non-null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(NetModule module) {
    return new NetModule_ProvideStripePublicKeyFactory(module);
  }
}
