/*
 * Describes the replace-device screen, shown with the screen_replace_device layout, as a value
 * keyed by a Device. Equality, hash and scope name all follow that device. When its scope is
 * built, the screen takes the AppComponent from the parent scope and gets a child component,
 * passing a module that exposes the device.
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
import li.vin.my.app.net.Device;

import mortar.MortarScope;

@Layout(R.layout.screen_replace_device) public class ReplaceDeviceScreen extends Screen {
  /**
   * Package-private so the module can read it. It must be non-null, because equals and hashCode
   * dereference it.
   */
  @NonNull final Device device;

  public ReplaceDeviceScreen(@NonNull Device device) {
    this.device = device;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ReplaceDeviceScreen that = (ReplaceDeviceScreen) o;

    // Relies on Device's own equals, so two screens are equal exactly when their devices compare
    // equal.
    return device.equals(that.device);
  }

  @Override public int hashCode() {
    return device.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.replaceDeviceScreenComponent(new ReplaceDeviceScreen$ReplaceDeviceScreenModule(this));
  }

  @NonNull @Override protected String getScopeName() {
    // Screens whose devices are equal, or whose device hashes collide, share one scope name.
    return super.getScopeName() + hashCode();
  }
}
