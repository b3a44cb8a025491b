package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.Nullable;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;

import mortar.MortarScope;

/**
 * The account's profile: personal info, password and billing tabs. It holds no state, so every
 * instance is the same screen; what to show first comes in through the transient params.
 */
@Layout(R.layout.screen_profile) public class ProfileScreen extends Screen {

  /**
   * All ProfileScreen instances are equal, because only the class is compared. Null returns false.
   */
  @Override public boolean equals(Object o) {
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    // The value is constant per class, consistent with equals.
    return ProfileScreen.class.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    // Each component gets a fresh module, so each screen scope builds its own tab list.
    return parentComponent.profileScreenComponent(new ProfileScreen$ProfileScreenModule());
  }
}
