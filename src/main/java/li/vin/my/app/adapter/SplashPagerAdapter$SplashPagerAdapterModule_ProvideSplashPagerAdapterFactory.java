/*
 * Dagger factory for the splash pager adapter: create() pairs the module with a tab-list provider,
 * and every get() calls the module with a freshly provided list, so this class caches nothing.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class SplashPagerAdapter$SplashPagerAdapterModule_ProvideSplashPagerAdapterFactory implements Factory<SplashPagerAdapter> {
  private final SplashPagerAdapter$SplashPagerAdapterModule module;
  private final Provider<List<SplashPagerAdapter.SplashTab>> tabsProvider;

  public SplashPagerAdapter$SplashPagerAdapterModule_ProvideSplashPagerAdapterFactory(SplashPagerAdapter$SplashPagerAdapterModule module, Provider<List<SplashPagerAdapter.SplashTab>> tabsProvider) {
    assert module != null;
    this.module = module;
    assert tabsProvider != null;
    this.tabsProvider = tabsProvider;
  }

  @Override
  public SplashPagerAdapter get() {
    SplashPagerAdapter provided = module.provideSplashPagerAdapter(tabsProvider.get());
    // Rejects a null from the module, whose method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point; it only calls the constructor.
   */
  public static Factory<SplashPagerAdapter> create(SplashPagerAdapter$SplashPagerAdapterModule module, Provider<List<SplashPagerAdapter.SplashTab>> tabsProvider) {
    return new SplashPagerAdapter$SplashPagerAdapterModule_ProvideSplashPagerAdapterFactory(module, tabsProvider);
  }
}
