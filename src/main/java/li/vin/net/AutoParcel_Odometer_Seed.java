/*
 * Holds an immutable odometer reading seed. The reading, unit and vehicle id must be non-null,
 * while the date may be null. equals and hashCode compare all four values and treat two null dates
 * as equal.
 */
package li.vin.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoParcel_Odometer_Seed extends Odometer.Seed {

  private final Double reading;
  private final String date;
  private final DistanceUnit unit;
  private final String vehicleId;

  AutoParcel_Odometer_Seed(
      Double reading,
      String date,
      DistanceUnit unit,
      String vehicleId) {
    if (reading == null) {
      throw new NullPointerException("Null reading");
    }
    this.reading = reading;
    // date is stored without a check and is the only field allowed to be null.
    this.date = date;
    if (unit == null) {
      throw new NullPointerException("Null unit");
    }
    this.unit = unit;
    if (vehicleId == null) {
      throw new NullPointerException("Null vehicleId");
    }
    this.vehicleId = vehicleId;
  }

  @NonNull
  @Override
  public Double reading() {
    return reading;
  }

  @Nullable
  @Override
  public String date() {
    return date;
  }

  @NonNull
  @Override
  public DistanceUnit unit() {
    return unit;
  }

  @NonNull
  @Override
  public String vehicleId() {
    return vehicleId;
  }

  @Override
  public String toString() {
    return "Seed{"
        + "reading=" + reading + ", "
        + "date=" + date + ", "
        + "unit=" + unit + ", "
        + "vehicleId=" + vehicleId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Odometer.Seed) {
      Odometer.Seed that = (Odometer.Seed) o;
      // The date test handles null on either side: null matches only null, and otherwise
      // String.equals decides.
      return (this.reading.equals(that.reading()))
           && ((this.date == null) ? (that.date() == null) : this.date.equals(that.date()))
           && (this.unit.equals(that.unit()))
           && (this.vehicleId.equals(that.vehicleId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= reading.hashCode();
    h *= 1000003;
    // A null date contributes 0 to the XOR, so it hashes the same as a date string whose hashCode
    // is 0.
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= unit.hashCode();
    h *= 1000003;
    h ^= vehicleId.hashCode();
    return h;
  }

}
