package li.vin.appcore;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View helpers.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Calls back with the view's size: at once when it has been laid out with a non-zero size,
     * otherwise just before its next draw (the size may then still be zero, for a view that was
     * laid out empty).
     */
    public static void waitForMeasure(@NonNull final View view, @NonNull final ViewUtil$OnMeasuredCallback callback) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Both sides must be positive; a view laid out with one zero side also waits for a draw.
        if (width > 0 && height > 0) {
            callback.onMeasured(view, width, height);
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = view.getViewTreeObserver();
                // Removing from an observer that is no longer alive throws, so the current
                // observer is fetched and checked. Removal makes the callback run once.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                }
                callback.onMeasured(view, view.getWidth(), view.getHeight());
                // true lets this draw go ahead.
                return true;
            }
        });
    }
}
