/*
 * Service that offers no binding interface: onBind returns null, and no other callbacks are
 * overridden.
 */
package li.vin.my;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class GrabChipIdService extends Service {
    public GrabChipIdService() {}

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
