/*
 * Defines the setup complete screen. All instances are equal by exact class. Its scope asks the
 * parent scope's AppComponent for a SetupCompleteScreenComponent, which injects SetupCompleteView
 * from the SetupCompletePresenter module.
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
import li.vin.my.app.presenter.SetupCompletePresenter$SetupCompletePresenterModule;
import li.vin.my.app.view.SetupCompleteView;

import mortar.MortarScope;

/**
 * Last screen of the device setup flow; it holds no state, so every instance is the same
 * screen.
 */
@Layout(R.layout.screen_setup_complete) public class SetupCompleteScreen extends Screen {

  @Override public boolean equals(Object o) {
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    // A per-class constant, so equal instances always hash alike.
    return SetupCompleteScreen.class.hashCode();
  }

  @Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    // This needs an AppComponent in the parent scope; any other component type fails the implicit
    // cast.
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.setupCompleteScreenComponent();
  }

  @PerScreen @Subcomponent(modules = {SetupCompletePresenter$SetupCompletePresenterModule.class})
  public interface SetupCompleteScreenComponent {
    void inject(SetupCompleteView view);
  }
}
