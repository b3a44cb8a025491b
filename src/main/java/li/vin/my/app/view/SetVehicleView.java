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
import li.vin.my.app.presenter.SetVehiclePresenter;
import li.vin.my.app.screen.SetVehicleScreen$SetVehicleScreenComponent;

/**
 * View for set vehicle screen
 *
 */
public class SetVehicleView extends ScrollViewScreenView<SetVehicleView, SetVehiclePresenter> {

    @Inject SetVehiclePresenter presenter;

    // injectable views
    @Bind(2131559288) ViewGroup continueBtn;
    @Bind(2131559279) TextView yearLabel;
    @Bind(2131559280) TextView year;
    @Bind(2131559281) View yearUnderline;
    @Bind(2131559282) TextView makeLabel;
    @Bind(2131559283) TextView make;
    @Bind(2131559284) View makeUnderline;
    @Bind(2131559285) TextView modelLabel;
    @Bind(2131559286) TextView model;
    @Bind(2131559287) View modelUnderline;

    public SetVehicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        // Returns false in the layout editor, where the screen runs without its normal setup.
        return !isInEditMode();
    }

    @Override
    @Nullable
    public SetVehiclePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // Injection runs after the superclass onCreate, so the presenter is null until then and
        // getPresenter may return null.
        SetVehicleScreen$SetVehicleScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    /**
     * Each click handler passes this view to the presenter, which decides what happens next.
     */
    @OnClick(2131559288) void onContinueClick() {
        presenter.onContinueClick(this);
    }

    @OnClick(2131559280) void onYearClick() {
        presenter.onYearClick(this);
    }

    @OnClick(2131559283) void onMakeClick() {
        presenter.onMakeClick(this);
    }

    @OnClick(2131559286) void onModelClick() {
        presenter.onModelClick(this);
    }

    /**
     * A null value greys out the label, field and underline, shows the default prompt and disables
     * the field so it cannot be tapped.
     */
    public void setYear(@Nullable String text) {
        setField(text, yearLabel, year, yearUnderline, 2131165734);
    }

    public void setMake(@Nullable String text) {
        setField(text, makeLabel, make, makeUnderline, 2131165731);
    }

    public void setModel(@Nullable String text) {
        setField(text, modelLabel, model, modelUnderline, 2131165732);
    }

    /**
     * The button's enabled flag and its background are always switched together, so the look
     * matches whether a tap does anything.
     */
    public void setContinueEnabled(boolean enabled) {
        if (enabled) {
            continueBtn.setEnabled(true);
            continueBtn.setBackgroundResource(2130837603);
        } else {
            continueBtn.setEnabled(false);
            continueBtn.setBackgroundResource(2130837688);
        }
    }

    /**
     * Gives the presenter direct access to the button beyond setContinueEnabled.
     */
    public ViewGroup getContinueBtn() {
        return continueBtn;
    }

    /**
     * Sets one label, field and underline group in one of three states: null disables it with the
     * default text, "*" enables it with the default text, and any other value enables it showing
     * that value.
     */
    private void setField(@Nullable String text, final TextView label, TextView field, View underline,
                          @StringRes int defaultTextRes) {

        Resources res = getResources();

        if (text == null) {
            label.setTextColor(res.getColor(2131492987));
            field.setTextColor(res.getColor(2131492987));
            field.setText(res.getString(defaultTextRes));
            field.setEnabled(false);
            underline.setBackgroundColor(res.getColor(2131492987));
        } else if (text.equals("*")) {
            // "*" shows the default text but keeps the field enabled
            label.setTextColor(res.getColor(2131492988));
            field.setTextColor(res.getColorStateList(2131493010));
            field.setText(res.getString(defaultTextRes));
            field.setEnabled(true);
            underline.setBackgroundColor(res.getColor(2131492969));
        } else {
            label.setTextColor(res.getColor(2131492988));
            field.setTextColor(res.getColorStateList(2131493010));
            field.setText(text);
            field.setEnabled(true);
            underline.setBackgroundColor(res.getColor(2131492969));
        }

    }

}
