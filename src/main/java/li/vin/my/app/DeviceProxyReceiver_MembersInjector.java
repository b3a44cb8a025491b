/*
 * Dagger MembersInjector that fills DeviceProxyReceiver's @Inject field. It first runs the
 * BroadcastReceiver supertype injector and then assigns inputManager from its Provider. create is
 * a static factory with the same arguments as the constructor.
 */
package li.vin.my.app;

import android.content.BroadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.my.app.net.InputManager;

public final class DeviceProxyReceiver_MembersInjector implements MembersInjector<DeviceProxyReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<InputManager> inputManagerProvider;

  public DeviceProxyReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<InputManager> inputManagerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored as-is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert inputManagerProvider != null;
    this.inputManagerProvider = inputManagerProvider;
  }

  @Override
  public void injectMembers(DeviceProxyReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this class's field; each call fetches a fresh
    // value from the provider.
    supertypeInjector.injectMembers(instance);
    instance.inputManager = inputManagerProvider.get();
  }

  public static MembersInjector<DeviceProxyReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<InputManager> inputManagerProvider) {
      return new DeviceProxyReceiver_MembersInjector(supertypeInjector, inputManagerProvider);
  }
}
