/*
 * Describes a screen carrying a Device and a Provider, laid out from binge_on_begin_trial_view.
 * Two screens are equal only when both fields are equal, the hash combines the two, and the scope
 * name adds that hash to the base name so equal screens share a scope. createDaggerComponent
 * builds the child component from the parent scope's AppComponent, and its module exposes this
 * screen so injected views reach the pair through the getters.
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

@Layout(R.layout.binge_on_begin_trial_view)
public class BingeOnBeginTrialScreen extends Screen {
    @NonNull private final Device device;
    @NonNull private final Provider provider;

    public BingeOnBeginTrialScreen(@NonNull Device device, @NonNull Provider provider) {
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

        BingeOnBeginTrialScreen that = (BingeOnBeginTrialScreen) o;

        // A device mismatch returns false at once, without comparing the providers.
        if (!device.equals(that.device)) {
            return false;
        }
        return provider.equals(that.provider);
    }

    @Override
    public int hashCode() {
        int result = device.hashCode();
        // This mixes the two hashes in order. With a device hash of 2 and a provider hash of 5,
        // the result is 31 * 2 + 5 = 67.
        result = 31 * result + provider.hashCode();
        return result;
    }

    @Nullable
    @Override
    protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
        return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
                .bingeOnBeginTrialScreenComponent(new BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule(this));
    }

    @NonNull
    @Override
    protected String getScopeName() {
        return super.getScopeName() + hashCode();
    }
}
