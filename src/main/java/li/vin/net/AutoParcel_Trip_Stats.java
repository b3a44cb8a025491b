/*
 * Immutable holder for a trip's summary statistics: sixteen primitive values set once by the
 * constructor and returned by accessor overrides. equals and hashCode cover the same sixteen
 * fields, so equal objects always hash alike. Instances cross Android Parcels by writing each
 * field as a boxed value in a fixed order, and the Parcel constructor (called from CREATOR) reads
 * them back in that order. Adding, removing or reordering a field means changing the constructor,
 * writeToParcel, the Parcel constructor, equals, hashCode and toString together.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Trip_Stats extends Trip.Stats {

    private final float averageLoad;
    private final float averageMovingSpeed;
    private final float averageSpeed;
    private final float distance;
    private final float distanceByGPS;
    private final float distanceByVSS;
    /**
     * The only 64-bit field: it is parceled as a Long and folded to 32 bits in hashCode.
     */
    private final long duration;
    private final float fuelConsumed;
    private final float fuelEconomy;
    private final int hardAccelCount;
    private final int hardBrakeCount;
    private final int locationCount;
    private final float maxSpeed;
    private final int messageCount;
    private final float stdDevMovingSpeed;
    private final int stopCount;

    /**
     * Stores every argument as given, with no range checks. The parameter order is the same order
     * writeToParcel writes and the Parcel constructor reads, and that order alone ties parceled
     * values to fields.
     */
    AutoParcel_Trip_Stats(
            float averageLoad,
            float averageMovingSpeed,
            float averageSpeed,
            float distance,
            float distanceByGPS,
            float distanceByVSS,
            long duration,
            float fuelConsumed,
            float fuelEconomy,
            int hardAccelCount,
            int hardBrakeCount,
            int locationCount,
            float maxSpeed,
            int messageCount,
            float stdDevMovingSpeed,
            int stopCount) {
        this.averageLoad = averageLoad;
        this.averageMovingSpeed = averageMovingSpeed;
        this.averageSpeed = averageSpeed;
        this.distance = distance;
        this.distanceByGPS = distanceByGPS;
        this.distanceByVSS = distanceByVSS;
        this.duration = duration;
        this.fuelConsumed = fuelConsumed;
        this.fuelEconomy = fuelEconomy;
        this.hardAccelCount = hardAccelCount;
        this.hardBrakeCount = hardBrakeCount;
        this.locationCount = locationCount;
        this.maxSpeed = maxSpeed;
        this.messageCount = messageCount;
        this.stdDevMovingSpeed = stdDevMovingSpeed;
        this.stopCount = stopCount;
    }

    @Override public float averageLoad() {
        return averageLoad;
    }

    @Override public float averageMovingSpeed() {
        return averageMovingSpeed;
    }

    @Override public float averageSpeed() {
        return averageSpeed;
    }

    @Override public float distance() {
        return distance;
    }

    @Override public float distanceByGPS() {
        return distanceByGPS;
    }

    @Override public float distanceByVSS() {
        return distanceByVSS;
    }

    @Override public long duration() {
        return duration;
    }

    @Override public float fuelConsumed() {
        return fuelConsumed;
    }

    @Override public float fuelEconomy() {
        return fuelEconomy;
    }

    @Override public int hardAccelCount() {
        return hardAccelCount;
    }

    @Override public int hardBrakeCount() {
        return hardBrakeCount;
    }

    @Override public int locationCount() {
        return locationCount;
    }

    @Override public float maxSpeed() {
        return maxSpeed;
    }

    @Override public int messageCount() {
        return messageCount;
    }

    @Override public float stdDevMovingSpeed() {
        return stdDevMovingSpeed;
    }

    @Override public int stopCount() {
        return stopCount;
    }

    @Override
    public String toString() {
        return "Stats{"
                + "averageLoad=" + averageLoad + ", "
                + "averageMovingSpeed=" + averageMovingSpeed + ", "
                + "averageSpeed=" + averageSpeed + ", "
                + "distance=" + distance + ", "
                + "distanceByGPS=" + distanceByGPS + ", "
                + "distanceByVSS=" + distanceByVSS + ", "
                + "duration=" + duration + ", "
                + "fuelConsumed=" + fuelConsumed + ", "
                + "fuelEconomy=" + fuelEconomy + ", "
                + "hardAccelCount=" + hardAccelCount + ", "
                + "hardBrakeCount=" + hardBrakeCount + ", "
                + "locationCount=" + locationCount + ", "
                + "maxSpeed=" + maxSpeed + ", "
                + "messageCount=" + messageCount + ", "
                + "stdDevMovingSpeed=" + stdDevMovingSpeed + ", "
                + "stopCount=" + stopCount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Trip.Stats, not just this class, and reads the other side through its
        // accessors, so another implementation holding the same values compares equal.
        if (o instanceof Trip.Stats) {
            Trip.Stats that = (Trip.Stats) o;
            // Floats compare by their Float.floatToIntBits bits rather than ==, so NaN equals NaN
            // and 0.0f differs from -0.0f; hashCode hashes the same bits, which keeps the two
            // consistent.
            return (Float.floatToIntBits(this.averageLoad) == Float.floatToIntBits(that.averageLoad()))
                    && (Float.floatToIntBits(this.averageMovingSpeed) == Float.floatToIntBits(that.averageMovingSpeed()))
                    && (Float.floatToIntBits(this.averageSpeed) == Float.floatToIntBits(that.averageSpeed()))
                    && (Float.floatToIntBits(this.distance) == Float.floatToIntBits(that.distance()))
                    && (Float.floatToIntBits(this.distanceByGPS) == Float.floatToIntBits(that.distanceByGPS()))
                    && (Float.floatToIntBits(this.distanceByVSS) == Float.floatToIntBits(that.distanceByVSS()))
                    && (this.duration == that.duration())
                    && (Float.floatToIntBits(this.fuelConsumed) == Float.floatToIntBits(that.fuelConsumed()))
                    && (Float.floatToIntBits(this.fuelEconomy) == Float.floatToIntBits(that.fuelEconomy()))
                    && (this.hardAccelCount == that.hardAccelCount())
                    && (this.hardBrakeCount == that.hardBrakeCount())
                    && (this.locationCount == that.locationCount())
                    && (Float.floatToIntBits(this.maxSpeed) == Float.floatToIntBits(that.maxSpeed()))
                    && (this.messageCount == that.messageCount())
                    && (Float.floatToIntBits(this.stdDevMovingSpeed) == Float.floatToIntBits(that.stdDevMovingSpeed()))
                    && (this.stopCount == that.stopCount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field in declaration order, h is multiplied by 1000003 and then XORed with the
        // field's int form, with int overflow wrapping. Example: averageLoad 1.0f has bits
        // 0x3F800000, so after the first two steps h is 0x000F4243 ^ 0x3F800000 = 0x3F8F4243.
        int h = 1;
        h *= 1000003;
        h ^= Float.floatToIntBits(this.averageLoad);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.averageMovingSpeed);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.averageSpeed);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.distance);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.distanceByGPS);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.distanceByVSS);
        h *= 1000003;
        // Folds the long by XORing its high 32 bits into it, and the compound ^= keeps only the
        // low 32 bits. Example: duration 0x100000002 gives 1 ^ 0x100000002 = 0x100000003, which
        // contributes 3.
        h ^= (this.duration >>> 32) ^ this.duration;
        h *= 1000003;
        h ^= Float.floatToIntBits(this.fuelConsumed);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.fuelEconomy);
        h *= 1000003;
        h ^= this.hardAccelCount;
        h *= 1000003;
        h ^= this.hardBrakeCount;
        h *= 1000003;
        h ^= this.locationCount;
        h *= 1000003;
        h ^= Float.floatToIntBits(this.maxSpeed);
        h *= 1000003;
        h ^= this.messageCount;
        h *= 1000003;
        h ^= Float.floatToIntBits(this.stdDevMovingSpeed);
        h *= 1000003;
        h ^= this.stopCount;
        return h;
    }

    /**
     * Class loader passed to Parcel.readValue so it can resolve any class named in the parcel; the
     * boxed primitives read here need no lookup.
     */
    private static final ClassLoader CL = AutoParcel_Trip_Stats.class.getClassLoader();

    /**
     * Reads sixteen values in exactly writeToParcel's order and unboxes each into the primitive
     * constructor. A parcel laid out differently, or one holding null in a slot, fails with
     * ClassCastException or NullPointerException at the cast or unboxing.
     */
    AutoParcel_Trip_Stats(Parcel in) {
        this(
            (Float) in.readValue(CL),
            (Float) in.readValue(CL),
            (Float) in.readValue(CL),
            (Float) in.readValue(CL),
            (Float) in.readValue(CL),
            (Float) in.readValue(CL),
            (Long) in.readValue(CL),
            (Float) in.readValue(CL),
            (Float) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Float) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Float) in.readValue(CL),
            (Integer) in.readValue(CL));
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each primitive is autoboxed, and writeValue writes it with a type tag. This sequence is
        // the parcel layout and must match the Parcel constructor; flags is ignored.
        dest.writeValue(this.averageLoad);
        dest.writeValue(this.averageMovingSpeed);
        dest.writeValue(this.averageSpeed);
        dest.writeValue(this.distance);
        dest.writeValue(this.distanceByGPS);
        dest.writeValue(this.distanceByVSS);
        dest.writeValue(this.duration);
        dest.writeValue(this.fuelConsumed);
        dest.writeValue(this.fuelEconomy);
        dest.writeValue(this.hardAccelCount);
        dest.writeValue(this.hardBrakeCount);
        dest.writeValue(this.locationCount);
        dest.writeValue(this.maxSpeed);
        dest.writeValue(this.messageCount);
        dest.writeValue(this.stdDevMovingSpeed);
        dest.writeValue(this.stopCount);
    }

    /**
     * Parcel reads this public static CREATOR field to rebuild instances, and createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_Trip_Stats> CREATOR
        = new Parcelable.Creator<AutoParcel_Trip_Stats>() {
        @Override
        public AutoParcel_Trip_Stats createFromParcel(Parcel in) {
            return new AutoParcel_Trip_Stats(in);
        }

        @Override
        public AutoParcel_Trip_Stats[] newArray(int size) {
            // Only allocates a null-filled array of the requested size.
            return new AutoParcel_Trip_Stats[size];
        }
    };

}
