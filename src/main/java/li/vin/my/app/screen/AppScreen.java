/*
 * Describes a screen for one CatalogApp, inflated from screen_app. Two screens are equal when
 * their CatalogApps are equal, and the hash is the CatalogApp's hash. The scope name is the base
 * name plus that hash, so an equal screen maps to the same scope. createDaggerComponent builds the
 * child component from the parent scope's AppComponent, with a module around this screen that
 * hands the CatalogApp to an injected AppView.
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
import li.vin.my.app.net.CatalogApp;

import mortar.MortarScope;

@Layout(R.layout.screen_app)
public class AppScreen extends Screen {
    @NonNull
    final CatalogApp catalogApp;

    public AppScreen(@NonNull CatalogApp catalogApp) {
        this.catalogApp = catalogApp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AppScreen that = (AppScreen) o;

        return catalogApp.equals(that.catalogApp);
    }

    @Override
    public int hashCode() {
        return catalogApp.hashCode();
    }

    @Nullable
    @Override
    protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
        return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
                .appScreenComponent(new AppScreen$AppScreenModule(this));
    }

    @NonNull
    @Override
    protected String getScopeName() {
        return super.getScopeName() + hashCode();
    }
}
