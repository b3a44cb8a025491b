package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.Nullable;

import dagger.Subcomponent;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;
import li.vin.my.app.presenter.SetVehiclePropPresenter;
import li.vin.my.app.view.SetVehiclePropView;

import mortar.MortarScope;

/**
 * Screen listing the choices for one vehicle property (year, make or model); the presenter works
 * out which from what has been chosen, so the screen holds no state and every instance is the
 * same screen.
 */
@Layout(R.layout.screen_set_vehicle_prop) public class SetVehiclePropScreen extends Screen {

  /**
   * Any two SetVehiclePropScreen instances are equal, because only the class is compared. A
   * subclass instance is never equal, and null returns false.
   */
  @Override public boolean equals(Object o) {
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    // The value is the same for every instance, matching equals.
    return SetVehiclePropScreen.class.hashCode();
  }

  @Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    // The parent scope must carry an AppComponent.
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.setVehiclePropScreenComponent();
  }

  @PerScreen @Subcomponent(modules = {SetVehiclePropPresenter.SetVehiclePropPresenterModule.class})
  public interface SetVehiclePropScreenComponent {
    void inject(SetVehiclePropView view);
  }
}
