/*
 * Supplies InputService by passing a Gson from its provider into NetModule.provideInputService. It
 * calls the module again on every get() call.
 */
package li.vin.my.app.net;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideInputServiceFactory implements Factory<InputService> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideInputServiceFactory(
      NetModule module,
      Provider<Gson> gsonProvider) {  
    // The asserts take effect only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override public InputService get() {    
    InputService provided = module.provideInputService(gsonProvider.get());
    // A null from the module is rejected here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InputService> create(
      NetModule module, Provider<Gson> gsonProvider) {  
    // Same effect as calling the constructor.
    return new NetModule_ProvideInputServiceFactory(module, gsonProvider);
  }
}
