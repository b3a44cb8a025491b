/*
 * Holds an immutable radius, lon and lat triple as a radius boundary seed. It is compared and
 * hashed by float bit patterns and has a string form built from its accessors.
 */
package li.vin.net;

final class AutoParcel_Rule_RadiusBoundary_Seed extends Rule.RadiusBoundary.Seed {
  private final float radius;
  private final float lon;
  private final float lat;

  AutoParcel_Rule_RadiusBoundary_Seed(
      final float radius,
      final float lon,
      final float lat) {
    // No checks are made, so any float, NaN included, is stored as given.
    this.radius = radius;
    this.lon = lon;
    this.lat = lat;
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

  @Override @SuppressWarnings("deprecation")
  public String toString() {
    return "Seed{"
        + "radius=" + radius() + ", "
        + "lon=" + lon() + ", "
        + "lat=" + lat()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Rule.RadiusBoundary.Seed) {
      Rule.RadiusBoundary.Seed that = (Rule.RadiusBoundary.Seed) o;
      return (Float.floatToIntBits(this.radius) == Float.floatToIntBits(that.radius()))
           && (Float.floatToIntBits(this.lon) == Float.floatToIntBits(that.lon()))
           && (Float.floatToIntBits(this.lat) == Float.floatToIntBits(that.lat()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: when all three fields are 0.0f, each has bit pattern 0, so each XOR changes nothing
    // and the result is 1000003 cubed with int overflow wrapping.
    int h = 1;
    h *= 1000003;
    h ^= Float.floatToIntBits(radius);
    h *= 1000003;
    h ^= Float.floatToIntBits(lon);
    h *= 1000003;
    h ^= Float.floatToIntBits(lat);
    return h;
  }
}
