/*
 * Wraps DeviceScreenModule.provideDevice as a Dagger Factory<Device>; get() forwards to the module
 * each time and refuses a null Device by throwing NullPointerException.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import li.vin.my.app.net.Device;

public final class DeviceScreen$DeviceScreenModule_ProvideDeviceFactory
    implements Factory<Device> {
  private final DeviceScreen.DeviceScreenModule module;

  public DeviceScreen$DeviceScreenModule_ProvideDeviceFactory(DeviceScreen.DeviceScreenModule module) {
    // Java asserts are disabled unless turned on, so this check usually does nothing and a null
    // module fails only in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Device get() {
    Device provided = module.provideDevice();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Device> create(DeviceScreen.DeviceScreenModule module) {
    return new DeviceScreen$DeviceScreenModule_ProvideDeviceFactory(module);
  }
}
