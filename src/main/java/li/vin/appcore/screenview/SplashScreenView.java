package li.vin.appcore.screenview;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import li.vin.appcore.mortarflow.presenter.SplashPresenter;

/**
 * A splash shown over the activity's screens at start; its {@link SplashPresenter} dismisses it
 * with the animation this view makes, then removes it.
 */
public abstract class SplashScreenView extends RelativeLayoutScreenView<SplashScreenView, SplashPresenter> {

    /**
     * The three constructors match View's, so the splash can be built in code or inflated from a
     * layout, with or without a style.
     */
    public SplashScreenView(Context context) {
        super(context);
    }

    public SplashScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The animation that takes this view out of sight; the view is removed when it ends.
     */
    @NonNull
    public abstract Animator dismissAnimator();
}
