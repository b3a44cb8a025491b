/*
 * Builds a GeometryFilter.Seed step by step and records in a bit set which required properties
 * were supplied. build() checks those bits, then hands the values to the Seed constructor.
 */
package li.vin.net;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_StreamMessage_GeometryFilter_Seed$Builder extends StreamMessage.GeometryFilter.Seed.Builder {

  /**
   * Bit 0 marks direction and bit 1 marks geometry. deviceId is optional and has no bit.
   */
  private final BitSet set$ = new BitSet();
  private StreamMessage.GeometryFilter.Direction direction;
  private List<Coordinate.Seed> geometry;
  private String deviceId;

  AutoParcel_StreamMessage_GeometryFilter_Seed$Builder() {}

  /**
   * Copies a seed through the setters, so the required bits get set as well.
   */
  AutoParcel_StreamMessage_GeometryFilter_Seed$Builder(StreamMessage.GeometryFilter.Seed source) {
    direction(source.direction());
    geometry(source.geometry());
    deviceId(source.deviceId());
  }

  @Override
  public StreamMessage.GeometryFilter.Seed.Builder direction(StreamMessage.GeometryFilter.Direction direction) {
    this.direction = direction;
    set$.set(0);
    return this;
  }

  @Override
  public StreamMessage.GeometryFilter.Seed.Builder geometry(List<Coordinate.Seed> geometry) {
    this.geometry = geometry;
    set$.set(1);
    return this;
  }

  @Override
  public StreamMessage.GeometryFilter.Seed.Builder deviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  @Override
  public StreamMessage.GeometryFilter.Seed build() {
    // Fewer than two bits means a required property is missing. With only direction set, the loop
    // finds bit 1 clear and the message reads "Missing required properties: geometry". A setter
    // called with null still sets its bit, so that case passes here and fails in the Seed
    // constructor.
    if (set$.cardinality() < 2) {
      String[] required$ = {"direction", "geometry"};
      StringBuilder missing$ = new StringBuilder();
      for (int i$ = 0; i$ < 2; i$ += 1) {
        if (!set$.get(i$)) {
          missing$.append(' ').append(required$[i$]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missing$);
    }
    return new AutoParcel_StreamMessage_GeometryFilter_Seed(
        this.direction,
        this.geometry,
        this.deviceId);
  }
}
