/*
 * Defines the service plans screen. All instances are equal, and its scope gets the component that
 * the parent scope's AppComponent builds from a new ServicePlansScreenModule.
 */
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
 * The premium service plans, one page each, for the current device. It holds no state.
 */
@Layout(R.layout.screen_service_plans)
public class ServicePlansScreen extends Screen {

  @Override
  public boolean equals(Object obj) {
    // Because && binds tighter than ||, this means either the same object or a non-null object of
    // exactly this class.
    return this == obj || obj != null && getClass() == obj.getClass();
  }

  @Override
  public int hashCode() {
    // A constant hash is valid here because every instance equals every other.
    return 0;
  }

  @Nullable
  @Override
  protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.servicePlansComponent(new ServicePlansScreen$ServicePlansScreenModule());
  }
}
