/*
 * Defines the devices screen for Mortar and Flow. All instances are equal by exact class. When its
 * scope is built, it asks the AppComponent in the parent scope for a DevicesScreenComponent, which
 * injects DevicesView using bindings from DevicesPresenter's module.
 */
package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dagger.Subcomponent;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;
import li.vin.my.app.presenter.DevicesPresenter;
import li.vin.my.app.view.DevicesView;

import mortar.MortarScope;

/**
 * Screen listing the user's devices. It holds no state, so every instance is the same screen.
 */
@Layout(R.layout.screen_devices) public class DevicesScreen extends Screen {

  @Override public boolean equals(Object o) {
    // Compares classes, not fields, so an instance of a subclass never equals this screen.
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    // The hash is the same for every instance, which keeps hashCode consistent with the class-only
    // equals.
    return DevicesScreen.class.hashCode();
  }

  @Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.devicesComponent();
  }

  @PerScreen @Subcomponent(modules = {DevicesPresenter.DevicesPresenterModule.class})
  public interface DevicesScreenComponent {
    void inject(DevicesView view);
  }
}
