/*
 * Adapts the module's provideDevice call to Dagger's Factory interface. create wraps a module, and
 * each get call asks that module for the Device again, throwing NullPointerException instead of
 * returning null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import li.vin.my.app.net.Device;

@SuppressWarnings("unchecked")
public final class AntiTheftScreen$AntiTheftScreenModule_ProvideDeviceFactory implements Factory<Device> {
  private final AntiTheftScreen$AntiTheftScreenModule module;

  public AntiTheftScreen$AntiTheftScreenModule_ProvideDeviceFactory(AntiTheftScreen$AntiTheftScreenModule module) {
    // This runs only when assertions are enabled; otherwise a null module fails later, at the
    // first get call.
    assert module != null;
    this.module = module;
  }

  @Override
  public Device get() {
    Device provided = module.provideDevice();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Device> create(AntiTheftScreen$AntiTheftScreenModule module) {
    return new AntiTheftScreen$AntiTheftScreenModule_ProvideDeviceFactory(module);
  }
}
