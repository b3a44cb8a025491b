/*
 * Describes trouble codes as read-only value types. A Dtc records one code a vehicle reported,
 * with its number, its start and stop, and links to itself, its device and its vehicle. Dtc.Code,
 * with its TwoByte and ThreeByte forms, gives what a code number means. Every type here is
 * Parcelable, so it can travel in a Bundle or an Intent.
 */
package li.vin.net;

import android.os.Parcelable;

/**
 * A diagnostic trouble code a vehicle reported between start and stop.
 */
public abstract class Dtc implements Parcelable {

    public abstract String id();

    public abstract String start();

    public abstract String stop();

    public abstract String number();

    public abstract String vehicleId();

    public abstract String deviceId();

    public abstract String description();

    /**
     * Package-private, so clients outside li.vin.net reach a code's device and vehicle only
     * through the ids.
     */
    abstract Links links();

    public static abstract class Links implements Parcelable {

        public abstract String self();

        public abstract String device();

        public abstract String vehicle();
    }

    /**
     * The meaning of a code number for one make.
     */
    public static abstract class Code implements Parcelable {

        public abstract String id();

        public abstract String make();

        public static abstract class TwoByte implements Parcelable {

            public abstract String number();

            public abstract String description();
        }

        public static abstract class ThreeByte implements Parcelable {

            public abstract String number();

            public abstract String ftb();

            public abstract String fault();

            public abstract String description();
        }
    }
}
