/*
 * An immutable Device value whose five fields are checked once in the constructor and then exposed
 * through accessors. Instances travel through Android Parcels: writeToParcel writes the fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. It then passes them through the main constructor, so the same null rules apply to rebuilt
 * objects. equals and hashCode are both built from all five fields.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_Device extends Device {

    /**
     * Android looks up this static field by name when it unparcels the type; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_Device> CREATOR = new Parcelable.Creator<AutoParcel_Device>() {
        @Override
        public AutoParcel_Device createFromParcel(Parcel source) {
            return new AutoParcel_Device(source);
        }

        @Override
        public AutoParcel_Device[] newArray(int size) {
            return new AutoParcel_Device[size];
        }

    };
    private final String id;
    private final Links links;
    private final String name;
    private final String chipId;
    private final String icon;

    AutoParcel_Device(String id, Links links, String name, String chipId, String icon) {
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
        }
        if (links == null) {
            throw new NullPointerException("Null links");
        } else {
            this.links = links;
        }
        this.name = name;
        if (chipId == null) {
            throw new NullPointerException("Null chipId");
        } else {
            this.chipId = chipId;
        }
        this.icon = icon;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    Links links() {
        return links;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Override
    public String chipId() {
        return chipId;
    }

    @Nullable
    @Override
    public String icon() {
        return icon;
    }

    @Override
    public String toString() {
        return "Device{"
                + "id=" + id + ", "
                + "links=" + links + ", "
                + "name=" + name + ", "
                + "chipId=" + chipId + ", "
                + "icon=" + icon
                + "}";
    }

    /**
     * Accepts any Device, not only this class, and reads the other side through its accessors; the
     * two nullable fields count as equal when both are null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Device) {
            Device that = (Device) o;
            return (this.id.equals(that.id()))
                    && (this.links.equals(that.links()))
                    && (this.name == null ? that.name() == null : this.name.equals(that.name()))
                    && (this.chipId.equals(that.chipId()))
                    && (this.icon == null ? that.icon() == null : this.icon.equals(that.icon()));
        }
        return false;
    }

    /**
     * Each step multiplies by 1000003 and then XORs in one field's hash, in declaration order; a
     * null field adds 0 and int overflow simply wraps, so equal objects always give equal results.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.links.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= this.chipId.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        return h;
    }

    /**
     * Reads five values in exactly the order writeToParcel writes them; if either side is
     * reordered, a value lands in the wrong slot and fails a cast or a null check.
     */
    AutoParcel_Device(Parcel in) {
        this(
                (String) in.readValue(CL),
                (Links) in.readValue(CL),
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
        dest.writeValue(this.id);
        dest.writeValue(this.links);
        dest.writeValue(this.name);
        dest.writeValue(this.chipId);
        dest.writeValue(this.icon);
    }

    /**
     * Passed to readValue so the nested Links value can be resolved; it is only used when reading,
     * after class initialization has finished.
     */
    private static final ClassLoader CL = AutoParcel_Device.class.getClassLoader();

}
