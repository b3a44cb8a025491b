/*
 * Dagger factory for the splash tutorial tabs. Each get calls the module's provideSplashTabs,
 * which builds a new list, and throws rather than return null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import java.util.List;

import li.vin.my.app.adapter.SplashPagerAdapter;

/**
 * Supplies the splash's tab list and rejects a null result.
 */
public final class SplashScreen$SplashScreenModule_ProvideSplashTabsFactory implements Factory<List<SplashPagerAdapter.SplashTab>> {
  private final SplashScreen.SplashScreenModule module;

  public SplashScreen$SplashScreenModule_ProvideSplashTabsFactory(SplashScreen.SplashScreenModule module) {
    // Enforced only when Java assertions are enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public List<SplashPagerAdapter.SplashTab> get() {
    List<SplashPagerAdapter.SplashTab> provided = module.provideSplashTabs();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<List<SplashPagerAdapter.SplashTab>> create(SplashScreen.SplashScreenModule module) {
    return new SplashScreen$SplashScreenModule_ProvideSplashTabsFactory(module);
  }
}
