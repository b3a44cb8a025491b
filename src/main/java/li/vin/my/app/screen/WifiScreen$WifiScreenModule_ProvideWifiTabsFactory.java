/*
 * Dagger factory that hands out the Wi-Fi tab list by calling the module's provideWifiTabs on
 * every get, and refuses a null result.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import java.util.List;

import li.vin.my.app.adapter.WifiPagerAdapter;

public final class WifiScreen$WifiScreenModule_ProvideWifiTabsFactory implements Factory<List<WifiPagerAdapter.WifiTab>> {
  private final WifiScreen.WifiScreenModule module;

  public WifiScreen$WifiScreenModule_ProvideWifiTabsFactory(WifiScreen.WifiScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<WifiPagerAdapter.WifiTab> get() {
    // Nothing is cached here, so each get calls the module again, and the module decides whether
    // the same list comes back.
    List<WifiPagerAdapter.WifiTab> provided = module.provideWifiTabs();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<List<WifiPagerAdapter.WifiTab>> create(WifiScreen.WifiScreenModule module) {
    return new WifiScreen$WifiScreenModule_ProvideWifiTabsFactory(module);
  }
}
