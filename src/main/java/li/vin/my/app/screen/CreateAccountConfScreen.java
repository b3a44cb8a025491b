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
 * Shown once an account has been made: goes on to register a device, or to the main screen.
 */
@Layout(R.layout.screen_create_account_conf) public class CreateAccountConfScreen extends Screen {

  /**
   * Equality is by exact class, and every instance of this class is equal.
   */
  @Override public boolean equals(Object o) {
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    return CreateAccountConfScreen.class.hashCode();
  }

  /**
   * The parent scope must already hold an AppComponent.
   */
  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.createAccountConfScreenComponent();
  }
}
