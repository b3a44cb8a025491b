// Stand-in for Google Play services GCM (com.google.android.gms:play-services-gcm): GcmListenerService. Not served by a registry.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.WakefulBroadcastReceiver;

/** Gets each message that GcmReceiver hands on and passes its sender and data to onMessageReceived, off the main thread. */
public abstract class GcmListenerService extends Service {
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public int onStartCommand(final Intent intent, int flags, final int startId) {
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          // Only RECEIVE intents reach onMessageReceived; the library also has callbacks such as
          // onDeletedMessages and onMessageSent, which are not here.
          if (intent != null && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            String from = data.getString("from");
            data.remove("from");
            onMessageReceived(from, data);
          }
        } finally {
          if (intent != null) WakefulBroadcastReceiver.completeWakefulIntent(intent);
          stopSelf(startId);
        }
      }
    }).start();
    return START_NOT_STICKY;
  }

  public void onMessageReceived(String from, Bundle data) {}
}
