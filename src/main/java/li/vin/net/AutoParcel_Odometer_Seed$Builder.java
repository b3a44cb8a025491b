/*
 * Builds an odometer reading seed from a reading, an optional date, a unit and a vehicle id
 * through chained setters. Three of the setters mark bits in a bit set, but date does not. As a
 * result, autoBuild reports only reading, unit and vehicleId as missing and passes a null date
 * through.
 */
package li.vin.net;

import java.util.BitSet;

final class AutoParcel_Odometer_Seed$Builder extends Odometer.Seed.Saver {
  private Double reading;
  private String date;
  private DistanceUnit unit;
  private String vehicleId;
  /**
   * Bits: 0 is reading, 1 is unit and 2 is vehicleId. date has no bit.
   */
  private final BitSet set$ = new BitSet();

  AutoParcel_Odometer_Seed$Builder() {
  }

  AutoParcel_Odometer_Seed$Builder(Odometer.Seed source) {
    reading(source.reading());
    date(source.date());
    unit(source.unit());
    vehicleId(source.vehicleId());
  }

  @Override
  public Odometer.Seed.Saver reading(Double reading) {
    this.reading = reading;
    set$.set(0);
    return this;
  }

  @Override
  public Odometer.Seed.Saver date(String date) {
    this.date = date;
    return this;
  }

  @Override
  public Odometer.Seed.Saver unit(DistanceUnit unit) {
    this.unit = unit;
    set$.set(1);
    return this;
  }

  @Override
  public Odometer.Seed.Saver vehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
    set$.set(2);
    return this;
  }

  @Override
  public Odometer.Seed autoBuild() {
    // Example: with only reading set, the exception message is "Missing required properties: unit
    // vehicleId".
    if (set$.cardinality() < 3) {
      String[] propertyNames = {"reading", "unit", "vehicleId"};
      java.lang.StringBuilder missing = new java.lang.StringBuilder();
      for (int i = 0; i < 3; i++) {
        if (!set$.get(i)) {
          missing.append(' ').append(propertyNames[i]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new AutoParcel_Odometer_Seed(
        this.reading,
        this.date,
        this.unit,
        this.vehicleId);
  }
}
