/*
 * A Snapshot value with no properties of its own, so printing, comparison, hashing and parcelling
 * all work on an empty state.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Snapshot extends Snapshot {

    @Override
    public String toString() {
        return "Snapshot{}";
    }

    @Override
    public boolean equals(Object obj) {
        // Any Snapshot counts as equal, since there are no fields to tell two apart.
        return obj == this || obj instanceof Snapshot;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps every equal instance in the same bucket, matching equals.
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor below reads nothing back, so the two stay in
     * step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<AutoParcel_Snapshot> CREATOR = new Parcelable.Creator<AutoParcel_Snapshot>() {
        @Override
        public AutoParcel_Snapshot createFromParcel(Parcel in) {
            return new AutoParcel_Snapshot(in);
        }

        @Override
        public AutoParcel_Snapshot[] newArray(int size) {
            return new AutoParcel_Snapshot[size];
        }
    };

    AutoParcel_Snapshot() {
        super();
    }

    AutoParcel_Snapshot(Parcel in) {
        this();
    }

    private static final ClassLoader CL = AutoParcel_Snapshot.class.getClassLoader();
}
