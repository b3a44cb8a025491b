/*
 * Screen view for setting a vehicle property. onCreate injects its presenter from the screen's
 * Dagger component. The view exposes its bound card container and outer layout through getters.
 * Unlike the other screen views here, it binds no clicks, so any interaction goes through whatever
 * the presenter does with these containers.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.SetVehiclePropPresenter;
import li.vin.my.app.screen.SetVehiclePropScreen;

public class SetVehiclePropView
        extends ScrollViewScreenView<SetVehiclePropView,SetVehiclePropPresenter> {

    @Inject
    SetVehiclePropPresenter presenter;

    @Bind(R.id.card_container)
    LinearLayout cardContainer;

    @Bind(R.id.outer_layout)
    ViewGroup outerLayout;

    public SetVehiclePropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        // Always true, even in the layout editor, unlike SetOdometerView, which returns false
        // there.
        return true;
    }

    @Override
    @Nullable
    public SetVehiclePropPresenter getPresenter() {
        // Null until onCreate has run the injection.
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // The superclass runs first. The cast to this screen's nested component type throws
        // ClassCastException if the context holds a different component.
        super.onCreate(context);
        ((SetVehiclePropScreen.SetVehiclePropScreenComponent)
                DaggerService.getDaggerComponent(context))
                .inject(this);
    }

    public LinearLayout getCardContainer() {
        return cardContainer;
    }

    public ViewGroup getOuterLayout() {
        return outerLayout;
    }
}
