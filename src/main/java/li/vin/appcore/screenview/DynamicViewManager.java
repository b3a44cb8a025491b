package li.vin.appcore.screenview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Creates and destroys views inside a screen view on its own, such as an adapter's pages. The
 * screen view listens to it, keeps the saved state of the views with a persistent id while they are
 * gone and gives it back when they are created again, and passes on transient params to them.
 */
public interface DynamicViewManager {
    /**
     * @return ids of the dynamic views whose state outlives their removal
     */
    @NonNull
    int[] getPersistentViewIds();

    /**
     * @param listener null when the screen view lets go of this manager
     */
    void setDynamicViewListener(@Nullable DynamicViewListener listener);
}
