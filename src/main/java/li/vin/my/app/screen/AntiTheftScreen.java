/*
 * Describes a screen for one Device, laid out from screen_anti_theft. Equality and the hash come
 * from the device alone, and the Mortar scope name appends that hash to the base name, so equal
 * screens map to one scope. createDaggerComponent builds the per-screen component from the parent
 * scope's AppComponent, with a module wrapping this screen, so an AntiTheftView injected there
 * receives this screen's Device.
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

@Layout(R.layout.screen_anti_theft)
public class AntiTheftScreen extends Screen {
    @NonNull
    final Device device;

    public AntiTheftScreen(@NonNull Device device) {
        this.device = device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AntiTheftScreen that = (AntiTheftScreen) o;

        return device.equals(that.device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @Nullable
    @Override
    protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
        // The parent scope's component must be an AppComponent, or this cast throws
        // ClassCastException.
        return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
                .antiTheftScreenComponent(new AntiTheftScreen$AntiTheftScreenModule(this));
    }

    @NonNull
    @Override
    protected String getScopeName() {
        return super.getScopeName() + hashCode();
    }
}
