/*
 * Screen view for entering an odometer reading and its unit. onCreate injects its presenter from
 * the screen's Dagger component, and a continue click passes this view to the presenter. The
 * presenter reads the entered value and unit through the getters, and turns the continue button on
 * or off with setContinueEnabled.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.SetOdometerPresenter;
import li.vin.my.app.screen.SetOdometerScreen$SetOdometerScreenComponent;

public class SetOdometerView
        extends ScrollViewScreenView<SetOdometerView,SetOdometerPresenter> {

    @Inject
    SetOdometerPresenter presenter;

    @Bind(R.id.continue_btn)
    ViewGroup continueBtn;

    @Bind(R.id.odometer_value)
    EditText odometerVal;

    @Bind(R.id.sp_odometer_unit)
    DefSelectSpinner odometerUnit;

    public SetOdometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        // Returns false in the layout editor, where isInEditMode is true, and true when running in
        // the app.
        return !isInEditMode();
    }

    @Override
    @Nullable
    public SetOdometerPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // The superclass runs first. The cast throws ClassCastException if the context's component
        // is not this screen's component type.
        super.onCreate(context);
        ((SetOdometerScreen$SetOdometerScreenComponent)
                DaggerService.getDaggerComponent(context))
                .inject(this);
    }

    @OnClick(R.id.continue_btn) @SuppressWarnings("unused")
    void onContinueClick() {
        presenter.onContinueClick(this);
    }

    /**
     * Enable/Disable the continue button
     */
    public void setContinueEnabled(boolean enable) {
        // Sets both the enabled state and the matching background, so the button's look always
        // tracks whether it accepts clicks.
        if (enable) {
            continueBtn.setEnabled(true);
            continueBtn.setBackgroundResource(R.drawable.button_continue_enabled);
        } else {
            continueBtn.setEnabled(false);
            continueBtn.setBackgroundResource(R.drawable.button_continue_disabled);
        }
    }

    public ViewGroup getContinueBtn() {
        return continueBtn;
    }

    public EditText getOdometerVal() {
        return odometerVal;
    }

    public DefSelectSpinner getOdometerUnit() {
        return odometerUnit;
    }
}
