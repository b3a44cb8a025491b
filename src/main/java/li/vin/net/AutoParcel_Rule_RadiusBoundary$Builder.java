/*
 * Collects id, radius, lon and lat through chained setters and builds a radius boundary only once
 * all four have been set. The float fields default to 0, so the BitSet, not the stored value,
 * tells an unset coordinate apart from an explicit zero.
 */
package li.vin.net;

import java.util.BitSet;

final class AutoParcel_Rule_RadiusBoundary$Builder implements Rule.RadiusBoundary.Builder {
  private final BitSet set$ = new BitSet();
  
  private String id;
  private float radius;
  private float lon;
  private float lat;

  AutoParcel_Rule_RadiusBoundary$Builder() {
  }
  
  /**
   * Copies every value from the source, which also sets all four bits.
   */
  AutoParcel_Rule_RadiusBoundary$Builder(Rule.RadiusBoundary source) {
    id(source.id());
    radius(source.radius());
    lon(source.lon());
    lat(source.lat());
  }
  
  @Override
  public Rule.RadiusBoundary.Builder id(String id) {
    this.id = id;
    set$.set(0);
    return this;
  }

  @Override
  public Rule.RadiusBoundary.Builder radius(float radius) {
    this.radius = radius;
    set$.set(1);
    return this;
  }

  @Override
  public Rule.RadiusBoundary.Builder lon(float lon) {
    this.lon = lon;
    set$.set(2);
    return this;
  }

  @Override
  public Rule.RadiusBoundary.Builder lat(float lat) {
    this.lat = lat;
    set$.set(3);
    return this;
  }

  @Override
  public Rule.RadiusBoundary build() {
    // Bits 0 to 3 follow the order of propertyNames. For example, with only id and radius set, the
    // message reads "Missing required properties: lon lat".
    if (set$.cardinality() < 4) {
      String[] propertyNames = {"id", "radius", "lon", "lat"};
      StringBuilder missingProperties = new StringBuilder();
      for (int i = 0; i < 4; i++) {
        if (!set$.get(i)) {
          missingProperties.append(' ').append(propertyNames[i]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missingProperties);
    }
    return new AutoParcel_Rule_RadiusBoundary(
        this.id,
        this.radius,
        this.lon,
        this.lat);
  }
}
