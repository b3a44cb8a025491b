/*
 * Registration id paired with the fixed platform value "android", built through seed.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

class GcmToken {
  private String registrationId;
  private String platform;

  static GcmToken seed(@NonNull String registrationId) {
    GcmToken gcmToken = new GcmToken();
    gcmToken.registrationId = registrationId;
    gcmToken.platform = "android";
    return gcmToken;
  }
}
