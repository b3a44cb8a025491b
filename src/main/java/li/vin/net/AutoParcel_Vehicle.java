/*
 * Immutable vehicle record in which only id and the data map are required: the constructor throws
 * NullPointerException if either is null and accepts null for the six descriptive strings. equals
 * and hashCode cover all eight fields, handling null for the optional ones, and compare against
 * any Vehicle through its accessors. writeToParcel and the Parcel constructor share one field
 * order. toTreeMap converts the map read back from the parcel to the declared LinkedTreeMap type
 * before the constructor sees it.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

final class AutoParcel_Vehicle extends Vehicle {

    private final String id;
    private final String make;
    private final String model;
    private final String year;
    private final String trim;
    private final String vin;
    private final String lastStartup;
    /**
     * Held by reference, and data() returns that same map, so changes made through it show up in
     * equals, hashCode, toString and later parceling.
     */
    private final LinkedTreeMap<String, Object> data;

    AutoParcel_Vehicle(
            String id,
            String make,
            String model,
            String year,
            String trim,
            String vin,
            String lastStartup,
            LinkedTreeMap<String, Object> data) {
        // id is checked first and data last; the strings in between are stored as-is, null
        // included.
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
        }
        this.make = make;
        this.model = model;
        this.year = year;
        this.trim = trim;
        this.vin = vin;
        this.lastStartup = lastStartup;
        if (data == null) {
            throw new NullPointerException("Null data");
        } else {
            this.data = data;
        }
    }

    @Override public String id() {
        return id;
    }

    @Nullable
    @Override public String make() {
        return make;
    }

    @Nullable
    @Override public String model() {
        return model;
    }

    @Nullable
    @Override public String year() {
        return year;
    }

    @Nullable
    @Override public String trim() {
        return trim;
    }

    @Nullable
    @Override public String vin() {
        return vin;
    }

    @Nullable
    @Override public String lastStartup() {
        return lastStartup;
    }

    @NonNull
    @Override public LinkedTreeMap<String, Object> data() {
        return data;
    }

    @Override
    public String toString() {
        return "Vehicle{"
                + "id=" + id + ", "
                + "make=" + make + ", "
                + "model=" + model + ", "
                + "year=" + year + ", "
                + "trim=" + trim + ", "
                + "vin=" + vin + ", "
                + "lastStartup=" + lastStartup + ", "
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Vehicle) {
            Vehicle that = (Vehicle) o;
            // Map equality compares entries, so two data maps with the same pairs in a different
            // iteration order are equal.
            return (this.id.equals(that.id()))
                    && ((this.make == null) ? (that.make() == null) : this.make.equals(that.make()))
                    && ((this.model == null) ? (that.model() == null) : this.model.equals(that.model()))
                    && ((this.year == null) ? (that.year() == null) : this.year.equals(that.year()))
                    && ((this.trim == null) ? (that.trim() == null) : this.trim.equals(that.trim()))
                    && ((this.vin == null) ? (that.vin() == null) : this.vin.equals(that.vin()))
                    && ((this.lastStartup == null) ? (that.lastStartup() == null) : this.lastStartup.equals(that.lastStartup()))
                    && (this.data.equals(that.data()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (this.make == null) ? 0 : this.make.hashCode();
        h *= 1000003;
        h ^= (this.model == null) ? 0 : this.model.hashCode();
        h *= 1000003;
        h ^= (this.year == null) ? 0 : this.year.hashCode();
        h *= 1000003;
        h ^= (this.trim == null) ? 0 : this.trim.hashCode();
        h *= 1000003;
        h ^= (this.vin == null) ? 0 : this.vin.hashCode();
        h *= 1000003;
        h ^= (this.lastStartup == null) ? 0 : this.lastStartup.hashCode();
        h *= 1000003;
        h ^= this.data.hashCode();
        return h;
    }

    /**
     * Loader readValue uses to resolve class names stored in the parcel.
     */
    private static final ClassLoader CL = AutoParcel_Vehicle.class.getClassLoader();

    /**
     * Fields are read in the same order writeToParcel writes them. The last value is copied into
     * the map type, and the constructor rejects a null map.
     */
    AutoParcel_Vehicle(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                toTreeMap(in.readValue(CL)));
    }

    /**
     * A map written by writeValue comes back from readValue as a plain HashMap. This method
     * therefore copies any map that is not already a LinkedTreeMap, entry by entry, into a new
     * one, whose iteration order follows the source map's order. null and an existing
     * LinkedTreeMap pass through unchanged. A value that is not a Map throws ClassCastException at
     * putAll.
     */
    @SuppressWarnings("unchecked")
    private static LinkedTreeMap<String, Object> toTreeMap(Object value) {
        if (value == null || value instanceof LinkedTreeMap) {
            return (LinkedTreeMap<String, Object>) value;
        }
        LinkedTreeMap<String, Object> map = new LinkedTreeMap<String, Object>();
        map.putAll((Map<String, Object>) value);
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.make);
        dest.writeValue(this.model);
        dest.writeValue(this.year);
        dest.writeValue(this.trim);
        dest.writeValue(this.vin);
        dest.writeValue(this.lastStartup);
        // data is written as a map, so every key and value in it must be a type Parcel.writeValue
        // supports, or writing fails with a RuntimeException.
        dest.writeValue(this.data);
    }

    public static final Parcelable.Creator<AutoParcel_Vehicle> CREATOR
            = new Parcelable.Creator<AutoParcel_Vehicle>() {
        @Override
        public AutoParcel_Vehicle createFromParcel(Parcel in) {
            return new AutoParcel_Vehicle(in);
        }

        @Override
        public AutoParcel_Vehicle[] newArray(int size) {
            return new AutoParcel_Vehicle[size];
        }
    };

}
