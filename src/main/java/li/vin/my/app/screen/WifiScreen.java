/*
 * Defines the Wifi tab under the main screen, with a Dagger subcomponent that injects WifiView and
 * supplies a fixed, read-only list of pager tabs. Every instance is treated as the same screen, so
 * it reuses one scope.
 */
package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dagger.Provides;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.my.app.R;
import li.vin.my.app.adapter.WifiPagerAdapter;
import li.vin.my.app.view.WifiView;

import mortar.MortarScope;

@Layout(R.layout.view_wifi_owner)
public class WifiScreen extends MainScreenSubScreen {

  @Override
  public boolean equals(Object obj) {
    // Any two WifiScreen instances are equal because the class has no state. hashCode returning a
    // constant keeps this consistent.
    return this == obj || obj != null && getClass() == obj.getClass();
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @NonNull
  @Override
  public String getTabName() {
    return "Wifi";
  }

  @Nullable
  @Override
  protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    // Uses the MainScreen component stored in the parent scope to create this sub-screen's
    // component.
    return DaggerService.<MainScreen$MainScreenComponent>getDaggerComponent(parentScope)
        .wifiComponent(new WifiScreenModule());
  }

  @NonNull
  @Override
  protected String getScopeName() {
    // Every call yields the same scope name, since all instances are equal.
    return super.getScopeName();
  }

  @dagger.Module
  public static class WifiScreenModule {

    WifiScreenModule() {
    }

    @Provides
    @PerSubScreen
    List<WifiPagerAdapter.WifiTab> provideWifiTabs() {
      // Four tabs in a fixed order: Trial, Usage, Purchase, Hotspot. The list is unmodifiable, so
      // attempts to change it throw UnsupportedOperationException.
      return Collections.unmodifiableList(Arrays.asList(
          new WifiPagerAdapter.WifiTab("Trial", R.drawable.ic_tab_trial, R.string.tab_trial),
          new WifiPagerAdapter.WifiTab("Usage", R.drawable.ic_tab_usage, R.string.tab_usage),
          new WifiPagerAdapter.WifiTab("Purchase", R.drawable.ic_tab_purchase, R.string.tab_purchase),
          new WifiPagerAdapter.WifiTab("Hotspot", R.drawable.ic_tab_hotspot, R.string.tab_hotspot)
      ));
    }
  }

  @PerSubScreen
  @dagger.Subcomponent(modules = WifiScreenModule.class)
  public interface WifiScreenComponent {
    void inject(WifiView view);
  }
}
