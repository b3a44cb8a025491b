/*
 * A scrolling screen view with plan, terms, date, card and amount text rows and upgrade and
 * downgrade buttons. onCreate injects the presenter from the Dagger component carried by the
 * context, Butter Knife fills the @Bind fields, and taps on terms, upgrade and downgrade are
 * passed to the presenter with this view as argument. Other code reads and fills the rows through
 * the getters and switches them with setPlanDetailsEnabled and setUpgradeDowngradeMode.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.ServiceSettingsPresenter;
import li.vin.my.app.screen.ServiceSettingsScreen$ServiceSettingsScreenComponent;

public class ServiceSettingsView
        extends ScrollViewScreenView<ServiceSettingsView, ServiceSettingsPresenter> {

    @Inject
    ServiceSettingsPresenter presenter;

    @Bind(R.id.service_settings_container) ViewGroup container;

    @Bind(R.id.service_settings_plan) TextView plan;

    @Bind(R.id.service_settings_terms_label) TextView termsLabel;
    @Bind(R.id.service_settings_terms) TextView terms;

    @Bind(R.id.service_settings_date_label) TextView dateLabel;
    @Bind(R.id.service_settings_date) TextView date;

    @Bind(R.id.service_settings_card_label) TextView cardLabel;
    @Bind(R.id.service_settings_card) TextView card;

    @Bind(R.id.service_settings_amount_label) TextView amountLabel;
    @Bind(R.id.service_settings_amount) TextView amount;

    @Bind(R.id.service_settings_upgrade) View upgrade;
    @Bind(R.id.service_settings_downgrade) TextView downgrade;

    /**
     * Values for setUpgradeDowngradeMode; any value other than UPGRADE or DOWNGRADE,
     * UPGRADE_DOWNGRADE included, shows both buttons.
     */
    public static final int UPGRADE = 0;
    public static final int DOWNGRADE = 1;
    public static final int UPGRADE_DOWNGRADE = 2;

    public ServiceSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Nullable
    @Override
    public ServiceSettingsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // super.onCreate runs first; then the component from the context is cast to the settings
        // screen component and injects the presenter, and the cast throws ClassCastException if
        // the context holds some other component.
        super.onCreate(context);

        ((ServiceSettingsScreen$ServiceSettingsScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
    }

    @OnClick(R.id.service_settings_terms)
    public void onTermsClick() {
        presenter.onTermsClick(this);
    }

    @OnClick(R.id.service_settings_upgrade)
    public void onUpgradeClick() { presenter.onUpgradeClick(this); }

    @OnClick(R.id.service_settings_downgrade)
    public void onDowngradeClick() { presenter.onDowngradeClick(this); }

    public ViewGroup getContainer() {
        return container;
    }

    public TextView getPlan() {
        return plan;
    }

    public TextView getTerms() {
        return terms;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getCard() {
        return card;
    }

    public TextView getAmount() {
        return amount;
    }

    /**
     * Shows or hides the date, card and amount rows together, labels and values alike; GONE also
     * frees their layout space, and the plan and terms rows are not touched.
     */
    public void setPlanDetailsEnabled(boolean enabled) {
        if (enabled) {
            dateLabel.setVisibility(View.VISIBLE);
            date.setVisibility(View.VISIBLE);
            cardLabel.setVisibility(View.VISIBLE);
            card.setVisibility(View.VISIBLE);
            amountLabel.setVisibility(View.VISIBLE);
            amount.setVisibility(View.VISIBLE);
        } else {
            dateLabel.setVisibility(View.GONE);
            date.setVisibility(View.GONE);
            cardLabel.setVisibility(View.GONE);
            card.setVisibility(View.GONE);
            amountLabel.setVisibility(View.GONE);
            amount.setVisibility(View.GONE);
        }
    }

    /**
     * Example: mode 1 (DOWNGRADE) hides upgrade and shows downgrade; mode 2, or any unknown value
     * such as 5, shows both.
     */
    public void setUpgradeDowngradeMode(int mode) {
        if (mode == UPGRADE) {
            upgrade.setVisibility(View.VISIBLE);
            downgrade.setVisibility(View.GONE);
        } else if (mode == DOWNGRADE) {
            upgrade.setVisibility(View.GONE);
            downgrade.setVisibility(View.VISIBLE);
        } else {
            upgrade.setVisibility(View.VISIBLE);
            downgrade.setVisibility(View.VISIBLE);
        }
    }
}
