/*
 * Holds the type and timestamp of the latest security event, both as strings.
 */
package li.vin.my.app.net;

class SecurityStatus$SecurityStatusLatestEvent {
    String type;
    String timestamp;
}
