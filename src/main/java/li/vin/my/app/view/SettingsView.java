/*
 * Settings screen that forwards each click on terms, privacy policy, support and the three
 * environment choices, plus each unit spinner selection, to the injected presenter together with
 * this view. Its bound views are package-private fields exposed through getters, which is how code
 * outside this package reaches them. The presenter is set only once onCreate injects it from the
 * screen component.
 */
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
import li.vin.my.app.R;
import li.vin.my.app.presenter.SettingsPresenter;
import li.vin.my.app.screen.SettingsScreen$SettingsScreenComponent;

public class SettingsView extends ScrollViewScreenView<SettingsView, SettingsPresenter> {

    /**
     * Null until onCreate; every handler below calls it without a check.
     */
    @Inject SettingsPresenter presenter;

    // inject views
    @Bind(R.id.settings_app_settings) ViewGroup appSettings;
    @Bind(R.id.settings_unit_spinner) DefSelectSpinner unitSpinner;
    @Bind(R.id.settings_version) TextView version;
    @Bind(R.id.settings_envs_label) TextView envsLabel;
    @Bind(R.id.settings_envs) ViewGroup envs;
    @Bind(R.id.settings_current_env) TextView currentEnv;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * False only in edit mode, such as a layout editor preview; true in a running app.
     */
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
        // super.onCreate runs before the component lookup and injection, and getPresenter returns
        // null until the injection is done.
        super.onCreate(context);
        SettingsScreen$SettingsScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    @OnClick(R.id.settings_terms) void onTermsClick() {
        presenter.onTermsClick(this);
    }

    @OnClick(R.id.settings_privacy_policy) void onPrivacyPolicyClick() {
        presenter.onPrivacyPolicyClick(this);
    }

    @OnClick(R.id.settings_support) void onSupportClick() {
        presenter.onSupportClick(this);
    }

    @OnClick(R.id.settings_env_prod) void onEnvProdClick() {
        presenter.onEnvProdClick(this);
    }

    @OnClick(R.id.settings_env_qa) void onEnvQaClick() {
        presenter.onEnvQaClick(this);
    }

    @OnClick(R.id.settings_env_dev) void onEnvDevClick() {
        presenter.onEnvDevClick(this);
    }

    /**
     * position is the adapter index from the spinner's selection callback, passed through
     * unchanged along with this view.
     */
    @OnItemSelected(R.id.settings_unit_spinner) void onUnitSelected(int position) {
        presenter.onUnitSelected(this, position);
    }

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
