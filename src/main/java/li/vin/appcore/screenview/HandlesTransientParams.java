package li.vin.appcore.screenview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A view that passes one-off params to the view replacing it and receives them from the one it
 * replaces. The container asks the outgoing view first, then hands the result to the incoming one.
 */
public interface HandlesTransientParams extends ReceivesTransientParams {
    /**
     * @param incomingView    the view about to replace this one
     * @param transientParams the params gathered so far, null when none
     * @return the params for incomingView; null passes none
     */
    @Nullable
    Bundle onProvideTransientParams(@NonNull View incomingView, @Nullable Bundle transientParams);
}
