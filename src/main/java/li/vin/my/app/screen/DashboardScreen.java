package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.my.app.R;

import mortar.MortarScope;

/**
 * Dashboard tab of the main screen: the selected device at a glance. It holds no state.
 */
@Layout(R.layout.view_dashboard)
public class DashboardScreen extends MainScreenSubScreen {

  /**
   * All instances are equal to each other, matching the constant hash code below.
   */
  @Override
  public boolean equals(Object obj) {
    // Equality is by exact class, so subclasses never compare equal to this tab.
    return this == obj || obj != null && getClass() == obj.getClass();
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @NonNull
  @Override
  public String getTabName() {
    return "Dashboard";
  }

  @Nullable
  @Override
  protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    // The main screen's component must already be present in the parent scope.
    return DaggerService.<MainScreen$MainScreenComponent>getDaggerComponent(parentScope)
        .dashboardComponent();
  }
}
