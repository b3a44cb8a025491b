/*
 * Holds an immutable odometer trigger seed made of a vehicle id, a trigger type, a threshold and a
 * distance unit, and compares seeds by value. The constructor refuses any null, so toString,
 * equals and hashCode use the fields without null checks.
 */
package li.vin.net;

import android.support.annotation.NonNull;

final class AutoParcel_OdometerTrigger_Seed extends OdometerTrigger.Seed {

  private final String vehicleId;
  private final OdometerTrigger.TriggerType type;
  private final Double threshold;
  private final DistanceUnit unit;

  AutoParcel_OdometerTrigger_Seed(
      String vehicleId,
      OdometerTrigger.TriggerType type,
      Double threshold,
      DistanceUnit unit) {
    // Checks run in parameter order, so when several values are null the exception names only the
    // first one, for example vehicleId before type.
    if (vehicleId == null) {
      throw new NullPointerException("Null vehicleId");
    }
    this.vehicleId = vehicleId;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (threshold == null) {
      throw new NullPointerException("Null threshold");
    }
    this.threshold = threshold;
    if (unit == null) {
      throw new NullPointerException("Null unit");
    }
    this.unit = unit;
  }

  @NonNull
  @Override
  public String vehicleId() {
    return vehicleId;
  }

  @NonNull
  @Override
  public OdometerTrigger.TriggerType type() {
    return type;
  }

  @NonNull
  @Override
  public Double threshold() {
    return threshold;
  }

  @NonNull
  @Override
  public DistanceUnit unit() {
    return unit;
  }

  @Override
  public String toString() {
    return "Seed{"
        + "vehicleId=" + vehicleId + ", "
        + "type=" + type + ", "
        + "threshold=" + threshold + ", "
        + "unit=" + unit
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Seed implementation and compares through its accessors, so equality depends on
    // the four values rather than the concrete class. threshold is compared with Double.equals,
    // which treats 0.0 and -0.0 as different.
    if (o instanceof OdometerTrigger.Seed) {
      OdometerTrigger.Seed that = (OdometerTrigger.Seed) o;
      return (this.vehicleId.equals(that.vehicleId()))
           && (this.type.equals(that.type()))
           && (this.threshold.equals(that.threshold()))
           && (this.unit.equals(that.unit()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before mixing in each field, so the order of the fields changes the
    // result, and int overflow wraps silently. The first step gives 1000003 XOR
    // vehicleId.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= vehicleId.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= threshold.hashCode();
    h *= 1000003;
    h ^= unit.hashCode();
    return h;
  }

}
