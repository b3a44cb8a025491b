package li.vin.net;

import android.support.annotation.Nullable;

/**
 * Point wrapper around an optional Coordinate. Both constructors are private, so instances come
 * from inside this class, such as CREATOR.
 */
final class AutoParcel_Trip_Point extends Trip.Point {

  private final Coordinate coordinates;

  private AutoParcel_Trip_Point(
      Coordinate coordinates) {
    // coordinates may be null, and a point without coordinates is valid.
    this.coordinates = coordinates;
  }

  @Override
  @Nullable public Coordinate coordinates() {
    return coordinates;
  }

  @Override
  public String toString() {
    return "Point{"
        + "coordinates=" + coordinates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Trip.Point) {
      Trip.Point that = (Trip.Point) o;
      // Two points with null coordinates are equal. A null coordinate never equals a non-null one.
      return ((this.coordinates == null ? that.coordinates() == null : this.coordinates.equals(that.coordinates())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.coordinates == null) ? 0 : this.coordinates.hashCode();
    return h;
  }

  /**
   * Implementation of {@link android.os.Parcelable} that uses
   * the {@code AutoParcel} conventions.
   *
   * <p>It uses the {@link android.os.Parcel#writeValue} method
   * to delegate to nested {@link android.os.Parcelable} and
   * {@link java.io.Serializable} classes. If a class cannot be
   * serialized to a {@link android.os.Parcel} then it will throw
   * an exception at runtime.
   */
  public static final android.os.Parcelable.Creator<AutoParcel_Trip_Point> CREATOR
      = new android.os.Parcelable.Creator<AutoParcel_Trip_Point>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoParcel_Trip_Point createFromParcel(android.os.Parcel in) {
      return new AutoParcel_Trip_Point(in);
    }

    @Override
    public AutoParcel_Trip_Point[] newArray(int size) {
      return new AutoParcel_Trip_Point[size];
    }
  };

  /** {@code ClassLoader} used for reading nested {@code Parcelable} instances. */
  private static final ClassLoader CL =
      AutoParcel_Trip_Point.class.getClassLoader();

  /** {@link android.os.Parcelable} constructor, delegates to the main one. */
  private AutoParcel_Trip_Point(android.os.Parcel in) {
    // A null written by writeToParcel reads back as null and is accepted, because this constructor
    // has no check.
    this(
        (Coordinate) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeValue(coordinates);
  }

}
