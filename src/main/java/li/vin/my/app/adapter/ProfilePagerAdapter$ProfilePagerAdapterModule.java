/*
 * Supplies one ProfilePagerAdapter per screen scope from the injected list of profile tabs.
 */
package li.vin.my.app.adapter;

import java.util.List;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class ProfilePagerAdapter$ProfilePagerAdapterModule {
  @PerScreen
  ProfilePagerAdapter provideProfilePagerAdapter(List<ProfilePagerAdapter$ProfileTab> tabs) {
    return new ProfilePagerAdapter(tabs);
  }
}
