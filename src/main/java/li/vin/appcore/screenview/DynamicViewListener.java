package li.vin.appcore.screenview;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Told of views a {@link DynamicViewManager} creates and destroys inside a screen view, such as
 * pager pages.
 */
public interface DynamicViewListener {
    /**
     * Called once the view is built, before or right after it is added to its parent.
     */
    void onDynamicViewCreate(@NonNull View view);

    /**
     * Called before the view is removed for good.
     */
    void onDynamicViewDestroy(@NonNull View view);
}
