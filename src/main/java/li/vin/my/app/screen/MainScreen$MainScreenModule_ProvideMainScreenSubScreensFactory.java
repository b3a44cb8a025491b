/*
 * Adapts the module's tab-list provider to a Factory. Each get call asks the module again, and
 * that call builds fresh tab screen objects. The factory itself does no caching. A null list from
 * the module is rejected with a NullPointerException.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import java.util.List;

public final class MainScreen$MainScreenModule_ProvideMainScreenSubScreensFactory implements Factory<List<MainScreenSubScreen>> {
  private final MainScreen$MainScreenModule module;

  public MainScreen$MainScreenModule_ProvideMainScreenSubScreensFactory(MainScreen$MainScreenModule module) {
    // Enforced only when assertions are enabled. Otherwise a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public List<MainScreenSubScreen> get() {
    List<MainScreenSubScreen> provided = module.provideMainScreenSubScreens();
    // The module never returns null on either branch, so this only guards against later changes to
    // it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<List<MainScreenSubScreen>> create(MainScreen$MainScreenModule module) {
    return new MainScreen$MainScreenModule_ProvideMainScreenSubScreensFactory(module);
  }
}
