/*
 * Supplies one ECallPagerAdapter per screen scope, built from the injected list of ECallTab
 * entries.
 */
package li.vin.my.app.adapter;

import java.util.List;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class ECallPagerAdapter$ECallPagerAdapterModule {
  @PerScreen
  ECallPagerAdapter provideECallPagerAdapter(List<ECallPagerAdapter$ECallTab> tabs) {
    return new ECallPagerAdapter(tabs);
  }
}
