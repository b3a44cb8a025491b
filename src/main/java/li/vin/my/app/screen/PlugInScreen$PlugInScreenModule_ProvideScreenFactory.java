/*
 * Wraps the module as a Factory. Each get returns the module's screen and rejects null. create is
 * a static shortcut for the constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class PlugInScreen$PlugInScreenModule_ProvideScreenFactory implements Factory<PlugInScreen> {
  private final PlugInScreen$PlugInScreenModule module;

  public PlugInScreen$PlugInScreenModule_ProvideScreenFactory(PlugInScreen$PlugInScreenModule module) {
    // Enforced only when assertions are enabled. Otherwise a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public PlugInScreen get() {
    PlugInScreen provided = module.provideScreen();
    // A null screen stops here instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PlugInScreen> create(PlugInScreen$PlugInScreenModule module) {
    return new PlugInScreen$PlugInScreenModule_ProvideScreenFactory(module);
  }
}
