package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.my.app.R;

import mortar.MortarScope;

/**
 * App store tab of the main screen: the catalog with its filters. It holds no state.
 */
@Layout(R.layout.screen_appstore)
public class AppstoreScreen extends MainScreenSubScreen {

  /**
   * All instances are equal to each other, so the main pager finds the tab by a new instance.
   */
  @Override
  public boolean equals(Object obj) {
    // Equality is by exact class, so subclasses never compare equal to this tab.
    return this == obj || obj != null && getClass() == obj.getClass();
  }

  @Override
  public int hashCode() {
    // A constant hash keeps hashCode consistent with equals, since all instances are equal.
    return 0;
  }

  @NonNull
  @Override
  public String getTabName() {
    return "Apps";
  }

  @Nullable
  @Override
  protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    // The main screen's component must already be present in the parent scope.
    return DaggerService.<MainScreen$MainScreenComponent>getDaggerComponent(parentScope)
        .appstoreComponent();
  }
}
