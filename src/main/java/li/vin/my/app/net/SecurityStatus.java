/*
 * Holds a security status with a triggered flag, a distance and the latest event, and gives
 * fallback values when any of them is null.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

public class SecurityStatus {
    /**
     * Returned by getDistanceInMeters when no distance is set, so callers compare against this
     * value instead of checking for null.
     */
    public static double DISTANCE_UNKNOWN = Double.MAX_VALUE;

    private Boolean isTriggered;
    private Double distanceInMeters;
    private SecurityStatus$SecurityStatusLatestEvent latestEvent;

    SecurityStatus() {
    }

    public boolean isTriggered() {
        // A missing flag reads as not triggered.
        return isTriggered == null ? false : isTriggered;
    }

    public double getDistanceInMeters() {
        return distanceInMeters == null ? DISTANCE_UNKNOWN : distanceInMeters;
    }

    @Nullable
    public String getType() {
        // Type and timestamp come from the latest event and are null when there is none.
        return latestEvent == null ? null : latestEvent.type;
    }

    @Nullable
    public String getTimestamp() {
        return latestEvent == null ? null : latestEvent.timestamp;
    }
}
