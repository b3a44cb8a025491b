package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.my.app.R;

import mortar.MortarScope;

/**
 * Services tab of the main screen: the device's service cards and the premium services. It holds
 * no state.
 */
@Layout(R.layout.screen_services)
public class ServicesScreen extends MainScreenSubScreen {

  /**
   * All instances are equal to each other, so the main pager finds the tab by a new instance.
   */
  @Override
  public boolean equals(Object obj) {
    // The identity check is a shortcut; the class comparison decides, and null returns false.
    return this == obj || obj != null && getClass() == obj.getClass();
  }

  @Override
  public int hashCode() {
    // The value is constant, consistent with equals for all instances.
    return 0;
  }

  @NonNull
  @Override
  public String getTabName() {
    // This is a fixed literal, not a string resource, so it does not change with the locale.
    return "Services";
  }

  @Nullable
  @Override
  protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    // The main screen's component must already be present in the parent scope.
    return DaggerService.<MainScreen$MainScreenComponent>getDaggerComponent(parentScope)
        .servicesComponent();
  }
}
