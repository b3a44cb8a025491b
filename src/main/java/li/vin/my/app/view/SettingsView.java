package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.SettingsPresenter;
import li.vin.my.app.screen.SettingsScreen$SettingsScreenComponent;

/**
 * View for the settings screen; every tap and the unit choice are forwarded to the injected
 * presenter.
 */
public class SettingsView extends ScrollViewScreenView<SettingsView, SettingsPresenter> {

    @Inject SettingsPresenter presenter;

    // inject views
    @Bind(2131559296) ViewGroup appSettings;
    @Bind(2131559297) DefSelectSpinner unitSpinner;
    @Bind(2131559302) TextView version;
    @Bind(2131559303) TextView envsLabel;
    @Bind(2131559304) ViewGroup envs;
    @Bind(2131559305) TextView currentEnv;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Override
    @Nullable
    public SettingsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // Injection runs after the superclass onCreate, so the presenter is null until then.
        SettingsScreen$SettingsScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    @OnClick(2131559299) void onTermsClick() {
        presenter.onTermsClick(this);
    }

    @OnClick(2131559300) void onPrivacyPolicyClick() {
        presenter.onPrivacyPolicyClick(this);
    }

    @OnClick(2131559301) void onSupportClick() {
        presenter.onSupportClick(this);
    }

    @OnClick(2131559306) void onEnvProdClick() {
        presenter.onEnvProdClick(this);
    }

    @OnClick(2131559307) void onEnvQaClick() {
        presenter.onEnvQaClick(this);
    }

    @OnClick(2131559308) void onEnvDevClick() {
        presenter.onEnvDevClick(this);
    }

    /**
     * Receives the spinner position, which is passed on unchanged.
     */
    @OnItemSelected(2131559297) void onUnitSelected(int position) {
        presenter.onUnitSelected(this, position);
    }

    /**
     * The getters let the presenter fill in or show and hide these views itself.
     */
    public TextView getVersion() {
        return version;
    }

    public DefSelectSpinner getUnitSpinner() {
        return unitSpinner;
    }

    public ViewGroup getAppSettings() {
        return appSettings;
    }

    public TextView getEnvsLabel() {
        return envsLabel;
    }

    public ViewGroup getEnvs() {
        return envs;
    }

    public TextView getCurrentEnv() {
        return currentEnv;
    }
}
