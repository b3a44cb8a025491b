/*
 * Vehicle selection form with year, make and model rows and a continue button. After onCreate
 * injects the presenter from the screen's Dagger component, each click is handed to that presenter
 * together with this view. The presenter updates the display back through setYear, setMake,
 * setModel and setContinueEnabled. All three rows share one styling routine, setField, which shows
 * either a disabled grey placeholder, an enabled placeholder or the chosen text.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.SetVehiclePresenter;
import li.vin.my.app.screen.SetVehicleScreen$SetVehicleScreenComponent;

/**
 * View for set vehicle screen
 *
 */
public class SetVehicleView extends ScrollViewScreenView<SetVehicleView, SetVehiclePresenter> {

    /**
     * Null until onCreate runs the injection; the click handlers dereference it without a check,
     * so clicks must not arrive before onCreate.
     */
    @Inject SetVehiclePresenter presenter;

    // injectable views
    @Bind(R.id.set_vehicle_continue_btn) ViewGroup continueBtn;
    @Bind(R.id.set_vehicle_year_label) TextView yearLabel;
    @Bind(R.id.set_vehicle_year) TextView year;
    @Bind(R.id.set_vehicle_year_underline) View yearUnderline;
    @Bind(R.id.set_vehicle_make_label) TextView makeLabel;
    @Bind(R.id.set_vehicle_make) TextView make;
    @Bind(R.id.set_vehicle_make_underline) View makeUnderline;
    @Bind(R.id.set_vehicle_model_label) TextView modelLabel;
    @Bind(R.id.set_vehicle_model) TextView model;
    @Bind(R.id.set_vehicle_model_underline) View modelUnderline;

    public SetVehicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * False only while isInEditMode() is true, as in a layout editor preview; true in a running
     * app.
     */
    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Override
    @Nullable
    public SetVehiclePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // super.onCreate runs first, then the screen component is looked up from the context and
        // fills presenter; getPresenter returns null until this completes.
        super.onCreate(context);
        SetVehicleScreen$SetVehicleScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    @OnClick(R.id.set_vehicle_continue_btn) void onContinueClick() {
        presenter.onContinueClick(this);
    }

    @OnClick(R.id.set_vehicle_year) void onYearClick() {
        presenter.onYearClick(this);
    }

    @OnClick(R.id.set_vehicle_make) void onMakeClick() {
        presenter.onMakeClick(this);
    }

    @OnClick(R.id.set_vehicle_model) void onModelClick() {
        presenter.onModelClick(this);
    }

    /**
     * Pass null to show the year placeholder disabled, "*" to show it enabled, or a value to
     * display it; setMake and setModel follow the same rule.
     */
    public void setYear(@Nullable String text) {
        setField(text, yearLabel, year, yearUnderline, R.string.select_year);
    }

    public void setMake(@Nullable String text) {
        setField(text, makeLabel, make, makeUnderline, R.string.select_make);
    }

    public void setModel(@Nullable String text) {
        setField(text, modelLabel, model, modelUnderline, R.string.select_model);
    }

    /**
     * The background drawable is swapped together with the enabled flag, so the button's look
     * always matches whether it accepts taps.
     */
    public void setContinueEnabled(boolean enabled) {
        if (enabled) {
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

    /**
     * Styles one label, value and underline trio in one of three cases. Null greys all three,
     * shows defaultTextRes and disables the value so it can't be tapped. Any non-null string
     * colours the label medium grey, the value with a state colour list and the underline light
     * blue, and enables the value. For example, setMake("Ford") shows Ford, while setMake(null)
     * shows the select-make string greyed out.
     */
    private void setField(@Nullable String text, final TextView label, TextView field, View underline,
                          @StringRes int defaultTextRes) {

        Resources res = getResources();

        // The null check has to come first, because text.equals below would throw on null.
        if (text == null) {
            label.setTextColor(res.getColor(R.color.vinli_text_lightgrey));
            field.setTextColor(res.getColor(R.color.vinli_text_lightgrey));
            field.setText(res.getString(defaultTextRes));
            field.setEnabled(false);
            underline.setBackgroundColor(res.getColor(R.color.vinli_text_lightgrey));
        } else if (text.equals("*")) {
            // "*" shows the default text but keeps the field enabled
            label.setTextColor(res.getColor(R.color.vinli_text_medgrey));
            // A colour state list rather than a single colour, so the value text can change colour
            // with its pressed or selected state.
            field.setTextColor(res.getColorStateList(R.color.vinli_text_blue_semitrans_selected));
            field.setText(res.getString(defaultTextRes));
            field.setEnabled(true);
            underline.setBackgroundColor(res.getColor(R.color.vinli_accent_lightblue));
        } else {
            label.setTextColor(res.getColor(R.color.vinli_text_medgrey));
            field.setTextColor(res.getColorStateList(R.color.vinli_text_blue_semitrans_selected));
            field.setText(text);
            field.setEnabled(true);
            underline.setBackgroundColor(res.getColor(R.color.vinli_accent_lightblue));
        }

    }

}
