/*
 * Supplies Dagger with a StripeService that NetModule builds from the Gson given by gsonProvider,
 * throwing instead of returning null.
 */
package li.vin.my.app.net;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideStripeServiceFactory
    implements Factory<StripeService> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideStripeServiceFactory(NetModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StripeService get() {
    // Both gsonProvider and the module method are invoked on every get(). This class holds no
    // built service, so on its own it never reuses one.
    StripeService provided = module.provideStripeService(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StripeService> create(NetModule module, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideStripeServiceFactory(module, gsonProvider);
  }
}
