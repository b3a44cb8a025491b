/*
 * An immutable Links value holding four required strings, with value-based equality and Parcel
 * support. The constructor rejects null for every field. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: self, rules, vehicles, latestVehicle. A Device stores
 * a Links, and Device's own equals and hashCode call into this class's methods.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Device_Links extends Device.Links {

    /**
     * The Parcel framework finds this by name; createFromParcel routes through the Parcel
     * constructor, so a null read from a parcel throws here too.
     */
    public static final Parcelable.Creator<AutoParcel_Device_Links> CREATOR = new Parcelable.Creator<AutoParcel_Device_Links>() {
        @Override
        public AutoParcel_Device_Links createFromParcel(Parcel source) {
            return new AutoParcel_Device_Links(source);
        }

        @Override
        public AutoParcel_Device_Links[] newArray(int size) {
            return new AutoParcel_Device_Links[size];
        }

    };
    private final String self;
    private final String rules;
    private final String vehicles;
    private final String latestVehicle;

    /**
     * All four values are required; the first null found throws NullPointerException with that
     * field's name, checking from self to latestVehicle.
     */
    AutoParcel_Device_Links(String self, String rules, String vehicles, String latestVehicle) {
        if (self == null) {
            throw new NullPointerException("Null self");
        } else {
            this.self = self;
        }
        if (rules == null) {
            throw new NullPointerException("Null rules");
        } else {
            this.rules = rules;
        }
        if (vehicles == null) {
            throw new NullPointerException("Null vehicles");
        } else {
            this.vehicles = vehicles;
        }
        if (latestVehicle == null) {
            throw new NullPointerException("Null latestVehicle");
        } else {
            this.latestVehicle = latestVehicle;
        }
    }

    @Override
    public String self() {
        return self;
    }

    @Override
    public String rules() {
        return rules;
    }

    @Override
    public String vehicles() {
        return vehicles;
    }

    @Override
    public String latestVehicle() {
        return latestVehicle;
    }

    @Override
    public String toString() {
        return "Links{"
                + "self=" + self + ", "
                + "rules=" + rules + ", "
                + "vehicles=" + vehicles + ", "
                + "latestVehicle=" + latestVehicle
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Device.Links through its accessors, so another implementation with
        // equal strings also counts as equal.
        if (o instanceof Device.Links) {
            Device.Links that = (Device.Links) o;
            return (this.self.equals(that.self()))
                    && (this.rules.equals(that.rules()))
                    && (this.vehicles.equals(that.vehicles()))
                    && (this.latestVehicle.equals(that.latestVehicle()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR chain over the four fields in order; for
        // example, the first step leaves 1000003 XOR self.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.self.hashCode();
        h *= 1000003;
        h ^= this.rules.hashCode();
        h *= 1000003;
        h ^= this.vehicles.hashCode();
        h *= 1000003;
        h ^= this.latestVehicle.hashCode();
        return h;
    }

    /**
     * The read order must mirror writeToParcel.
     */
    AutoParcel_Device_Links(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.self);
        dest.writeValue(this.rules);
        dest.writeValue(this.vehicles);
        dest.writeValue(this.latestVehicle);
    }

    private static final ClassLoader CL = AutoParcel_Device_Links.class.getClassLoader();

}
