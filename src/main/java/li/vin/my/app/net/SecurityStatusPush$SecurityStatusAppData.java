/*
 * Holds a security push's title, body, device and user ids, with anti-theft fixed true.
 */
package li.vin.my.app.net;

class SecurityStatusPush$SecurityStatusAppData {
    String titleText;
    String bodyText;
    String deviceId;
    String userId;
    final boolean isAntiTheft = true;
  }
