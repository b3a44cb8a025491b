/*
 * Holds an immutable polygon boundary: a required id and a required list whose elements are lists
 * of double arrays. It provides equality, hashing and a string form. As a Parcelable it writes id
 * and then coordinates, and reads them back in that order through the null-checking constructor.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_Rule_PolygonBoundary extends Rule.PolygonBoundary {
  private static final ClassLoader CL = AutoParcel_Rule_PolygonBoundary.class.getClassLoader();

  private final String id;
  private final List<List<double[]>> coordinates;

  /**
   * This constructor is private, so within this class only the Parcel constructor below reaches
   * it.
   */
  private AutoParcel_Rule_PolygonBoundary(
      final String id,
      final List<List<double[]>> coordinates) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (coordinates == null) {
      throw new NullPointerException("Null coordinates");
    }
    this.coordinates = coordinates;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public List<List<double[]>> coordinates() {
    return coordinates;
  }

  @Override
  public String toString() {
    return "PolygonBoundary{"
        + "id=" + id + ", "
        + "coordinates=" + coordinates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Rule.PolygonBoundary) {
      Rule.PolygonBoundary that = (Rule.PolygonBoundary) o;
      return (this.id.equals(that.id()))
           && (this.coordinates.equals(that.coordinates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    // Combines the hash of id with the list's own hashCode, using the same multiply-then-XOR
    // steps, with int overflow wrapping.
    h ^= coordinates.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Rule_PolygonBoundary> CREATOR =
      new AutoParcel_Rule_PolygonBoundary$1();

  AutoParcel_Rule_PolygonBoundary(Parcel in) {
    // readValue returns a raw List, which is cast unchecked. A null read from the parcel makes the
    // constructor throw.
    this(
    (String) in.readValue(CL),
    (List) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id());
    dest.writeValue(coordinates());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
