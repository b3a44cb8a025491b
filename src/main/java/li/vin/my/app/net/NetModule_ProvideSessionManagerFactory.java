/*
 * Builds a SessionManager for Dagger by taking one value from each of twelve providers and passing
 * them all to NetModule.provideSessionManager. The inputs are preferences, Gson, the service
 * interfaces, three String values and a DataPlanManager. Every get() resolves all twelve providers
 * again and calls the module method afresh, because this class keeps no SessionManager of its own.
 * create and the constructor take the same arguments in the same order.
 */
package li.vin.my.app.net;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideSessionManagerFactory
    implements Factory<SessionManager> {
  private final NetModule module;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<MyVinliService> serviceProvider;
  private final Provider<StripeService> stripeServiceProvider;
  private final Provider<MapboxService> mapboxServiceProvider;
  private final Provider<TosService> tosServiceProvider;
  private final Provider<CompatibilityService> compatServiceProvider;
  private final Provider<MyVinliServiceV2> myVinliServiceV2Provider;
  /**
   * The three String providers share one type and are told apart only by position. Swapping two of
   * them in the constructor, in create or in the get() call would still compile but would pass the
   * wrong key or id.
   */
  private final Provider<String> stripePublicKeyProvider;
  private final Provider<String> mapboxPublicKeyProvider;
  private final Provider<String> vinliAppClientIdProvider;
  private final Provider<DataPlanManager> dataPlanManagerProvider;

  public NetModule_ProvideSessionManagerFactory(NetModule module,
      Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider,
      Provider<MyVinliService> serviceProvider,
      Provider<StripeService> stripeServiceProvider,
      Provider<MapboxService> mapboxServiceProvider,
      Provider<TosService> tosServiceProvider,
      Provider<CompatibilityService> compatServiceProvider,
      Provider<MyVinliServiceV2> myVinliServiceV2Provider,
      Provider<String> stripePublicKeyProvider,
      Provider<String> mapboxPublicKeyProvider,
      Provider<String> vinliAppClientIdProvider,
      Provider<DataPlanManager> dataPlanManagerProvider) {
    // Each assert guards one argument but runs only when JVM assertions are enabled. With
    // assertions off, a null provider is stored and fails at its first use in get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert stripeServiceProvider != null;
    this.stripeServiceProvider = stripeServiceProvider;
    assert mapboxServiceProvider != null;
    this.mapboxServiceProvider = mapboxServiceProvider;
    assert tosServiceProvider != null;
    this.tosServiceProvider = tosServiceProvider;
    assert compatServiceProvider != null;
    this.compatServiceProvider = compatServiceProvider;
    assert myVinliServiceV2Provider != null;
    this.myVinliServiceV2Provider = myVinliServiceV2Provider;
    assert stripePublicKeyProvider != null;
    this.stripePublicKeyProvider = stripePublicKeyProvider;
    assert mapboxPublicKeyProvider != null;
    this.mapboxPublicKeyProvider = mapboxPublicKeyProvider;
    assert vinliAppClientIdProvider != null;
    this.vinliAppClientIdProvider = vinliAppClientIdProvider;
    assert dataPlanManagerProvider != null;
    this.dataPlanManagerProvider = dataPlanManagerProvider;
  }

  @Override
  public SessionManager get() {
    // Java evaluates the arguments left to right, so the providers are resolved in this order. The
    // argument list must match the parameter order of the module method exactly.
    SessionManager provided = module.provideSessionManager(prefsProvider.get(), gsonProvider.get(), serviceProvider.get(), stripeServiceProvider.get(), mapboxServiceProvider.get(), tosServiceProvider.get(), compatServiceProvider.get(), myVinliServiceV2Provider.get(), stripePublicKeyProvider.get(), mapboxPublicKeyProvider.get(), vinliAppClientIdProvider.get(), dataPlanManagerProvider.get());
    // A null SessionManager becomes a NullPointerException here and never reaches an injection
    // target.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SessionManager> create(NetModule module,
      Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider,
      Provider<MyVinliService> serviceProvider,
      Provider<StripeService> stripeServiceProvider,
      Provider<MapboxService> mapboxServiceProvider,
      Provider<TosService> tosServiceProvider,
      Provider<CompatibilityService> compatServiceProvider,
      Provider<MyVinliServiceV2> myVinliServiceV2Provider,
      Provider<String> stripePublicKeyProvider,
      Provider<String> mapboxPublicKeyProvider,
      Provider<String> vinliAppClientIdProvider,
      Provider<DataPlanManager> dataPlanManagerProvider) {
    // This static entry point is equivalent to calling the constructor with the same arguments.
    return new NetModule_ProvideSessionManagerFactory(module, prefsProvider, gsonProvider, serviceProvider, stripeServiceProvider, mapboxServiceProvider, tosServiceProvider, compatServiceProvider, myVinliServiceV2Provider, stripePublicKeyProvider, mapboxPublicKeyProvider, vinliAppClientIdProvider, dataPlanManagerProvider);
  }
}
