/*
 * Defines the emergency contacts screen. Instances are equal by class alone, and its scope gets an
 * ECallScreenComponent from the AppComponent held by the parent scope.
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
 * The emergency contacts of the selected device; no arguments, so every instance is the same
 * screen.
 */
@Layout(R.layout.screen_ecall) public class ECallScreen extends Screen {

  @Override public boolean equals(Object o) {
    // Matches on the exact class, so instances of a subclass are never equal to this screen.
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    return ECallScreen.class.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    // The parent scope must hold the AppComponent, or the implicit cast in this assignment fails.
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.eCallComponent();
  }
}
