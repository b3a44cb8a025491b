/*
 * Defines the sign-in screen. Instances are equal by exact class, and its scope gets a
 * SignInScreenComponent from the parent scope's AppComponent to inject SignInView.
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
import li.vin.my.app.view.SignInView;

import mortar.MortarScope;

/**
 * Sign-in form; holds no state, so every SignInScreen is the same screen.
 */
@Layout(R.layout.screen_sign_in) public class SignInScreen extends Screen {

  @Override public boolean equals(Object o) {
    // A class-only check, so a subclass instance is never equal.
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    return SignInScreen.class.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.signInScreenComponent();
  }

  /**
   * No modules are listed, so the dependencies of SignInView must be bound in the AppComponent or
   * be injectable through their constructors.
   */
  @PerScreen
  @Subcomponent
  public interface SignInScreenComponent {
    void inject(SignInView view);
  }
}
