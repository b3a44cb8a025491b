package li.vin.appcore.mortarflow.android;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A service of the activity scope that acts through the activity currently shown. The scope
 * outlives configuration changes, so each new activity takes the service over in onCreate and lets
 * it go in onDestroy.
 */
abstract class ActivityService {

    @Nullable
    MortarFlowAppCompatActivity activity;

    void takeActivity(@NonNull MortarFlowAppCompatActivity activity) {
        this.activity = activity;
    }

    void dropActivity(@NonNull MortarFlowAppCompatActivity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @NonNull
    final MortarFlowAppCompatActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " has no activity.");
        }
        return activity;
    }
}
