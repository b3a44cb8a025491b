/*
 * Defines the forgot-password screen. Instances are equal by exact class, and its scope gets a
 * ForgotPasswordScreenComponent from the parent scope's AppComponent; that component injects
 * ForgotPasswordView.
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
import li.vin.my.app.view.ForgotPasswordView;

import mortar.MortarScope;

/**
 * Asks for a password reset email; holds no state.
 */
@Layout(R.layout.screen_forgot_password) public class ForgotPasswordScreen extends Screen {

  @Override public boolean equals(Object o) {
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    // A per-class constant, consistent with equals treating all instances as one screen.
    return ForgotPasswordScreen.class.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.forgotPasswordScreenComponent();
  }

  /**
   * No modules are listed, so the view's dependencies come from bindings this subcomponent
   * inherits from the AppComponent or from injectable constructors.
   */
  @PerScreen
  @Subcomponent
  public interface ForgotPasswordScreenComponent {
    void inject(ForgotPasswordView view);
  }
}
