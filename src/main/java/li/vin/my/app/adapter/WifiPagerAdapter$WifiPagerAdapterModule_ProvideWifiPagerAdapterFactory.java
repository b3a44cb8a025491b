/*
 * Builds a WifiPagerAdapter for the Dagger graph. On each get, a fresh tab list is fetched from
 * tabsProvider and passed to the module's provider method. The factory keeps no instance of its
 * own, and a null adapter from the module raises a NullPointerException. create is a static way to
 * build the factory from the same two inputs.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class WifiPagerAdapter$WifiPagerAdapterModule_ProvideWifiPagerAdapterFactory implements Factory<WifiPagerAdapter> {
  private final WifiPagerAdapter$WifiPagerAdapterModule module;
  private final Provider<List<WifiPagerAdapter.WifiTab>> tabsProvider;

  public WifiPagerAdapter$WifiPagerAdapterModule_ProvideWifiPagerAdapterFactory(WifiPagerAdapter$WifiPagerAdapterModule module, Provider<List<WifiPagerAdapter.WifiTab>> tabsProvider) {
    assert module != null;
    this.module = module;
    assert tabsProvider != null;
    this.tabsProvider = tabsProvider;
  }

  @Override
  public WifiPagerAdapter get() {
    WifiPagerAdapter provided = module.provideWifiPagerAdapter(tabsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WifiPagerAdapter> create(WifiPagerAdapter$WifiPagerAdapterModule module, Provider<List<WifiPagerAdapter.WifiTab>> tabsProvider) {
    return new WifiPagerAdapter$WifiPagerAdapterModule_ProvideWifiPagerAdapterFactory(module, tabsProvider);
  }
}
