/*
 * Describes a screen for a Device and Provider pair, laid out from binge_on_plans_view. Two
 * screens are equal only when both the device and the provider are equal, and hashCode mixes the
 * two hashes so equal screens hash alike. createDaggerComponent asks the parent scope's
 * AppComponent for the plans component, passing a module that exposes this screen to an injected
 * BingeOnPlansView.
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
import li.vin.my.app.net.Provider;

import mortar.MortarScope;

@Layout(R.layout.binge_on_plans_view)
public class BingeOnPlansScreen extends Screen {
    @NonNull private final Device device;
    @NonNull private final Provider provider;

    public BingeOnPlansScreen(@NonNull Device device, @NonNull Provider provider) {
        this.device = device;
        this.provider = provider;
    }

    @NonNull
    public Device getDevice() {
        return device;
    }

    @NonNull
    public Provider getProvider() {
        return provider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BingeOnPlansScreen that = (BingeOnPlansScreen) o;

        // The providers are compared only after the devices match.
        if (!device.equals(that.device)) {
            return false;
        }
        return provider.equals(that.provider);
    }

    @Override
    public int hashCode() {
        int result = device.hashCode();
        // The order of the fields matters. With a device hash of 3 and a provider hash of 4, the
        // result is 31 * 3 + 4 = 97, while swapping the two hashes gives 31 * 4 + 3 = 127.
        result = 31 * result + provider.hashCode();
        return result;
    }

    @Nullable
    @Override
    protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
        // This throws ClassCastException if the parent scope's component is not an AppComponent.
        return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
                .bingeOnPlansComponent(new BingeOnPlansScreen$BingeOnPlansScreenModule(this));
    }

    /**
     * Like the other screens, the name includes hashCode, so an equal screen finds this
     * scope again.
     */
    @NonNull
    @Override
    protected String getScopeName() {
        // The same scope for every call on equal screens
        return super.getScopeName() + hashCode();
    }
}
