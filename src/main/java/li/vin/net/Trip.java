/*
 * Abstract value type for one trip, with nested Point, Stats and Links types. Vinli's Gson adapter
 * factory reads each of these abstract types through an AutoParcel_ class whose name comes from
 * the binary name with '$' replaced by '_'. So Trip maps to AutoParcel_Trip and Trip.Stats to
 * AutoParcel_Trip_Stats. Because Trip implements VinliItem, it can be listed in a
 * `TimeSeries<Trip>`; `VinliApp.trip` reads a single one from the "trip" key of the response.
 */
package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * A trip of a device, read from the platform API. start and stop are ISO-8601 UTC times; preview
 * is the trip's path as an encoded polyline.
 */
public abstract class Trip implements VinliItem, Parcelable {

    public abstract String id();

    public abstract String start();

    public abstract String stop();

    public abstract String status();

    public abstract String vehicleId();

    public abstract String deviceId();

    @Nullable
    public abstract Point startPoint();

    @Nullable
    public abstract Point stopPoint();

    @Nullable
    public abstract String preview();

    /**
     * Stats is not marked nullable, unlike the two points and the preview.
     */
    public abstract Stats stats();

    /**
     * Package-private, so callers outside li.vin.net cannot read the links.
     */
    abstract Links links();

    public static abstract class Point implements Parcelable {

        /**
         * A point may exist without coordinates, so callers must check both the point and its
         * coordinates for null.
         */
        @Nullable
        public abstract Coordinate coordinates();
    }

    public static abstract class Stats implements Parcelable {

        public abstract float averageLoad();

        public abstract float averageMovingSpeed();

        public abstract float averageSpeed();

        public abstract float distance();

        public abstract float distanceByGPS();

        public abstract float distanceByVSS();

        /**
         * Duration is the only long value here; the counts are ints and the other measures are
         * floats.
         */
        public abstract long duration();

        public abstract float fuelConsumed();

        public abstract float fuelEconomy();

        public abstract int hardAccelCount();

        public abstract int hardBrakeCount();

        public abstract int locationCount();

        public abstract float maxSpeed();

        public abstract int messageCount();

        public abstract float stdDevMovingSpeed();

        public abstract int stopCount();
    }

    public static abstract class Links implements Parcelable {

        public abstract String self();

        public abstract String device();

        public abstract String vehicle();

        public abstract String locations();

        public abstract String events();
    }
}
