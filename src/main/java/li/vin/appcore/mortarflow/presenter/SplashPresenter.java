package li.vin.appcore.mortarflow.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import flow.Flow;
import li.vin.appcore.screenview.DrawerScreenView;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.appcore.screenview.SplashScreenView;
import mortar.MortarScope;

/**
 * Presenter of a splash shown over the activity's screens. It reaches the activity's drawer and
 * Flow through its view, and dismisses the splash for good.
 */
public class SplashPresenter extends ScreenViewPresenter<SplashScreenView> {

    /**
     * The presenter of the drawer view in the splash's window; throws IllegalStateException without
     * a view or a drawer.
     */
    @NonNull
    protected DrawerPresenter drawerPresenter() {
        SplashScreenView view = getView();
        if (view == null) {
            throw new IllegalStateException("no view.");
        }
        // Searches the whole window from its root, depth first; the first DrawerScreenView found
        // is used.
        DrawerScreenView drawerView = findDrawerScreenView(view.getRootView());
        // A drawer view that has no presenter is treated like a missing drawer.
        if (drawerView == null || drawerView.getPresenter() == null) {
            throw new IllegalStateException("no drawer.");
        }
        return drawerView.getPresenter();
    }

    /**
     * The Flow of the activity the splash is shown in.
     */
    @NonNull
    protected Flow mainFlow() {
        SplashScreenView view = getView();
        if (view == null) {
            throw new IllegalStateException("no view.");
        }
        return Flow.get(view);
    }

    /**
     * Runs the view's dismiss animation, then removes the view and ends the scope it was inflated
     * in (when that is a scope of its own). Does nothing without a view.
     */
    protected void dismiss() {
        final SplashScreenView view = getView();
        if (view == null) {
            return;
        }
        Animator animator = view.dismissAnimator();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A null parent means the view was already removed, for example by an earlier
                // dismiss, so nothing more is done.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent == null) {
                    return;
                }
                parent.removeView(view);
                // Destroyed only when the view has a scope of its own, so a scope shared with the
                // parent is kept. isDestroyed prevents a second destroy.
                MortarScope scope = MortarScope.getScope(view.getContext());
                if (scope != MortarScope.getScope(parent.getContext()) && !scope.isDestroyed()) {
                    scope.destroy();
                }
            }
        });
        animator.start();
    }

    /**
     * Returns null when the tree has no DrawerScreenView.
     */
    private static DrawerScreenView findDrawerScreenView(View view) {
        if (view instanceof DrawerScreenView) {
            return (DrawerScreenView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DrawerScreenView found = findDrawerScreenView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
