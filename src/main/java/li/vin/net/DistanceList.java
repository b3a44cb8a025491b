package li.vin.net;

import android.os.Parcelable;

import java.util.List;

/**
 * The distances recorded for a vehicle.
 */
public abstract class DistanceList implements Parcelable {

    public abstract String id();

    public abstract List<Distance> distances();

    /**
     * Declares no accessors, so a Distance exposes nothing through this type.
     */
    public static abstract class Distance {
    }
}
