/*
 * Holds the views of the hotspot card and connects them to a WifiPresenter. User edits, toggles
 * and clicks are forwarded to the presenter. The presenter drives the card back through setters
 * that change visibility, enabled state and text, and through getters that hand out the editable
 * views. Every field stays null until ButterKnife.bind runs in the constructor on the card's root
 * view. The no-plan panel is built lazily the first time settings are disabled.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import li.vin.my.app.R;
import li.vin.my.app.presenter.WifiPresenter;

public class WifiView$HotspotBinder {
    /**
     * Each field is filled from the card view using the id in its annotation. Its declared type
     * must match the view in the layout or binding fails.
     */
    @Bind(R.id.hotspot_all_content) ViewGroup allContent;
    @Bind(R.id.hotspot_binge_layout) ViewGroup bingeSwitchContainer;
    @Bind(R.id.hotspot_binge_switch) SwitchCompat bingeSwitch;
    @Bind(R.id.hotspot_binge_info) View bingeSwitchInfo;
    @Bind(R.id.wifi_card_plan_cancel) TextView cancelPlan;
    @Bind(R.id.manage_hotspot_carrier_id) TextView manageHotspotCarrierId;
    @Bind(R.id.manage_hotspot_carrier_id_ident) TextView manageHotspotCarrierIdLabel;
    @Bind(R.id.manage_hotspot_name) EditText manageHotspotName;
    @Bind(R.id.manage_hotspot_pass) EditText manageHotspotPass;
    @Bind(R.id.manage_hotspot_save) ViewGroup manageHotspotSave;
    @Bind(R.id.manage_hotspot_switch) SwitchCompat manageHotspotSwitch;
    @Bind(R.id.wifi_card_next_billing) TextView nextBilling;
    @Bind(R.id.wifi_card_next_billing_container) ViewGroup nextBillingContainer;
    @Bind(R.id.wifi_card_next_billing_title) TextView nextBillingLabel;
    @Bind(R.id.hotspot_no_content) ViewGroup noContent;
    @Bind(R.id.wifi_card_plan) TextView plan;
    @Bind(R.id.wifi_card_plan_change) TextView planChange;
    @Bind(R.id.wifi_card_plan_container) ViewGroup planContainer;
    @Bind(R.id.wifi_card_plan_label) TextView planLabel;
    @Bind(R.id.wifi_card_sub_title) TextView subTitle;
    @Bind(R.id.wifi_card_title) TextView title;
    @Bind(R.id.tmo_discount) ViewGroup tmoDiscount;
    @Bind(R.id.binge_tmo_discount_copy) TextView tmoDiscountCopy;
    @Bind(R.id.wifi_card_trial_exp) TextView trialExp;
    @Bind(R.id.wifi_card_trial_exp_div) View trialExpDiv;
    @Bind(R.id.wifi_card_trial_exp_label) TextView trialExpLabel;

    /**
     * Receives every event from this card. The click handlers pass this binder along so the
     * presenter can reach the card's views.
     */
    final WifiPresenter presenter;

    public WifiView$HotspotBinder(@NonNull View view, @NonNull WifiPresenter presenter) {
        this.presenter = presenter;
        ButterKnife.bind(this, view);
    }

    /**
     * The four change handlers all funnel into notifySettingChanged without passing any values.
     * They fire for changes made from code as well as by the user.
     */
    @OnCheckedChanged(R.id.manage_hotspot_switch)
    public void onHotspotCheckedChanged() {
        presenter.notifySettingChanged();
    }

    @OnTextChanged(R.id.manage_hotspot_name)
    public void onHotspotNameChanged() {
        presenter.notifySettingChanged();
    }

    @OnTextChanged(R.id.manage_hotspot_pass)
    public void onHotspotPassChanged() {
        presenter.notifySettingChanged();
    }

    @OnCheckedChanged(R.id.hotspot_binge_switch)
    public void onBingeCheckedChanged() {
        presenter.notifySettingChanged();
    }

    /**
     * Click handlers pass this binder so the presenter can read or update the card through the
     * getters and setters below.
     */
    @OnClick(R.id.manage_hotspot_save)
    void onSaveHotspotClick() {
        presenter.onSaveHotspotClick(this);
    }

    @OnClick(R.id.wifi_card_plan_change)
    void onPlanChangeClick() {
        presenter.onPlanChangeClick(this);
    }

    @OnClick(R.id.wifi_card_plan_cancel)
    void onPlanCancelClick() {
        presenter.onPlanCancelClick(this);
    }

    @OnClick(R.id.hotspot_binge_info)
    void onBingeSwitchInfoClick() {
        presenter.onBingeSwitchInfoClick(this);
    }

    @OnClick(R.id.tmo_discount_cta)
    void onTmoDiscountCtaClick() {
        presenter.onTmoDiscountCtaClick(this);
    }

    /**
     * Has no binding annotation. It is reached only through the NoPlans wrapper's button, which
     * lives in the lazily inflated no-plan layout.
     */
    void noDataPlansAddClick() {
        presenter.noDataPlansAddClick(this);
    }

    // Disabled views are dimmed to half opacity.
    private static void setViewEnabled(View view, boolean enabled, boolean disableAlpha) {
        view.setEnabled(enabled);
        // The third flag controls only clickability. The alpha below is applied in every case: 1.0
        // when enabled, 0.5 when disabled.
        if(disableAlpha) {
            view.setClickable(enabled);
        }

        view.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void setCarrierIdent(@Nullable String carrierIdentTitle, @Nullable String carrierIdent) {
        // Both strings must be non-null and contain a non-whitespace character. For example,
        // ("Carrier ID", "  ") hides both views. Label and value always show or hide together, and
        // hidden views keep whatever text they had.
        if (carrierIdent == null || TextUtils.getTrimmedLength(carrierIdent) == 0 ||
                carrierIdentTitle == null || TextUtils.getTrimmedLength(carrierIdentTitle) == 0) {
            manageHotspotCarrierId.setVisibility(View.GONE);
            manageHotspotCarrierIdLabel.setVisibility(View.GONE);
        } else {
            manageHotspotCarrierId.setVisibility(View.VISIBLE);
            manageHotspotCarrierIdLabel.setVisibility(View.VISIBLE);
            manageHotspotCarrierId.setText(carrierIdent);
            manageHotspotCarrierIdLabel.setText(carrierIdentTitle);
        }
    }

    public void setSaveEnabled(boolean saveEnabled) {
        // Passing true makes clickability track saveEnabled as well. The background then switches
        // between the green drawable and its disabled variant.
        setViewEnabled(manageHotspotSave, saveEnabled, true);
        if (saveEnabled) {
            manageHotspotSave.setBackgroundResource(R.drawable.green_rounded_background);
        } else {
            manageHotspotSave.setBackgroundResource(R.drawable.green_disabled_rounded_background);
        }
    }

    public void setSettingsEnabled(boolean enabled, @Nullable String message) {
        if (enabled) {
            allContent.setVisibility(View.VISIBLE);
            noContent.setVisibility(View.GONE);
        } else {

            // The no-plan layout is inflated and bound only once.
            if (noContent.getChildCount() == 0) {
                // Relies on noContent having no children before the first disabled call. Inflating
                // with attachToRoot false and then calling addView gives the inflated root layout
                // params generated by noContent. The NoPlans wrapper routes its add button to
                // noDataPlansAddClick.
                View planView = LayoutInflater.from(noContent.getContext()).inflate(R.layout.content_card_hotspot_no_plan, noContent, false);
                noContent.addView(planView);
                ButterKnife.bind(new WifiView$HotspotBinder$NoPlans(noContent, this), noContent);
            }

            allContent.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            // A null message falls back to the hotspot_unknown_plan string, while an empty string
            // is shown as is. The lookup casts to TextView, so the no-plan layout must contain
            // hotspot_no_binge_info as a TextView.
            if (message != null) {
                ((TextView) noContent.findViewById(R.id.hotspot_no_binge_info)).setText(message);
            } else {
                ((TextView) noContent.findViewById(R.id.hotspot_no_binge_info)).setText(R.string.hotspot_unknown_plan);
            }
        }
    }

    public void setTmoDiscountEnabledWithAmount(@Nullable String discountAmount) {
        // A non-null amount becomes the format argument of tmo_discount_copy_amount. Null only
        // hides the section and leaves the old copy text in place.
        if (discountAmount != null) {
            tmoDiscount.setVisibility(View.VISIBLE);
            tmoDiscountCopy.setText(tmoDiscount.getResources().getString(R.string.tmo_discount_copy_amount, discountAmount));
        } else {
            tmoDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * The getters expose the live views so the presenter can read entered values and set them.
     * Setting them from code triggers the change listeners.
     */
    public EditText getHotspotNameEditText() {
        return manageHotspotName;
    }

    public EditText getHotspotPassEditText() {
        return manageHotspotPass;
    }

    public SwitchCompat getWifiHotspotSwitch() {
        return manageHotspotSwitch;
    }

    public ViewGroup getManageHotspotSave() {
        return manageHotspotSave;
    }

    public void setBingeSettingsEnabled(boolean enabled, boolean hasTrial, boolean hasNextBilling, boolean cancelable, boolean changeable) {
        // When enabled is true, the other four flags pick which plan rows appear. For example,
        // (true, false, true, false, true) hides the title, subtitle, trial rows and cancel
        // button; shows the plan, the next-billing container and the binge switch; and labels
        // planChange with change_plan. When enabled is false, those flags are ignored, only the
        // title and subtitle stay shown, and planChange keeps its previous text.
        if (enabled) {
            title.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);
            planLabel.setVisibility(View.VISIBLE);
            planContainer.setVisibility(View.VISIBLE);

            // The trial divider, label and value always share one visibility.
            if (hasTrial) {
                trialExpDiv.setVisibility(View.VISIBLE);
                trialExpLabel.setVisibility(View.VISIBLE);
                trialExp.setVisibility(View.VISIBLE);
            } else {
                trialExpDiv.setVisibility(View.GONE);
                trialExpLabel.setVisibility(View.GONE);
                trialExp.setVisibility(View.GONE);
            }

            if (hasNextBilling) {
                nextBillingContainer.setVisibility(View.VISIBLE);
            } else {
                nextBillingContainer.setVisibility(View.GONE);
            }

            if (cancelable) {
                cancelPlan.setVisibility(View.VISIBLE);
            } else {
                cancelPlan.setVisibility(View.GONE);
            }

            if (changeable) {
                planChange.setText(R.string.change_plan);
            } else {
                planChange.setText(R.string.status_fr);
            }

            bingeSwitchContainer.setVisibility(View.VISIBLE);
        } else {

            title.setVisibility(View.VISIBLE);
            subTitle.setVisibility(View.VISIBLE);

            planLabel.setVisibility(View.GONE);
            planContainer.setVisibility(View.GONE);

            trialExpDiv.setVisibility(View.GONE);
            trialExpLabel.setVisibility(View.GONE);
            trialExp.setVisibility(View.GONE);

            nextBillingContainer.setVisibility(View.GONE);
            cancelPlan.setVisibility(View.GONE);

            bingeSwitchContainer.setVisibility(View.GONE);
        }
    }

    public TextView getPlan() {
        return plan;
    }

    public TextView getTrialExp() {
        return trialExp;
    }

    public TextView getNextBilling() {
        return nextBilling;
    }

    public void setNextBillingLabel(@Nullable String nextBillingLabel) {
        // Null restores the default next_billing string rather than clearing the label.
        if(nextBillingLabel == null) {
            this.nextBillingLabel.setText(R.string.next_billing);
        } else {
            this.nextBillingLabel.setText(nextBillingLabel);
        }
    }

    public SwitchCompat getBingeSwitch() {
        return bingeSwitch;
    }
}
