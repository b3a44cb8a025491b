package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.Nullable;

import dagger.Subcomponent;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;
import li.vin.my.app.view.DrawerView;

import mortar.MortarScope;

/**
 * The navigation drawer's content. It is not a Flow screen: the activity inflates it once into the
 * drawer of its DrawerLayout. Its presenter is the app-wide DrawerPresenter.
 */
@Layout(R.layout.screen_drawer) public class DrawerScreen extends Screen {

  /**
   * Any two DrawerScreen instances are equal, because only the class is compared. Null returns
   * false.
   */
  @Override public boolean equals(Object o) {
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    // The value is constant for all instances, matching the class-only equals.
    return DrawerScreen.class.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    // The parent scope must carry an AppComponent.
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.drawerScreenComponent();
  }

  /**
   * This component has no scope and no modules, so DrawerView is filled only from the app
   * component and from injectable constructors.
   */
  @Subcomponent
  public interface DrawerScreenComponent {
    void inject(DrawerView view);
  }
}
