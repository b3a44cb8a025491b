package li.vin.appcore.screenview;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

/**
 * Receives the one-off params handed over when the view before it goes away, such as flags for what
 * to show first.
 */
public interface ReceivesTransientParams {
    /**
     * @param transientParams null when the previous view gave none
     */
    @CallSuper
    void onReceiveTransientParams(@Nullable Bundle transientParams);
}
