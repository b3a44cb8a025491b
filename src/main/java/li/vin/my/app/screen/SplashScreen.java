package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;
import li.vin.my.app.adapter.SplashPagerAdapter;
import li.vin.my.app.view.SplashView;

import mortar.MortarScope;

/**
 * The splash the activity shows over its screens at start; on a first install it pages through
 * the tutorial tabs. Not a Flow screen: the activity inflates it once.
 */
@Layout(R.layout.screen_splash) public class SplashScreen extends Screen {

  /**
   * All SplashScreen instances are equal, because only the class is compared. Null returns false.
   */
  @Override public boolean equals(Object o) {
    return o != null && getClass() == o.getClass();
  }

  @Override public int hashCode() {
    // The value is constant per class, consistent with equals.
    return SplashScreen.class.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    // Each component gets a fresh module, so each splash scope builds its own tab list.
    return parentComponent.splashScreenComponent(new SplashScreenModule());
  }

  @PerScreen
  @Subcomponent(modules = SplashScreenModule.class)
  public interface SplashScreenComponent {
    void inject(SplashView view);
  }

  /**
   * The class is static, so it can be built without a SplashScreen instance and holds no reference
   * to one.
   */
  @Module
  public static class SplashScreenModule {

    /**
     * The tutorial tabs in paging order: the car, then the apps.
     */
    @Provides @PerScreen List<SplashPagerAdapter.SplashTab> provideSplashTabs() {
      // The list is unmodifiable, so its two tabs keep this order for every consumer.
      return Collections.unmodifiableList(Arrays.asList(
          new SplashPagerAdapter.SplashTab(R.layout.view_home_splash_root, R.string.splash_copy_car),
          new SplashPagerAdapter.SplashTab(R.layout.view_home_splash_apps, R.string.splash_copy_apps)));
    }
  }
}
