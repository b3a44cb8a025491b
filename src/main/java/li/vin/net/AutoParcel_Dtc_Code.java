/*
 * An immutable pair of a code id and a make, both required, with value equality and Parcel
 * support. Both constructors lead into the same null checks, and the parcel order is id then make.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Dtc_Code extends Dtc.Code {

    public static final Parcelable.Creator<AutoParcel_Dtc_Code> CREATOR = new Parcelable.Creator<AutoParcel_Dtc_Code>() {
        @Override
        public AutoParcel_Dtc_Code createFromParcel(Parcel source) {
            return new AutoParcel_Dtc_Code(source);
        }

        @Override
        public AutoParcel_Dtc_Code[] newArray(int size) {
            return new AutoParcel_Dtc_Code[size];
        }

    };
    private final String id;
    private final String make;

    /**
     * Throws NullPointerException if id or make is null, checking id first.
     */
    AutoParcel_Dtc_Code(String id, String make) {
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
        }
        if (make == null) {
            throw new NullPointerException("Null make");
        } else {
            this.make = make;
        }
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String make() {
        return make;
    }

    @Override
    public String toString() {
        return "Code{"
                + "id=" + id + ", "
                + "make=" + make
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Dtc.Code) {
            Dtc.Code that = (Dtc.Code) o;
            return (this.id.equals(that.id()))
                    && (this.make.equals(that.make()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Worked example: with id "A" and make "B", the first step gives 1000003, and XOR with 65
        // gives 999938; that value is then multiplied by 1000003, wrapping on overflow, before it
        // is XORed with 66.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.make.hashCode();
        return h;
    }

    /**
     * Must read id and then make, which mirrors writeToParcel.
     */
    AutoParcel_Dtc_Code(Parcel in) {
        this(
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
        dest.writeValue(this.make);
    }

    private static final ClassLoader CL = AutoParcel_Dtc_Code.class.getClassLoader();

}
