package li.vin.my.app.adapter;

import java.util.List;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class SplashPagerAdapter$SplashPagerAdapterModule {
  /**
   * One adapter per splash scope, built over the given tabs.
   */
  @PerScreen
  SplashPagerAdapter provideSplashPagerAdapter(List<SplashPagerAdapter.SplashTab> tabs) {
    // Each call builds a new adapter; the scope annotation decides reuse.
    return new SplashPagerAdapter(tabs);
  }
}
