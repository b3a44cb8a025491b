/*
 * An immutable record of four required strings (number, ftb, fault and description) nested under
 * Dtc.Code, with value equality and Parcel support. Every path that creates an instance goes
 * through the constructor's null checks, including unparceling through CREATOR. The four fields
 * are written to and read from a Parcel in declaration order.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Dtc_Code_ThreeByte extends Dtc.Code.ThreeByte {

    /**
     * Found by name by the Parcel framework; the array factory lets parcels hold typed arrays of
     * this record.
     */
    public static final Parcelable.Creator<AutoParcel_Dtc_Code_ThreeByte> CREATOR = new Parcelable.Creator<AutoParcel_Dtc_Code_ThreeByte>() {
        @Override
        public AutoParcel_Dtc_Code_ThreeByte createFromParcel(Parcel source) {
            return new AutoParcel_Dtc_Code_ThreeByte(source);
        }

        @Override
        public AutoParcel_Dtc_Code_ThreeByte[] newArray(int size) {
            return new AutoParcel_Dtc_Code_ThreeByte[size];
        }

    };
    private final String number;
    private final String ftb;
    private final String fault;
    private final String description;

    /**
     * All four arguments are required, and a null throws NullPointerException naming the field,
     * checking in parameter order.
     */
    AutoParcel_Dtc_Code_ThreeByte(String number, String ftb, String fault, String description) {
        if (number == null) {
            throw new NullPointerException("Null number");
        } else {
            this.number = number;
        }
        if (ftb == null) {
            throw new NullPointerException("Null ftb");
        } else {
            this.ftb = ftb;
        }
        if (fault == null) {
            throw new NullPointerException("Null fault");
        } else {
            this.fault = fault;
        }
        if (description == null) {
            throw new NullPointerException("Null description");
        } else {
            this.description = description;
        }
    }

    @Override
    public String number() {
        return number;
    }

    @Override
    public String ftb() {
        return ftb;
    }

    @Override
    public String fault() {
        return fault;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String toString() {
        return "ThreeByte{"
                + "number=" + number + ", "
                + "ftb=" + ftb + ", "
                + "fault=" + fault + ", "
                + "description=" + description
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any Dtc.Code.ThreeByte whose four accessor values are equal; because the fields
        // are never null, no null guards are needed.
        if (o instanceof Dtc.Code.ThreeByte) {
            Dtc.Code.ThreeByte that = (Dtc.Code.ThreeByte) o;
            return (this.number.equals(that.number()))
                    && (this.ftb.equals(that.ftb()))
                    && (this.fault.equals(that.fault()))
                    && (this.description.equals(that.description()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The same multiply-by-1000003 and XOR chain over the four fields, so two records that are
        // equal always hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.number.hashCode();
        h *= 1000003;
        h ^= this.ftb.hashCode();
        h *= 1000003;
        h ^= this.fault.hashCode();
        h *= 1000003;
        h ^= this.description.hashCode();
        return h;
    }

    /**
     * Reads four strings in the order writeToParcel wrote them; a null from the parcel fails the
     * constructor's checks.
     */
    AutoParcel_Dtc_Code_ThreeByte(Parcel in) {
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

    /**
     * Flags are ignored; this write order is the format the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.number);
        dest.writeValue(this.ftb);
        dest.writeValue(this.fault);
        dest.writeValue(this.description);
    }

    private static final ClassLoader CL = AutoParcel_Dtc_Code_ThreeByte.class.getClassLoader();

}
