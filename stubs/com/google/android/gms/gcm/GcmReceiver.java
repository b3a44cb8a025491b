// Stand-in for Google Play services GCM (com.google.android.gms:play-services-gcm): GcmReceiver. Not served by a registry.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/** Receives push messages and hands each one, unchanged, to the app's service for the same action. */
public class GcmReceiver extends WakefulBroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Intent service = new Intent(intent.getAction()).setPackage(context.getPackageName());
    if (intent.getExtras() != null) service.putExtras(intent.getExtras());
    startWakefulService(context, service);
  }
}
