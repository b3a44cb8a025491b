/*
 * Describes the plug-in screen, shown with the screen_plugin layout, as a value keyed only by a
 * device id. Equality, hash and scope name all follow that id. When its scope is built, the screen
 * takes the AppComponent from the parent scope and gets a child component, passing a module that
 * carries this instance.
 */
package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;

import mortar.MortarScope;

@Layout(R.layout.screen_plugin) public class PlugInScreen extends Screen {

  /**
   * Must be non-null, because equals and hashCode call methods on it directly.
   */
  @NonNull public final String deviceId;

  public PlugInScreen(@NonNull String deviceId) {
    this.deviceId = deviceId;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PlugInScreen that = (PlugInScreen) o;

    return deviceId.equals(that.deviceId);
  }

  @Override public int hashCode() {
    // Reuses the String hash, so two screens for the same device id share a scope name.
    return deviceId.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.plugInScreenComponent(new PlugInScreen$PlugInScreenModule(this));
  }

  @NonNull @Override protected String getScopeName() {
    // For example, two PlugInScreen instances with equal ids produce identical names.
    return super.getScopeName() + hashCode();
  }
}
