/*
 * An immutable GeometryFilter.Seed with a required direction and coordinate list and an optional
 * device id. The constructor enforces the required pair, and equals and hashCode treat a null
 * device id as a value of its own, so the two stay consistent.
 */
package li.vin.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoParcel_StreamMessage_GeometryFilter_Seed extends StreamMessage.GeometryFilter.Seed {
  private final StreamMessage.GeometryFilter.Direction direction;
  private final List<Coordinate.Seed> geometry;
  private final String deviceId;

  AutoParcel_StreamMessage_GeometryFilter_Seed(
      StreamMessage.GeometryFilter.Direction direction,
      List<Coordinate.Seed> geometry,
      @Nullable String deviceId) {
    if (direction == null) {
      throw new NullPointerException("Null direction");
    }
    this.direction = direction;
    if (geometry == null) {
      throw new NullPointerException("Null geometry");
    }
    this.geometry = geometry;
    // deviceId may be null, so equals and hashCode check it for null rather than dereferencing it.
    this.deviceId = deviceId;
  }

  @NonNull
  @Override
  public StreamMessage.GeometryFilter.Direction direction() {
    return direction;
  }

  @NonNull
  @Override
  public List<Coordinate.Seed> geometry() {
    return geometry;
  }

  @Nullable
  @Override
  public String deviceId() {
    return deviceId;
  }

  @Override
  public String toString() {
    return "Seed{"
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
    // Equality is by value against any Seed of this type, reading the other side through its
    // accessors.
    if (o instanceof StreamMessage.GeometryFilter.Seed) {
      StreamMessage.GeometryFilter.Seed that = (StreamMessage.GeometryFilter.Seed) o;
      return ((this.direction.equals(that.direction()))
           && (this.geometry.equals(that.geometry()))
           && (this.deviceId == null ? that.deviceId() == null : this.deviceId.equals(that.deviceId())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 and XOR scheme as the filter, field by field in
    // declaration order.
    int h = 1;
    h *= 1000003;
    h ^= this.direction.hashCode();
    h *= 1000003;
    h ^= this.geometry.hashCode();
    h *= 1000003;
    // A null device id mixes in 0, in line with equals treating two null ids as equal.
    h ^= (deviceId == null) ? 0 : this.deviceId.hashCode();
    return h;
  }

}
