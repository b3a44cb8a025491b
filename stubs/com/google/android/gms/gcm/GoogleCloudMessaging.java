// Stand-in for Google Play services GCM (com.google.android.gms:play-services-gcm): GoogleCloudMessaging. Not served by a registry.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
  /** The scope of a token for sending messages through GCM. */
  public static final String INSTANCE_ID_SCOPE = "GCM";
}
