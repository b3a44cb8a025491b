/*
 * Setup-complete screen with a single continue action: onCreate injects the presenter from the
 * screen's Dagger component, and a continue click passes this view to that presenter.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import javax.inject.Inject;

import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.SetupCompletePresenter;
import li.vin.my.app.screen.SetupCompleteScreen.SetupCompleteScreenComponent;

/**
 * View for setup complete screen
 *
 */
public class SetupCompleteView extends RelativeLayoutScreenView<SetupCompleteView, SetupCompletePresenter> {

    /**
     * Null until onCreate injects it; onContinueClick dereferences it without a check, so clicks
     * before onCreate would fail.
     */
    @Inject
    SetupCompletePresenter presenter;

    public SetupCompleteView(Context context, AttributeSet attrs) {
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
    public SetupCompletePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // The base onCreate runs before the component lookup, and getPresenter returns null until
        // the injection finishes.
        super.onCreate(context);
        SetupCompleteScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    @OnClick(R.id.setup_complete_continue) void onContinueClick() {
        presenter.onContinueClick(this);
    }

}
