/*
 * Wraps the module as a Factory for Device. Each get asks the module for the screen's device and
 * rejects null with a NullPointerException. create is a static shortcut for the constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import li.vin.my.app.net.Device;

public final class ReplaceDeviceScreen$ReplaceDeviceScreenModule_ProvideDeviceFactory implements Factory<Device> {
  private final ReplaceDeviceScreen$ReplaceDeviceScreenModule module;

  public ReplaceDeviceScreen$ReplaceDeviceScreenModule_ProvideDeviceFactory(ReplaceDeviceScreen$ReplaceDeviceScreenModule module) {
    // Enforced only when assertions are enabled. Otherwise a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Device get() {
    Device provided = module.provideDevice();
    // This can trigger only if the NonNull contract on the screen's device was broken.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Device> create(ReplaceDeviceScreen$ReplaceDeviceScreenModule module) {
    return new ReplaceDeviceScreen$ReplaceDeviceScreenModule_ProvideDeviceFactory(module);
  }
}
