/*
 * Holds the log text inside a security status log.
 */
package li.vin.my.app.net;

class SecurityStatusLog$SecurityStatusLogData {
    String log;
}
