/*
 * Describes a screen keyed by a device ID string, laid out from screen_check_connect. Equality and
 * the hash follow the string's content, so two screens built from equal IDs compare equal and get
 * the same scope name, which is the base name plus that hash. createDaggerComponent builds the
 * child component from the parent scope's AppComponent, with a module that exposes this screen to
 * an injected CheckConnectView.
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

@Layout(R.layout.screen_check_connect)
public class CheckConnectScreen extends Screen {
    @NonNull
    public final String deviceId;

    public CheckConnectScreen(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CheckConnectScreen that = (CheckConnectScreen) o;

        return deviceId.equals(that.deviceId);
    }

    @Override
    public int hashCode() {
        return deviceId.hashCode();
    }

    @Nullable
    @Override
    protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
        return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
                .checkConnectScreenComponent(new CheckConnectScreen$CheckConnectScreenModule(this));
    }

    @NonNull
    @Override
    protected String getScopeName() {
        return super.getScopeName() + hashCode();
    }
}
