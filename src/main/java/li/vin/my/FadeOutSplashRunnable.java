/*
 * Slides the activity's splash view down by its own height over half a second, then detaches it
 * from its parent. The activity posts this runnable through its handler, and each new post
 * replaces the pending one.
 */
package li.vin.my;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

class FadeOutSplashRunnable implements Runnable {

    final MainActivity activity;

    FadeOutSplashRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The parent check turns a later run into a no-op once the splash has already been
        // removed.
        if (activity.splashScreen.getParent() != null) {
            activity.splashScreen
                    .animate()
                    .translationY(activity.splashScreen.getHeight())
                    .setDuration(500)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Removal waits for the animation to end so the view stays attached
                            // while it moves. Any failure here is ignored, including a null
                            // parent.
                            try {
                                ((ViewGroup) activity.splashScreen.getParent()).removeView(activity.splashScreen);
                            } catch (Exception e) {
                                // no op
                            }
                        }
                    });
        }
    }
}
