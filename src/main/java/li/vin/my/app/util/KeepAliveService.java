package li.vin.my.app.util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Does nothing: a browser showing a custom tab binds to it (see
 * {@link CustomTabsHelper#addKeepAliveExtra}), which keeps this app's process from being dropped.
 */
public class KeepAliveService extends Service {
  private static final Binder BINDER = new Binder();

  @Override public IBinder onBind(Intent intent) {
    return BINDER;
  }
}
