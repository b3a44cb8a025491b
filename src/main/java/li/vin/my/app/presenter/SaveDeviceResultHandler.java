/*
 * Holds the application context and the bus from save time, so a save result can still toast and
 * post after the screen's view is gone.
 */
package li.vin.my.app.presenter;

import android.content.Context;

import com.squareup.otto.Bus;

class SaveDeviceResultHandler {
    final Context appContext;
    final Bus bus;

    SaveDeviceResultHandler(Context context, Bus bus) {
        this.appContext = context.getApplicationContext();
        this.bus = bus;
    }
}
