/*
 * Anti-theft screen in a scroll view that shows a device's address, engine state and a car image
 * over a map container. It passes close, dismiss, call-police and switch events to an injected
 * AntiTheftPresenter. onCreate injects that presenter from the screen's Dagger component found on
 * the context, so the handlers depend on onCreate having run. setMode restyles the view for one of
 * three modes, and getMode recovers the mode from that same visible state, so the two must be
 * changed together.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.appcore.view.SwitchCompatTF;
import li.vin.my.app.R;
import li.vin.my.app.presenter.AntiTheftPresenter;
import li.vin.my.app.screen.AntiTheftScreen$AntiTheftScreenComponent;

public class AntiTheftView extends ScrollViewScreenView<AntiTheftView, AntiTheftPresenter> {

    @Inject AntiTheftPresenter presenter;

    @Bind(R.id.anti_theft_map_fragment_container) ViewGroup mapFragmentContainer;
    @Bind(R.id.anti_theft_device_loc) ImageView deviceLoc;
    @Bind(R.id.anti_theft_bottom_container) ViewGroup bottomContainer;
    @Bind(R.id.anti_theft_started_alert) TextView startedAlert;
    @Bind(R.id.anti_theft_engine_state) TextView engineState;
    @Bind(R.id.anti_theft_device_addr) TextView deviceAddr;
    @Bind(R.id.anti_theft_cta_container) ViewGroup ctaContainer;
    @Bind(R.id.anti_theft_anti_theft_switch) SwitchCompatTF antiTheftSwitch;

    @OnClick(R.id.anti_theft_close) void onCloseClick() {
        presenter.onCloseClick(this);
    }

    @OnClick(R.id.anti_theft_dismiss) void onDismissClick() {
        presenter.onDismissClick(this);
    }

    @OnClick(R.id.anti_theft_call_police) void onCallPoliceClick() {
        presenter.onCallPoliceClick(this);
    }

    @OnCheckedChanged(R.id.anti_theft_anti_theft_switch) void onAntiTheftSwitchCheckedChanged(boolean checked) {
        presenter.onAntiTheftSwitchCheckedChanged(this, checked);
    }

    public AntiTheftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false only while the view is rendered in a layout editor (isInEditMode).
     */
    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Override
    public @Nullable AntiTheftPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);

        final AntiTheftScreen$AntiTheftScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    public ViewGroup getMapFragmentContainer() {
        return mapFragmentContainer;
    }

    public ImageView getDeviceLoc() {
        return deviceLoc;
    }

    public ViewGroup getBottomContainer() {
        return bottomContainer;
    }

    public TextView getStartedAlert() {
        return startedAlert;
    }

    public TextView getEngineState() {
        return engineState;
    }

    public TextView getDeviceAddr() {
        return deviceAddr;
    }

    public ViewGroup getCtaContainer() {
        return ctaContainer;
    }

    public SwitchCompatTF getAntiTheftSwitch() {
        return antiTheftSwitch;
    }

    /**
     * The suppression covers Resources.getColor(int), which is deprecated from API 23 in favour of
     * the theme-aware overload.
     */
    @SuppressWarnings("deprecation")
    public void setMode(@NonNull AntiTheftView$Mode mode) {
        final Resources resources = getResources();
        // Each branch sets all six views (panel colour, alert visibility, address visibility,
        // call-to-action visibility, switch label, car image), so modes can be applied in any
        // order without leftovers from the previous one. deviceAddr is visible in every mode, and
        // engineState and the map container are never touched. ENABLED_ALERT alone shows
        // startedAlert and the call-to-action row.
        switch (mode) {
            case DISABLED:
                getBottomContainer().setBackgroundColor(resources.getColor(R.color.vinli_accent_lightblue));
                getStartedAlert().setVisibility(View.GONE);
                getDeviceAddr().setVisibility(View.VISIBLE);
                getCtaContainer().setVisibility(View.GONE);
                // Only the label changes here; the switch's checked state is left to the caller.
                getAntiTheftSwitch().setText(R.string.theft_alerts_are_disabled);
                getDeviceLoc().setImageResource(R.drawable.anti_theft_car_disabled);
            break;
            case ENABLED:
                getBottomContainer().setBackgroundColor(resources.getColor(R.color.vinli_antitheft_dkblue));
                getStartedAlert().setVisibility(View.GONE);
                getDeviceAddr().setVisibility(View.VISIBLE);
                getCtaContainer().setVisibility(View.GONE);
                getAntiTheftSwitch().setText(R.string.theft_alerts_are_enabled);
                getDeviceLoc().setImageResource(R.drawable.anti_theft_car_enabled);
            break;
            case ENABLED_ALERT:
                getBottomContainer().setBackgroundColor(resources.getColor(R.color.vinli_antitheft_orange));
                getStartedAlert().setVisibility(View.VISIBLE);
                getDeviceAddr().setVisibility(View.VISIBLE);
                getCtaContainer().setVisibility(View.VISIBLE);
                getAntiTheftSwitch().setText(R.string.theft_alerts_are_enabled);
                getDeviceLoc().setImageResource(R.drawable.anti_theft_car_alert);
            break;
        }
    }

    // The mode is read back from the switch label and the call-to-action visibility set in setMode.
    public @NonNull AntiTheftView$Mode getMode() {
        // The label is compared with the string from the current resources, so it matches only
        // text that setMode set from the same resource id. Any other label counts as enabled.
        if (getAntiTheftSwitch().getText().toString().equals(getResources().getString(R.string.theft_alerts_are_disabled)))
            return AntiTheftView$Mode.DISABLED;
        // Example: after setMode(ENABLED_ALERT) the label holds the enabled string and
        // ctaContainer is VISIBLE, so this returns ENABLED_ALERT. After ENABLED the row is GONE
        // and it returns ENABLED. INVISIBLE would also read as ENABLED_ALERT.
        return getCtaContainer().getVisibility() == View.GONE ? AntiTheftView$Mode.ENABLED : AntiTheftView$Mode.ENABLED_ALERT;
    }

}
