/*
 * Holds the timestamp string of a security status push event.
 */
package li.vin.my.app.net;

class SecurityStatusPush$SecurityStatusEvent {
    String timestamp;
  }
