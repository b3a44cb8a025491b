/*
 * Navigation screen for one device id and one VehicleStatus, shown with the view_set_vehicle
 * layout. equals and hashCode both use the two fields, and the Mortar scope name appends hashCode,
 * so equal screens get the same scope name. createDaggerComponent takes the AppComponent from the
 * parent scope and builds this screen's component from a module that wraps this instance. That
 * component's inject method then serves SetVehicleView.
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

@Layout(R.layout.view_set_vehicle)
public class SetVehicleScreen extends Screen {
    @NonNull
    @Override
    protected String getScopeName() {
        return super.getScopeName() + hashCode();
    }

    public final
    @NonNull
    String deviceId;

    public final
    @NonNull
    VehicleStatus vehicleStatus;

    public SetVehicleScreen(@NonNull final String deviceId,
                            @NonNull final VehicleStatus vehicleStatus) {
        this.deviceId = deviceId;
        this.vehicleStatus = vehicleStatus;
    }

    @Override
    public int hashCode() {
        int result = deviceId.hashCode();
        // Combines the two hashes with multiplier 31. For example, hashes 2 and 5 give 31 * 2 + 5
        // = 67, and overflow simply wraps.
        result = 31 * result + vehicleStatus.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SetVehicleScreen that = (SetVehicleScreen) o;

        if (!deviceId.equals(that.deviceId)) return false;
        return vehicleStatus.equals(that.vehicleStatus);

    }

    @Nullable
    @Override
    protected Object createDaggerComponent(Resources context, MortarScope parentScope) {
        final AppComponent appComponent = DaggerService.getDaggerComponent(parentScope);
        return appComponent.setVehicleScreenComponent(new SetVehicleScreen$SetVehicleScreenModule(this));
    }
}
