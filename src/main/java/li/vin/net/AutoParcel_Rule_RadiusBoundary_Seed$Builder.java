/*
 * Collects radius, lon and lat for a radius boundary seed, which has no id. It builds the seed
 * only after all three setters have run, since an unset float would otherwise silently be 0.
 */
package li.vin.net;

import java.util.BitSet;

final class AutoParcel_Rule_RadiusBoundary_Seed$Builder extends Rule.RadiusBoundary.Seed.Builder {
  private final BitSet set$ = new BitSet();
  
  private float radius;
  private float lon;
  private float lat;

  AutoParcel_Rule_RadiusBoundary_Seed$Builder() {
  }
  
  /**
   * Copying from a source seed calls every setter, so all three bits are set.
   */
  AutoParcel_Rule_RadiusBoundary_Seed$Builder(Rule.RadiusBoundary.Seed source) {
    radius(source.radius());
    lon(source.lon());
    lat(source.lat());
  }
  
  @Override
  public Rule.RadiusBoundary.Seed.Builder radius(float radius) {
    this.radius = radius;
    set$.set(0);
    return this;
  }

  @Override
  public Rule.RadiusBoundary.Seed.Builder lon(float lon) {
    this.lon = lon;
    set$.set(1);
    return this;
  }

  @Override
  public Rule.RadiusBoundary.Seed.Builder lat(float lat) {
    this.lat = lat;
    set$.set(2);
    return this;
  }

  @Override
  public Rule.RadiusBoundary.Seed build() {
    // For example, setting radius and lat but not lon leaves bit 1 clear and yields "Missing
    // required properties: lon".
    if (set$.cardinality() < 3) {
      String[] propertyNames = {"radius", "lon", "lat"};
      StringBuilder missingProperties = new StringBuilder();
      for (int i = 0; i < 3; i++) {
        if (!set$.get(i)) {
          missingProperties.append(' ').append(propertyNames[i]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missingProperties);
    }
    return new AutoParcel_Rule_RadiusBoundary_Seed(
        this.radius,
        this.lon,
        this.lat);
  }
}
