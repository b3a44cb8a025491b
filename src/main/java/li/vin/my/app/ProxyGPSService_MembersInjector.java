/*
 * Dagger MembersInjector for ProxyGPSService. It runs the Service supertype injector and then
 * writes the package-visible inputManager field from its Provider. create wraps the constructor as
 * a static factory.
 */
package li.vin.my.app;

import android.app.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.my.app.net.InputManager;

public final class ProxyGPSService_MembersInjector implements MembersInjector<ProxyGPSService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<InputManager> inputManagerProvider;

  public ProxyGPSService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<InputManager> inputManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null argument is kept and fails later.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert inputManagerProvider != null;
    this.inputManagerProvider = inputManagerProvider;
  }

  @Override
  public void injectMembers(ProxyGPSService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matters: supertype fields first, then inputManager, taken from the provider on
    // each injection.
    supertypeInjector.injectMembers(instance);
    instance.inputManager = inputManagerProvider.get();
  }

  public static MembersInjector<ProxyGPSService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<InputManager> inputManagerProvider) {
      return new ProxyGPSService_MembersInjector(supertypeInjector, inputManagerProvider);
  }
}
