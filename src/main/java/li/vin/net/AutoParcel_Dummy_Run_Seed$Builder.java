/*
 * Collects vin, routeId and an optional repeat via chained setters. autoBuild then creates the
 * immutable seed, first reporting by name any required setter never called.
 */
package li.vin.net;

import java.util.BitSet;

final class AutoParcel_Dummy_Run_Seed$Builder extends Dummy.Run.Seed.Saver {

  private String vin;
  private String routeId;
  private String repeat;
  /**
   * Bit 0 marks vin as set and bit 1 routeId; repeat has no bit since it may be null.
   */
  private final BitSet set$ = new BitSet();

  AutoParcel_Dummy_Run_Seed$Builder() {
  }

  AutoParcel_Dummy_Run_Seed$Builder(Dummy.Run.Seed source) {
    vin(source.vin());
    routeId(source.routeId());
    repeat(source.repeat());
  }

  @Override
  public Dummy.Run.Seed.Saver vin(String vin) {
    this.vin = vin;
    set$.set(0);
    return this;
  }

  @Override
  public Dummy.Run.Seed.Saver routeId(String routeId) {
    this.routeId = routeId;
    set$.set(1);
    return this;
  }

  @Override
  public Dummy.Run.Seed.Saver repeat(String repeat) {
    this.repeat = repeat;
    return this;
  }

  @Override
  public Dummy.Run.Seed autoBuild() {
    // Only vin set gives cardinality 1 and the message "Missing required properties: routeId". A
    // null passed to a setter still sets its bit, so the seed constructor throws instead.
    if (set$.cardinality() < 2) {
      java.util.List<String> missing = new java.util.ArrayList<>();
      for (int i = 0; i < 2; i++) {
        if (!set$.get(i)) { missing.add(PROPERTY_NAMES[i]); }
      }
      StringBuilder message = new StringBuilder();
      message.append("Missing required properties:");
      for (String name : missing) {
        message.append(' ').append(name);
      }
      throw new IllegalStateException(message.toString());
    }
    return new AutoParcel_Dummy_Run_Seed(
        vin,
        routeId,
        repeat);
  }

  private static final String[] PROPERTY_NAMES = {
    "vin",
    "routeId",
  };
}
