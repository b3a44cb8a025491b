package li.vin.my.app.screen;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.R;
import li.vin.my.app.adapter.ProfilePagerAdapter$ProfileTab;

/**
 * The profile's tabs, in pager order: personal info, password, billing. The presenter and the
 * provider observer count on billing being the third.
 */
public class ProfileScreen$ProfileScreenModule {

  /**
   * The constructor is package-private, so it is built only from within this package, as
   * ProfileScreen does.
   */
  ProfileScreen$ProfileScreenModule() {
  }

  @PerScreen List<ProfilePagerAdapter$ProfileTab> provideProfileScreenSubScreens() {
    // The list is unmodifiable, so no consumer can reorder the tabs. Inserting a tab before
    // Billing moves Billing off the third position that the presenter expects.
    return Collections.unmodifiableList(Arrays.asList(
        new ProfilePagerAdapter$ProfileTab("Personal Info", R.layout.profile_personal_info, R.id.personal_info_root),
        new ProfilePagerAdapter$ProfileTab("Password", R.layout.profile_password, R.id.password_root),
        new ProfilePagerAdapter$ProfileTab("Billing", R.layout.profile_billing, R.id.billing_root)));
  }
}
