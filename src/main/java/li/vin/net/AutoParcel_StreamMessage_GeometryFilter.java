/*
 * An immutable GeometryFilter holding a direction, a list of coordinate seeds and a device id, all
 * three required. The constructor rejects nulls up front, so the accessors, toString, equals and
 * hashCode can use the fields without null checks.
 */
package li.vin.net;

import java.util.List;

final class AutoParcel_StreamMessage_GeometryFilter extends StreamMessage.GeometryFilter {
  private final StreamMessage.GeometryFilter.Direction direction;
  private final List<Coordinate.Seed> geometry;
  private final String deviceId;

  AutoParcel_StreamMessage_GeometryFilter(
      StreamMessage.GeometryFilter.Direction direction,
      List<Coordinate.Seed> geometry,
      String deviceId) {
    // The checks run in declaration order, so the first null argument is the one named in the
    // NullPointerException message.
    if (direction == null) {
      throw new NullPointerException("Null direction");
    }
    this.direction = direction;
    if (geometry == null) {
      throw new NullPointerException("Null geometry");
    }
    this.geometry = geometry;
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
  }

  @Override
  public StreamMessage.GeometryFilter.Direction direction() {
    return direction;
  }

  @Override
  public List<Coordinate.Seed> geometry() {
    return geometry;
  }

  @Override
  public String deviceId() {
    return deviceId;
  }

  @Override
  public String toString() {
    return "GeometryFilter{"
        + "direction=" + direction + ", "
        + "geometry=" + geometry + ", "
        + "deviceId=" + deviceId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any GeometryFilter through its accessors, so another implementation of the
    // type can equal this one.
    if (o instanceof StreamMessage.GeometryFilter) {
      StreamMessage.GeometryFilter that = (StreamMessage.GeometryFilter) o;
      return ((this.direction.equals(that.direction()))
           && (this.geometry.equals(that.geometry()))
           && (this.deviceId.equals(that.deviceId())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, and int overflow wraps
    // silently. For example, h becomes 1000003 before the direction hash is mixed in, so swapping
    // fields changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.direction.hashCode();
    h *= 1000003;
    h ^= this.geometry.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    return h;
  }
}
