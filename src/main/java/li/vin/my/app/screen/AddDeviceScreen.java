/*
 * Flow screen key for adding a device: its layout comes from the @Layout annotation, and its
 * Dagger subcomponent, taken from the app component, injects AddDeviceView using the add-device
 * presenter module.
 */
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
import li.vin.my.app.presenter.AddDevicePresenter;
import li.vin.my.app.view.AddDeviceView;

import mortar.MortarScope;

/**
 * Screen for adding a device by name and case id; it holds no state, so every instance is the
 * same screen.
 */
@Layout(R.layout.screen_add_device) public class AddDeviceScreen extends Screen {

  /**
   * The exact-class check means no subclass instance is ever equal to this one.
   */
  @Override public boolean equals(Object o) {
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    return AddDeviceScreen.class.hashCode();
  }

  /**
   * The parent scope must carry an AppComponent; the returned subcomponent becomes this screen's
   * component.
   */
  @Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.addDeviceScreenComponent();
  }

  @PerScreen @Subcomponent(modules = {AddDevicePresenter.AddDevicePresenterModule.class})
  public interface AddDeviceScreenComponent {
    void inject(AddDeviceView view);
  }
}
