package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import javax.inject.Inject;

import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.CreateAccountConfPresenter;
import li.vin.my.app.screen.CreateAccountConfScreen$CreateAccountConfScreenComponent;

/**
 * Scrolling confirmation screen for account creation with two actions, continue and cancel. In
 * onCreate it injects its presenter through the screen component it finds in the context. Each tap
 * is passed to the presenter together with this view.
 */
public class CreateAccountConfView
 extends ScrollViewScreenView<CreateAccountConfView, CreateAccountConfPresenter> {

    public CreateAccountConfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true at runtime and false in layout edit mode.
     */
    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    /**
     * Set by the component's inject in onCreate; both click handlers use it.
     */
    @Inject CreateAccountConfPresenter presenter;

    @Override
    @Nullable
    public CreateAccountConfPresenter getPresenter() {
        return presenter;
    }

    /**
     * The superclass setup runs before injection, so the presenter is null until inject returns;
     * this is why getPresenter is nullable.
     */
    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        ((CreateAccountConfScreen$CreateAccountConfScreenComponent) DaggerService.getDaggerComponent(context))
                .inject(this);
    }

    /**
     * Continue and cancel each forward this view to the matching presenter method.
     */
    @OnClick(R.id.login_continue)
    void onContinueClick() {
        presenter.onContinueClick(this);
    }

    @OnClick(R.id.login_cancel)
    void onCancelClick() {
        presenter.onCancelClick(this);
    }
}
