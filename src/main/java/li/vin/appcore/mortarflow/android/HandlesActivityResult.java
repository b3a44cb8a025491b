package li.vin.appcore.mortarflow.android;

import android.content.Intent;

/**
 * A view that wants the activity results the activity receives.
 */
public interface HandlesActivityResult {
    /**
     * @return true when the result was handled here, which ends its delivery
     */
    boolean onActivityResult_2(int requestCode, int resultCode, Intent intent);
}
