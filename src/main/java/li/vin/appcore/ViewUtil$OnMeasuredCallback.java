package li.vin.appcore;

import android.view.View;

/**
 * Told the size of a view passed to {@link ViewUtil#waitForMeasure}.
 */
public interface ViewUtil$OnMeasuredCallback {
    /**
     * Sizes in pixels; either may be zero when the view was laid out empty.
     */
    void onMeasured(View view, int width, int height);
}
