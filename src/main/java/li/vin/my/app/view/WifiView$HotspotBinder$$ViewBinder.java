/*
 * Connects a WifiView$HotspotBinder to the views of its hotspot card through ButterKnife's Finder.
 * bind looks up each view by resource id, stores it in the matching field of the target, and
 * attaches listeners that forward text edits, switch toggles and clicks to the target's handler
 * methods. unbind undoes only the field assignments by setting every view field back to null. The
 * target's view fields are usable only between bind and unbind.
 */
package li.vin.my.app.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

/**
 * Holds no state of its own. Everything lives on the target and in the listeners that capture it,
 * so one instance can bind any number of targets.
 */
public class WifiView$HotspotBinder$$ViewBinder<T extends WifiView$HotspotBinder> implements ViewBinder<T> {
    /**
     * findRequiredView raises an error carrying the quoted description when the id is absent from
     * source. A layout missing any of these ids therefore stops binding partway, with earlier
     * fields set and later ones still null. The description strings are used only in those error
     * messages. target is final because the anonymous listeners capture it.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.manage_hotspot_carrier_id_ident, "field 'manageHotspotCarrierIdLabel'");
        // castView converts the found View to the field's declared type. A view of the wrong class
        // fails with the same field description instead of a bare cast error.
        target.manageHotspotCarrierIdLabel = finder.castView(view, R.id.manage_hotspot_carrier_id_ident, "field 'manageHotspotCarrierIdLabel'");
        view = finder.findRequiredView(source, R.id.manage_hotspot_carrier_id, "field 'manageHotspotCarrierId'");
        target.manageHotspotCarrierId = finder.castView(view, R.id.manage_hotspot_carrier_id, "field 'manageHotspotCarrierId'");
        view = finder.findRequiredView(source, R.id.manage_hotspot_name, "field 'manageHotspotName' and method 'onHotspotNameChanged'");
        target.manageHotspotName = finder.castView(view, R.id.manage_hotspot_name, "field 'manageHotspotName'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only onTextChanged forwards; the before and after callbacks are empty. It fires for
            // setText from code as well as for typing, so filling this field programmatically also
            // triggers onHotspotNameChanged.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onHotspotNameChanged();
            }

            @Override public void afterTextChanged(Editable editable) {
            }
        });
        view = finder.findRequiredView(source, R.id.manage_hotspot_pass, "field 'manageHotspotPass' and method 'onHotspotPassChanged'");
        target.manageHotspotPass = finder.castView(view, R.id.manage_hotspot_pass, "field 'manageHotspotPass'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // As with the name field, every change to the password text, whether from the user or
            // from code, reaches onHotspotPassChanged.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onHotspotPassChanged();
            }

            @Override public void afterTextChanged(Editable editable) {
            }
        });
        view = finder.findRequiredView(source, R.id.manage_hotspot_switch, "field 'manageHotspotSwitch' and method 'onHotspotCheckedChanged'");
        target.manageHotspotSwitch = finder.castView(view, R.id.manage_hotspot_switch, "field 'manageHotspotSwitch'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    // Android calls this only when the checked state actually changes, including
                    // through setChecked from code. The new state is dropped here, so the handler
                    // has to read the switch itself.
                    @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
                        target.onHotspotCheckedChanged();
                    }
                });
        view = finder.findRequiredView(source, R.id.manage_hotspot_save, "field 'manageHotspotSave' and method 'onSaveHotspotClick'");
        target.manageHotspotSave = finder.castView(view, R.id.manage_hotspot_save, "field 'manageHotspotSave'");
        // DebouncingOnClickListener passes a click to doClick only if no other debounced click has
        // just been handled. A rapid double tap therefore triggers onSaveHotspotClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onSaveHotspotClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.wifi_card_title, "field 'title'");
        target.title = finder.castView(view, R.id.wifi_card_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.wifi_card_sub_title, "field 'subTitle'");
        target.subTitle = finder.castView(view, R.id.wifi_card_sub_title, "field 'subTitle'");
        view = finder.findRequiredView(source, R.id.wifi_card_plan_label, "field 'planLabel'");
        target.planLabel = finder.castView(view, R.id.wifi_card_plan_label, "field 'planLabel'");
        view = finder.findRequiredView(source, R.id.wifi_card_plan_container, "field 'planContainer'");
        target.planContainer = finder.castView(view, R.id.wifi_card_plan_container, "field 'planContainer'");
        view = finder.findRequiredView(source, R.id.wifi_card_plan_change, "field 'planChange' and method 'onPlanChangeClick'");
        target.planChange = finder.castView(view, R.id.wifi_card_plan_change, "field 'planChange'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onPlanChangeClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.wifi_card_plan, "field 'plan'");
        target.plan = finder.castView(view, R.id.wifi_card_plan, "field 'plan'");
        view = finder.findRequiredView(source, R.id.wifi_card_trial_exp_div, "field 'trialExpDiv'");
        // trialExpDiv is declared as a plain View, so the found view is assigned without castView.
        // bingeSwitchInfo further down is handled the same way.
        target.trialExpDiv = view;
        view = finder.findRequiredView(source, R.id.wifi_card_trial_exp_label, "field 'trialExpLabel'");
        target.trialExpLabel = finder.castView(view, R.id.wifi_card_trial_exp_label, "field 'trialExpLabel'");
        view = finder.findRequiredView(source, R.id.wifi_card_trial_exp, "field 'trialExp'");
        target.trialExp = finder.castView(view, R.id.wifi_card_trial_exp, "field 'trialExp'");
        view = finder.findRequiredView(source, R.id.wifi_card_next_billing_container, "field 'nextBillingContainer'");
        target.nextBillingContainer = finder.castView(view, R.id.wifi_card_next_billing_container, "field 'nextBillingContainer'");
        view = finder.findRequiredView(source, R.id.wifi_card_next_billing_title, "field 'nextBillingLabel'");
        target.nextBillingLabel = finder.castView(view, R.id.wifi_card_next_billing_title, "field 'nextBillingLabel'");
        view = finder.findRequiredView(source, R.id.wifi_card_next_billing, "field 'nextBilling'");
        target.nextBilling = finder.castView(view, R.id.wifi_card_next_billing, "field 'nextBilling'");
        view = finder.findRequiredView(source, R.id.wifi_card_plan_cancel, "field 'cancelPlan' and method 'onPlanCancelClick'");
        target.cancelPlan = finder.castView(view, R.id.wifi_card_plan_cancel, "field 'cancelPlan'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onPlanCancelClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.hotspot_binge_layout, "field 'bingeSwitchContainer'");
        target.bingeSwitchContainer = finder.castView(view, R.id.hotspot_binge_layout, "field 'bingeSwitchContainer'");
        // The binge switch uses the same listener pattern as the hotspot switch. Programmatic
        // setChecked calls that change its state also reach onBingeCheckedChanged.
        view = finder.findRequiredView(source, R.id.hotspot_binge_switch, "field 'bingeSwitch' and method 'onBingeCheckedChanged'");
        target.bingeSwitch = finder.castView(view, R.id.hotspot_binge_switch, "field 'bingeSwitch'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
                        target.onBingeCheckedChanged();
                    }
                });
        view = finder.findRequiredView(source, R.id.hotspot_binge_info, "field 'bingeSwitchInfo' and method 'onBingeSwitchInfoClick'");
        target.bingeSwitchInfo = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onBingeSwitchInfoClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.binge_tmo_discount_copy, "field 'tmoDiscountCopy'");
        target.tmoDiscountCopy = finder.castView(view, R.id.binge_tmo_discount_copy, "field 'tmoDiscountCopy'");
        view = finder.findRequiredView(source, R.id.hotspot_all_content, "field 'allContent'");
        target.allContent = finder.castView(view, R.id.hotspot_all_content, "field 'allContent'");
        view = finder.findRequiredView(source, R.id.tmo_discount, "field 'tmoDiscount'");
        target.tmoDiscount = finder.castView(view, R.id.tmo_discount, "field 'tmoDiscount'");
        view = finder.findRequiredView(source, R.id.hotspot_no_content, "field 'noContent'");
        target.noContent = finder.castView(view, R.id.hotspot_no_content, "field 'noContent'");
        // tmo_discount_cta has no field on the target. It is looked up only to attach the click
        // listener, yet it must still exist or binding fails.
        view = finder.findRequiredView(source, R.id.tmo_discount_cta, "method 'onTmoDiscountCtaClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onTmoDiscountCtaClick();
                    }
                });
    }

    /**
     * Nulls all 26 view fields so the target stops referencing the views. The listeners attached
     * in bind are not removed here, and tmo_discount_cta had no field to clear.
     */
    @Override public void unbind(T target) {
        target.manageHotspotCarrierIdLabel = null;
        target.manageHotspotCarrierId = null;
        target.manageHotspotName = null;
        target.manageHotspotPass = null;
        target.manageHotspotSwitch = null;
        target.manageHotspotSave = null;
        target.title = null;
        target.subTitle = null;
        target.planLabel = null;
        target.planContainer = null;
        target.planChange = null;
        target.plan = null;
        target.trialExpDiv = null;
        target.trialExpLabel = null;
        target.trialExp = null;
        target.nextBillingContainer = null;
        target.nextBillingLabel = null;
        target.nextBilling = null;
        target.cancelPlan = null;
        target.bingeSwitchContainer = null;
        target.bingeSwitch = null;
        target.bingeSwitchInfo = null;
        target.tmoDiscountCopy = null;
        target.allContent = null;
        target.tmoDiscount = null;
        target.noContent = null;
    }
}
