/*
 * An immutable diagnostic trouble code record with seven required strings and a required links
 * value. The constructor rejects null for every field, and the accessors return the stored values
 * unchanged. writeToParcel writes the eight fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order before sending them through
 * the same null checks. equals, hashCode and toString each cover all eight fields, so the three
 * stay consistent with one another.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Dtc extends Dtc {

    /**
     * Required by the Parcelable contract; a rebuilt instance comes from the Parcel constructor
     * and so goes through the full validation.
     */
    public static final Parcelable.Creator<AutoParcel_Dtc> CREATOR = new Parcelable.Creator<AutoParcel_Dtc>() {
        @Override
        public AutoParcel_Dtc createFromParcel(Parcel source) {
            return new AutoParcel_Dtc(source);
        }

        @Override
        public AutoParcel_Dtc[] newArray(int size) {
            return new AutoParcel_Dtc[size];
        }

    };
    private final String id;
    private final String start;
    private final String stop;
    private final String number;
    private final String vehicleId;
    private final String deviceId;
    private final String description;
    private final Links links;

    /**
     * Checks the arguments in parameter order and throws NullPointerException naming the first
     * null one; none of the eight fields is optional, so start and stop must both be present.
     */
    AutoParcel_Dtc(String id, String start, String stop, String number, String vehicleId, String deviceId, String description, Links links) {
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
        }
        if (start == null) {
            throw new NullPointerException("Null start");
        } else {
            this.start = start;
        }
        if (stop == null) {
            throw new NullPointerException("Null stop");
        } else {
            this.stop = stop;
        }
        if (number == null) {
            throw new NullPointerException("Null number");
        } else {
            this.number = number;
        }
        if (vehicleId == null) {
            throw new NullPointerException("Null vehicleId");
        } else {
            this.vehicleId = vehicleId;
        }
        if (deviceId == null) {
            throw new NullPointerException("Null deviceId");
        } else {
            this.deviceId = deviceId;
        }
        if (description == null) {
            throw new NullPointerException("Null description");
        } else {
            this.description = description;
        }
        if (links == null) {
            throw new NullPointerException("Null links");
        } else {
            this.links = links;
        }
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String start() {
        return start;
    }

    @Override
    public String stop() {
        return stop;
    }

    @Override
    public String number() {
        return number;
    }

    @Override
    public String vehicleId() {
        return vehicleId;
    }

    @Override
    public String deviceId() {
        return deviceId;
    }

    @Override
    public String description() {
        return description;
    }

    /**
     * Package-private, unlike the other accessors; equals still reaches it because it is in the
     * same package.
     */
    @Override
    Links links() {
        return links;
    }

    @Override
    public String toString() {
        return "Dtc{"
                + "id=" + id + ", "
                + "start=" + start + ", "
                + "stop=" + stop + ", "
                + "number=" + number + ", "
                + "vehicleId=" + vehicleId + ", "
                + "deviceId=" + deviceId + ", "
                + "description=" + description + ", "
                + "links=" + links
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Dtc subtype can compare equal when all eight accessor values match; since every
        // field is non-null, plain equals calls are used without null guards.
        if (o instanceof Dtc) {
            Dtc that = (Dtc) o;
            return (this.id.equals(that.id()))
                    && (this.start.equals(that.start()))
                    && (this.stop.equals(that.stop()))
                    && (this.number.equals(that.number()))
                    && (this.vehicleId.equals(that.vehicleId()))
                    && (this.deviceId.equals(that.deviceId()))
                    && (this.description.equals(that.description()))
                    && (this.links.equals(that.links()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Chains the eight field hashes with multiply by 1000003 and XOR, in declaration order;
        // the order matters, so swapping the values of two fields usually changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.start.hashCode();
        h *= 1000003;
        h ^= this.stop.hashCode();
        h *= 1000003;
        h ^= this.number.hashCode();
        h *= 1000003;
        h ^= this.vehicleId.hashCode();
        h *= 1000003;
        h ^= this.deviceId.hashCode();
        h *= 1000003;
        h ^= this.description.hashCode();
        h *= 1000003;
        h ^= this.links.hashCode();
        return h;
    }

    /**
     * Seven strings followed by the links value, which is the exact order used by writeToParcel;
     * the last value is cast to Links, so a mismatched stream fails here with ClassCastException.
     */
    AutoParcel_Dtc(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Links) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.start);
        dest.writeValue(this.stop);
        dest.writeValue(this.number);
        dest.writeValue(this.vehicleId);
        dest.writeValue(this.deviceId);
        dest.writeValue(this.description);
        dest.writeValue(this.links);
    }

    /**
     * Used by readValue to resolve the nested links type when unparceling.
     */
    private static final ClassLoader CL = AutoParcel_Dtc.class.getClassLoader();

}
