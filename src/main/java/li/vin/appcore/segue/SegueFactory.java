package li.vin.appcore.segue;

import android.animation.Animator;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the animation that takes one view out of a container and brings the next one in. Both
 * views are in the container, measured, the incoming one on top, when it is called; the container
 * removes the outgoing view once the animation ends.
 */
public interface SegueFactory {
    /**
     * @param reverse true for the way back of a pair registered with
     *                {@link Segues#putBiDirectionalFactory}: the mirror image of the forward way
     */
    @NonNull
    Animator createSegue(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean reverse);
}
