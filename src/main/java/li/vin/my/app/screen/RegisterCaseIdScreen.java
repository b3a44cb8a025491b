/*
 * Defines the case id screen. Any two instances are equal by exact class. When its scope is built,
 * it asks the parent scope's AppComponent for a RegisterCaseIdScreenComponent, which injects
 * RegisterCaseIdView using the RegisterCaseIdPresenter module.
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
import li.vin.my.app.presenter.RegisterCaseIdPresenter$RegisterCaseIdPresenterModule;
import li.vin.my.app.view.RegisterCaseIdView;

import mortar.MortarScope;

/**
 * Screen for entering the case id of a device to claim it; it holds no state, so every instance
 * is the same screen.
 */
@Layout(R.layout.screen_register_case_id) public class RegisterCaseIdScreen extends Screen {

  @Override public boolean equals(Object o) {
    // Compares the class only; fields are never consulted, and subclasses don't match.
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    return RegisterCaseIdScreen.class.hashCode();
  }

  @Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.registerCaseIdScreenComponent();
  }

  @PerScreen @Subcomponent(modules = {RegisterCaseIdPresenter$RegisterCaseIdPresenterModule.class})
  public interface RegisterCaseIdScreenComponent {
    void inject(RegisterCaseIdView view);
  }
}
