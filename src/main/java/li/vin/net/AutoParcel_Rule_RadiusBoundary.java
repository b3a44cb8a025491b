/*
 * Holds an immutable radius boundary made of a required id and float radius, lon and lat, with
 * value equality, hashing and a string form. As a Parcelable it writes the four values in order,
 * with the floats boxed as Float. The Parcel constructor reads them back in the same order and
 * unboxes them into the checking constructor.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Rule_RadiusBoundary extends Rule.RadiusBoundary {
  private static final ClassLoader CL = AutoParcel_Rule_RadiusBoundary.class.getClassLoader();

  private final String id;
  private final float radius;
  private final float lon;
  private final float lat;

  AutoParcel_Rule_RadiusBoundary(
      final String id,
      final float radius,
      final float lon,
      final float lat) {
    // Only id can be null. The primitive floats take any value, including NaN or negative numbers,
    // since nothing here checks them.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.radius = radius;
    this.lon = lon;
    this.lat = lat;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public float radius() {
    return radius;
  }

  @Override
  public float lon() {
    return lon;
  }

  @Override
  public float lat() {
    return lat;
  }

  @Override
  public String toString() {
    return "RadiusBoundary{"
        + "id=" + id + ", "
        + "radius=" + radius + ", "
        + "lon=" + lon + ", "
        + "lat=" + lat
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Rule.RadiusBoundary) {
      Rule.RadiusBoundary that = (Rule.RadiusBoundary) o;
      // Floats are compared by floatToIntBits, so NaN equals NaN while 0.0f and -0.0f differ,
      // which matches how hashCode mixes in the same bits.
      return (this.id.equals(that.id()))
           && (Float.floatToIntBits(this.radius) == Float.floatToIntBits(that.radius()))
           && (Float.floatToIntBits(this.lon) == Float.floatToIntBits(that.lon()))
           && (Float.floatToIntBits(this.lat) == Float.floatToIntBits(that.lat()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(radius);
    h *= 1000003;
    h ^= Float.floatToIntBits(lon);
    h *= 1000003;
    h ^= Float.floatToIntBits(lat);
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Rule_RadiusBoundary> CREATOR =
      new AutoParcel_Rule_RadiusBoundary$1();

  AutoParcel_Rule_RadiusBoundary(Parcel in) {
    // Each Float that is read is auto-unboxed into a float parameter, and the read order must
    // mirror writeToParcel.
    this(
    (String) in.readValue(CL),
    (Float) in.readValue(CL),
    (Float) in.readValue(CL),
    (Float) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id());
    dest.writeValue(radius());
    dest.writeValue(lon());
    dest.writeValue(lat());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
