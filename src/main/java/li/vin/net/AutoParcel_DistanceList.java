/*
 * An immutable pair of an id and a list of distances, with value equality and Parcel support. The
 * constructor requires both values to be non-null and keeps the given list reference, so later
 * changes made through that list are visible through distances(). Parceling writes the id and then
 * the whole list, and reading expects the same order.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_DistanceList extends DistanceList {

    public static final Parcelable.Creator<AutoParcel_DistanceList> CREATOR = new Parcelable.Creator<AutoParcel_DistanceList>() {
        @Override
        public AutoParcel_DistanceList createFromParcel(Parcel source) {
            return new AutoParcel_DistanceList(source);
        }

        @Override
        public AutoParcel_DistanceList[] newArray(int size) {
            return new AutoParcel_DistanceList[size];
        }

    };
    private final String id;
    private final List<DistanceList.Distance> distances;

    /**
     * The list is stored as given, not copied; an empty list is accepted.
     */
    AutoParcel_DistanceList(String id, List<DistanceList.Distance> distances) {
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
        }
        if (distances == null) {
            throw new NullPointerException("Null distances");
        } else {
            this.distances = distances;
        }
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public List<DistanceList.Distance> distances() {
        return distances;
    }

    @Override
    public String toString() {
        return "DistanceList{"
                + "id=" + id + ", "
                + "distances=" + distances
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // List equality compares the elements in order, so the same distances in a different order
        // are not equal.
        if (o instanceof DistanceList) {
            DistanceList that = (DistanceList) o;
            return (this.id.equals(that.id()))
                    && (this.distances.equals(that.distances()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.distances.hashCode();
        return h;
    }

    /**
     * readValue returns an untyped object, and the cast to a typed List is unchecked, so the
     * element types are not verified at this point.
     */
    AutoParcel_DistanceList(Parcel in) {
        this(
                (String) in.readValue(CL),
                (List<DistanceList.Distance>) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.distances);
    }

    private static final ClassLoader CL = AutoParcel_DistanceList.class.getClassLoader();

}
