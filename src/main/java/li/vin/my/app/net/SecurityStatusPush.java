/*
 * Assembles a security status push from plain strings. seed builds the outer object and fills its
 * two parts through the appData and event factories, and each factory copies its arguments into a
 * fresh holder. No value is checked or reformatted, so the timestamp goes through exactly as
 * given.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

class SecurityStatusPush {
  SecurityStatusPush$SecurityStatusAppData appData;
  SecurityStatusPush$SecurityStatusEvent event;
  
  /**
   * Each call returns a new push with its own app data and event. The anti-theft flag is not a
   * parameter because the app data holder fixes it.
   */
  static SecurityStatusPush seed(@NonNull String titleText, @NonNull String bodyText, @NonNull String deviceId, @NonNull String userId, @NonNull String timestamp) {
    SecurityStatusPush push = new SecurityStatusPush();
    push.appData = appData(titleText, bodyText, deviceId, userId);
    push.event = event(timestamp);
    return push;
  }
  
  static SecurityStatusPush$SecurityStatusAppData appData(@NonNull String titleText, @NonNull String bodyText, @NonNull String deviceId, @NonNull String userId) {
    SecurityStatusPush$SecurityStatusAppData data = new SecurityStatusPush$SecurityStatusAppData();
    data.titleText = titleText;
    data.bodyText = bodyText;
    data.deviceId = deviceId;
    data.userId = userId;
    return data;
  }
  
  static SecurityStatusPush$SecurityStatusEvent event(@NonNull String timestamp) {
    SecurityStatusPush$SecurityStatusEvent event = new SecurityStatusPush$SecurityStatusEvent();
    event.timestamp = timestamp;
    return event;
  }
}
