/*
 * Wraps a log string in a nested data object; seed builds both levels at once, so logData is never
 * null on the result it returns.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

class SecurityStatusLog {
    SecurityStatusLog$SecurityStatusLogData logData;

    static SecurityStatusLog seed(@NonNull String log) {
        SecurityStatusLog securityStatusLog = new SecurityStatusLog();
        securityStatusLog.logData = new SecurityStatusLog$SecurityStatusLogData();
        securityStatusLog.logData.log = log;
        return securityStatusLog;
    }
}
