// Stand-in for Google Play services Instance ID (com.google.android.gms:play-services-gcm): InstanceIDListenerService. Not served by a registry.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Started when the instance's tokens must be fetched again; calls onTokenRefresh. */
public class InstanceIDListenerService extends Service {
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    onTokenRefresh();
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  public void onTokenRefresh() {}
}
