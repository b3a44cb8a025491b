/*
 * Turns CustomizeDeviceScreenModule.provideDevice into a Dagger Factory<Device>; every get() calls
 * the module once and returns the Device it gives back.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import li.vin.my.app.net.Device;

public final class CustomizeDeviceScreen$CustomizeDeviceScreenModule_ProvideDeviceFactory
    implements Factory<Device> {
  private final CustomizeDeviceScreen.CustomizeDeviceScreenModule module;

  public CustomizeDeviceScreen$CustomizeDeviceScreenModule_ProvideDeviceFactory(CustomizeDeviceScreen.CustomizeDeviceScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Device get() {
    Device provided = module.provideDevice();
    // A null Device would break the non-nullable binding, so it is reported here as
    // NullPointerException at injection time rather than later, at first use.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Device> create(CustomizeDeviceScreen.CustomizeDeviceScreenModule module) {
    return new CustomizeDeviceScreen$CustomizeDeviceScreenModule_ProvideDeviceFactory(module);
  }
}
