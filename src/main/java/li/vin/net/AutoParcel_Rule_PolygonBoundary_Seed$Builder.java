/*
 * Builds a polygon boundary seed from a single required coordinates list, set through a chained
 * setter or copied from an existing seed. It refuses to build until that list has been set.
 */
package li.vin.net;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_Rule_PolygonBoundary_Seed$Builder extends Rule.PolygonBoundary.Seed.Builder {
  private final BitSet set$ = new BitSet();
  
  private List<List<double[]>> coordinates;

  AutoParcel_Rule_PolygonBoundary_Seed$Builder() {
  }
  
  AutoParcel_Rule_PolygonBoundary_Seed$Builder(Rule.PolygonBoundary.Seed source) {
    coordinates(source.coordinates());
  }
  
  @Override
  public Rule.PolygonBoundary.Seed.Builder coordinates(List<List<double[]>> coordinates) {
    this.coordinates = coordinates;
    set$.set(0);
    return this;
  }

  @Override
  public Rule.PolygonBoundary.Seed build() {
    // coordinates() sets bit 0 even for null, so build() fails here only when the setter never
    // ran. A null list throws in the seed constructor instead.
    if (set$.cardinality() < 1) {
      String[] propertyNames = {"coordinates"};
      StringBuilder missingProperties = new StringBuilder();
      for (int i = 0; i < 1; i++) {
        if (!set$.get(i)) {
          missingProperties.append(' ').append(propertyNames[i]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missingProperties);
    }
    return new AutoParcel_Rule_PolygonBoundary_Seed(
        this.coordinates);
  }
}
