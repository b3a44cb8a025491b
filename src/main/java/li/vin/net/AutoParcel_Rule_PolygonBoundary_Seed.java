/*
 * Wraps one required coordinates list, a list of lists of double arrays, as an immutable seed
 * whose equality, hashing and string form all defer to that list.
 */
package li.vin.net;

import java.util.List;

final class AutoParcel_Rule_PolygonBoundary_Seed extends Rule.PolygonBoundary.Seed {
  private final List<List<double[]>> coordinates;

  AutoParcel_Rule_PolygonBoundary_Seed(
      final List<List<double[]>> coordinates) {
    if (coordinates == null) {
      throw new NullPointerException("Null coordinates");
    }
    this.coordinates = coordinates;
  }

  @Override
  public List<List<double[]>> coordinates() {
    return coordinates;
  }

  @Override @SuppressWarnings("deprecation")
  public String toString() {
    return "Seed{"
        + "coordinates=" + coordinates()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Rule.PolygonBoundary.Seed) {
      Rule.PolygonBoundary.Seed that = (Rule.PolygonBoundary.Seed) o;
      return (this.coordinates.equals(that.coordinates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is (1 * 1000003) ^ coordinates.hashCode(), so an empty list, whose
    // hash is 1, gives 1000002.
    int h = 1;
    h *= 1000003;
    h ^= coordinates.hashCode();
    return h;
  }
}
