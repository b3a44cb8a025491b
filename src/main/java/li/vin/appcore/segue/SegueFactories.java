package li.vin.appcore.segue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The segues the app registers. Each leaves both views with their plain alpha, scale and
 * translation when it ends.
 */
public enum SegueFactories implements SegueFactory {

    /** The incoming view fades in over the outgoing one, which fades out. */
    FADE {
        @NonNull @Override
        public Animator createSegue(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean reverse) {
            return together(from, to,
                    ObjectAnimator.ofFloat(to, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(from, View.ALPHA, 1f, 0f));
        }
    },

    /** The incoming view shrinks from 115% to its size while it fades in: a step outward. */
    SCALE_DOWN_AND_FADE {
        @NonNull @Override
        public Animator createSegue(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean reverse) {
            // Reverse swaps the start scale so the way back mirrors the way forward: the incoming
            // view then starts at 85% instead of 115%.
            return scaleAndFade(from, to, reverse ? SMALL : LARGE);
        }
    },

    /** The incoming view grows from 85% to its size while it fades in: a step inward. */
    SCALE_UP_AND_FADE {
        @NonNull @Override
        public Animator createSegue(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean reverse) {
            return scaleAndFade(from, to, reverse ? LARGE : SMALL);
        }
    },

    /**
     * Both views move left by the container's width: the incoming one comes in from the right.
     * Reversed they move right.
     */
    HORIZONTAL_LEFT_SLIDE {
        @NonNull @Override
        public Animator createSegue(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean reverse) {
            // Negating the distance mirrors the slide. E.g. width 1080: forward, the incoming view
            // goes 1080 to 0 and the outgoing 0 to -1080; reversed, -1080 to 0 and 0 to 1080.
            float width = reverse ? -container.getWidth() : container.getWidth();
            return together(from, to,
                    ObjectAnimator.ofFloat(to, View.TRANSLATION_X, width, 0f),
                    ObjectAnimator.ofFloat(from, View.TRANSLATION_X, 0f, -width));
        }
    },

    /**
     * Both views move up by the container's height: the incoming one comes up from the bottom.
     * Reversed they move down.
     */
    VERTICAL_UP_SLIDE {
        @NonNull @Override
        public Animator createSegue(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean reverse) {
            float height = reverse ? -container.getHeight() : container.getHeight();
            return together(from, to,
                    ObjectAnimator.ofFloat(to, View.TRANSLATION_Y, height, 0f),
                    ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, 0f, -height));
        }
    };

    /**
     * Milliseconds, applied to every animator in the set.
     */
    static final long DURATION = 300;
    static final float SMALL = .85f;
    static final float LARGE = 1.15f;

    /**
     * Only the incoming view animates; the outgoing one stays as it is underneath, since the
     * incoming one is drawn on top.
     */
    static Animator scaleAndFade(View from, View to, float startScale) {
        return together(from, to,
                ObjectAnimator.ofFloat(to, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(to, View.SCALE_X, startScale, 1f),
                ObjectAnimator.ofFloat(to, View.SCALE_Y, startScale, 1f));
    }

    static Animator together(final View from, final View to, Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(DURATION);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        // The end listener undoes every property any segue touches, so a view shown again later is
        // not left faded, scaled or shifted. Android calls onAnimationEnd after a cancel too.
        set.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                reset(from);
                reset(to);
            }
        });
        return set;
    }

    static void reset(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
