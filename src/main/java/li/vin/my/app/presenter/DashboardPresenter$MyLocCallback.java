/*
 * Callback that receives a Location, declared non-null, once one is available.
 */
package li.vin.my.app.presenter;

import android.location.Location;
import android.support.annotation.NonNull;

public interface DashboardPresenter$MyLocCallback {
    void onMyLocAvailable(@NonNull Location location);
}
