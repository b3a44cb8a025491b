/*
 * Adapts the module's screen provider to a Factory. Each get returns the MainScreen the module was
 * built with and refuses a null result. create just calls the constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class MainScreen$MainScreenModule_ProviderScreenFactory implements Factory<MainScreen> {
  private final MainScreen$MainScreenModule module;

  public MainScreen$MainScreenModule_ProviderScreenFactory(MainScreen$MainScreenModule module) {
    // Enforced only when assertions are enabled. Otherwise a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public MainScreen get() {
    MainScreen provided = module.providerScreen();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainScreen> create(MainScreen$MainScreenModule module) {
    return new MainScreen$MainScreenModule_ProviderScreenFactory(module);
  }
}
