/*
 * Supplies DataPlanManager by passing shared preferences, Gson and MyVinliService from their
 * providers into NetModule.provideDataPlanManager. Each get() reads all three providers again and
 * calls the module again, so the factory itself never holds an instance.
 */
package li.vin.my.app.net;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideDataPlanManagerFactory implements Factory<DataPlanManager> {
  private final NetModule module;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<MyVinliService> serviceProvider;

  public NetModule_ProvideDataPlanManagerFactory(
      NetModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<MyVinliService> serviceProvider) {  
    // The asserts take effect only with assertions enabled.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override public DataPlanManager get() {    
    // Arguments are evaluated left to right: preferences, then Gson, then the service.
    DataPlanManager provided = module.provideDataPlanManager(prefsProvider.get(), gsonProvider.get(), serviceProvider.get());
    // A null manager from the module becomes a NullPointerException at this point.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataPlanManager> create(
      NetModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<MyVinliService> serviceProvider) {  
    // Static shorthand for the constructor.
    return new NetModule_ProvideDataPlanManagerFactory(module, prefsProvider, gsonProvider, serviceProvider);
  }
}
