/*
 * Collects the four values of an odometer trigger seed one setter at a time and turns them into an
 * immutable seed. Each setter stores its value, marks its slot in a bit set and returns the
 * builder for chaining. autoBuild checks that every slot was marked before calling the seed
 * constructor, which then rejects null values.
 */
package li.vin.net;

import java.util.BitSet;

final class AutoParcel_OdometerTrigger_Seed$Builder extends OdometerTrigger.Seed.Saver {
  private String vehicleId;
  private OdometerTrigger.TriggerType type;
  private Double threshold;
  private DistanceUnit unit;
  /**
   * Bit i records that setter i ran: 0 is vehicleId, 1 is type, 2 is threshold and 3 is unit. A
   * setter called with null still sets its bit.
   */
  private final BitSet set$ = new BitSet();

  AutoParcel_OdometerTrigger_Seed$Builder() {
  }

  /**
   * Copies an existing seed through the setters, so all four bits are set and autoBuild can
   * succeed.
   */
  AutoParcel_OdometerTrigger_Seed$Builder(OdometerTrigger.Seed source) {
    vehicleId(source.vehicleId());
    type(source.type());
    threshold(source.threshold());
    unit(source.unit());
  }

  @Override
  public OdometerTrigger.Seed.Saver vehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
    set$.set(0);
    return this;
  }

  @Override
  public OdometerTrigger.Seed.Saver type(OdometerTrigger.TriggerType type) {
    this.type = type;
    set$.set(1);
    return this;
  }

  @Override
  public OdometerTrigger.Seed.Saver threshold(Double threshold) {
    this.threshold = threshold;
    set$.set(2);
    return this;
  }

  @Override
  public OdometerTrigger.Seed.Saver unit(DistanceUnit unit) {
    this.unit = unit;
    set$.set(3);
    return this;
  }

  @Override
  public OdometerTrigger.Seed autoBuild() {
    // Example: with only vehicleId and unit set, cardinality is 2, so the exception message is
    // "Missing required properties: type threshold".
    if (set$.cardinality() < 4) {
      String[] propertyNames = {"vehicleId", "type", "threshold", "unit"};
      java.lang.StringBuilder missing = new java.lang.StringBuilder();
      for (int i = 0; i < 4; i++) {
        if (!set$.get(i)) {
          missing.append(' ').append(propertyNames[i]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new AutoParcel_OdometerTrigger_Seed(
        this.vehicleId,
        this.type,
        this.threshold,
        this.unit);
  }
}
