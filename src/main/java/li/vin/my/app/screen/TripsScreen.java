/*
 * Declares the trips screen as a Flow screen with no state, whose Dagger component comes from the
 * app component in the parent scope.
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
 * Screen listing the selected device's trips, newest first; it holds no state.
 */
@Layout(R.layout.view_trips) public class TripsScreen extends Screen {

  /**
   * All instances compare equal because the class has no fields to tell them apart.
   */
  @Override public boolean equals(Object o) {
    return this == o || o != null && getClass() == o.getClass();
  }

  /**
   * A constant hash keeps equal instances hashing alike, as equals requires.
   */
  @Override public int hashCode() {
    return 0;
  }

  /**
   * Takes the parent scope's component as an AppComponent and asks it for the trips subcomponent.
   */
  @Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.tripsScreenComponent();
  }
}
