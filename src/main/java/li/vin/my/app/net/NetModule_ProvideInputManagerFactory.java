/*
 * Builds InputManager from the InputService and SessionManager providers through
 * NetModule.provideInputManager. It reads both providers again on each get() call.
 */
package li.vin.my.app.net;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_ProvideInputManagerFactory implements Factory<InputManager> {
  private final NetModule module;
  private final Provider<InputService> serviceProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public NetModule_ProvideInputManagerFactory(
      NetModule module,
      Provider<InputService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider) {  
    // The asserts are active only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override public InputManager get() {    
    // The service is fetched before the session manager, following left-to-right argument
    // evaluation.
    InputManager provided = module.provideInputManager(serviceProvider.get(), sessionManagerProvider.get());
    // Rejects a null from the module with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InputManager> create(
      NetModule module,
      Provider<InputService> serviceProvider,
      Provider<SessionManager> sessionManagerProvider) {  
    // Static shorthand for the constructor.
    return new NetModule_ProvideInputManagerFactory(module, serviceProvider, sessionManagerProvider);
  }
}
