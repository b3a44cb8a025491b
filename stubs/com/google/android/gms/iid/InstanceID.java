// Stand-in for Google Play services Instance ID (com.google.android.gms:play-services-gcm): InstanceID. Not served by a registry.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/** The app install's identity; a token is made once per sender and scope and kept in private preferences. */
public class InstanceID {
  private static InstanceID instance;
  private final SharedPreferences prefs;

  private InstanceID(Context context) {
    prefs = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
  }

  public static synchronized InstanceID getInstance(Context context) {
    if (instance == null) instance = new InstanceID(context.getApplicationContext());
    return instance;
  }

  public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
    String key = authorizedEntity + "|" + scope;
    String token = prefs.getString(key, null);
    if (token == null) {
      // Made locally at random; the library fetches tokens from the GCM servers.
      token = UUID.randomUUID().toString();
      prefs.edit().putString(key, token).commit();
    }
    return token;
  }
}
