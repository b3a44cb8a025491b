/*
 * Navigation screen keyed only by a BingeOnPlan and shown with the tmo_discount_conf_view layout.
 * The plan is exposed through getPlan. equals, hashCode and the scope name all come from the plan,
 * so two screens for equal plans share a scope name. createDaggerComponent builds the per-screen
 * component from the AppComponent found in the parent Mortar scope.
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
import li.vin.my.app.net.BingeOnPlan;

import mortar.MortarScope;

@Layout(R.layout.tmo_discount_conf_view)
public class TMoDiscountConfScreen extends Screen {

    @NonNull
    private final BingeOnPlan plan;

    public TMoDiscountConfScreen(@NonNull final BingeOnPlan plan) {
        this.plan = plan;
    }

    @NonNull
    public BingeOnPlan getPlan() {
        return plan;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TMoDiscountConfScreen that = (TMoDiscountConfScreen) o;

        return plan.equals(that.plan);

    }

    @Override
    public int hashCode() {
        return plan.hashCode();
    }

    @NonNull
    @Override
    protected String getScopeName() {
        // Appends plan.hashCode() to the inherited name. This keeps scopes for different plans
        // apart unless their hashes collide.
        return super.getScopeName() + hashCode();
    }

    @Nullable
    @Override
    protected Object createDaggerComponent(final Resources context, final MortarScope parentScope) {
        final AppComponent appComponent = DaggerService.getDaggerComponent(parentScope);
        return appComponent.tMoDiscountConfScreenComponent(new TMoDiscountConfScreen$TMoDiscountConfModule(this));
    }
}
