/*
 * Describes the fin-connect screen as a value made of a device id and a vehicle status, shown with
 * the screen_fin_connect layout. equals and hashCode use both fields. The scope name appends that
 * hash, so screens with equal fields share one scope name. When its scope is built, the screen
 * takes the AppComponent from the parent scope. It then asks that component for a child component,
 * passing a module that wraps this instance.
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
import li.vin.my.app.net.VehicleStatus;

import mortar.MortarScope;

@Layout(R.layout.screen_fin_connect) public class FinConnectScreen extends Screen {

  /**
   * Both fields must be non-null, because equals and hashCode dereference them without checks.
   */
  @NonNull public final String deviceId;
  @NonNull public final VehicleStatus vehicleStatus;

  public FinConnectScreen(@NonNull String deviceId, @NonNull VehicleStatus vehicleStatus) {
    this.deviceId = deviceId;
    this.vehicleStatus = vehicleStatus;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FinConnectScreen that = (FinConnectScreen) o;

    // A null field passed in despite the NonNull contract makes this line throw instead of
    // returning false.
    return deviceId.equals(that.deviceId)
        && vehicleStatus.equals(that.vehicleStatus);
  }

  @Override public int hashCode() {
    int result = deviceId.hashCode();
    // Standard 31-multiplier combination. For example, field hashes 2 and 3 give 31*2+3 = 65.
    result = 31 * result + vehicleStatus.hashCode();
    return result;
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    // The new module carries this screen, so the child component can supply the screen, and
    // through it deviceId and vehicleStatus, to the injected view.
    return parentComponent.finConnectScreenComponent(new FinConnectScreen$FinConnectScreenModule(this));
  }

  @NonNull @Override protected String getScopeName() {
    // Unequal screens whose hashes collide would also get the same name, since only the hash is
    // appended.
    return super.getScopeName() + hashCode();
  }
}
