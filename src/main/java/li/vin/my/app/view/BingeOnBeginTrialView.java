/*
 * Shows the trial offer and hands its two button taps to an injected presenter, passing itself
 * along. onCreate injects the presenter from the screen component found in the context, so
 * getPresenter and both click handlers depend on onCreate having run. The getters expose the bound
 * legal text and begin container.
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

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.BingeOnBeginTrialPresenter;
import li.vin.my.app.screen.BingeOnBeginTrialScreen$BingeOnBeginTrialScreenComponent;

/**
 * The trial offer: what it gives, its legal text, and the buttons to begin it or not.
 */
public class BingeOnBeginTrialView extends FrameLayoutScreenView<BingeOnBeginTrialView, BingeOnBeginTrialPresenter> {

    /**
     * Filled by the screen component's inject in onCreate and null until then, which is why
     * getPresenter is marked Nullable.
     */
    @Inject BingeOnBeginTrialPresenter presenter;

    @Bind(R.id.binge_on_begin_trial_legal) TextView legal;
    @Bind(R.id.binge_on_begin_trial_begin) ViewGroup begin;

    public BingeOnBeginTrialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return true;
    }

    @Nullable
    @Override
    public BingeOnBeginTrialPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // Injection uses the Dagger component held by the context, which must be the trial
        // screen's component or the cast throws.
        super.onCreate(context);
        ((BingeOnBeginTrialScreen$BingeOnBeginTrialScreenComponent) DaggerService.getDaggerComponent(context))
                .inject(this);
    }

    @OnClick(R.id.binge_on_begin_trial_begin)
    void onBeginClick() {
        presenter.onBeginClick(this);
    }

    @OnClick(R.id.binge_on_begin_trial_no_thanks)
    void onNoThanksClick() {
        presenter.onNoThanksClick(this);
    }

    public TextView getLegal() {
        return legal;
    }

    public ViewGroup getBegin() {
        return begin;
    }
}
