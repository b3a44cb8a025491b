/*
 * Builds a ParametricFilter.Seed in which only the parameter is required. min, max and deviceId
 * may stay unset and reach the Seed as null. A bit set records whether parameter was given, and
 * build() refuses to proceed without it.
 */
package li.vin.net;

import java.util.BitSet;

final class AutoParcel_StreamMessage_ParametricFilter_Seed$Builder extends StreamMessage.ParametricFilter.Seed.Builder {

  /**
   * Only bit 0 is used, and it marks parameter.
   */
  private final BitSet set$ = new BitSet();
  private String parameter;
  private Float min;
  private Float max;
  private String deviceId;

  AutoParcel_StreamMessage_ParametricFilter_Seed$Builder() {}

  /**
   * Copies every property of an existing seed through the setters, which also sets the parameter
   * bit.
   */
  AutoParcel_StreamMessage_ParametricFilter_Seed$Builder(
      StreamMessage.ParametricFilter.Seed source) {
    parameter(source.parameter());
    min(source.min());
    max(source.max());
    deviceId(source.deviceId());
  }

  @Override
  public StreamMessage.ParametricFilter.Seed.Builder parameter(String parameter) {
    this.parameter = parameter;
    set$.set(0);
    return this;
  }

  @Override
  public StreamMessage.ParametricFilter.Seed.Builder min(Float min) {
    this.min = min;
    return this;
  }

  @Override
  public StreamMessage.ParametricFilter.Seed.Builder max(Float max) {
    this.max = max;
    return this;
  }

  @Override
  public StreamMessage.ParametricFilter.Seed.Builder deviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  @Override
  public StreamMessage.ParametricFilter.Seed build() {
    // With the bit unset, the message is "Missing required properties: parameter". A parameter set
    // to null passes this check and fails in the Seed constructor instead.
    if (set$.cardinality() < 1) {
      String[] required$ = {"parameter"};
      StringBuilder missing$ = new StringBuilder();
      for (int i$ = 0; i$ < 1; i$ += 1) {
        if (!set$.get(i$)) {
          missing$.append(' ').append(required$[i$]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missing$);
    }
    return new AutoParcel_StreamMessage_ParametricFilter_Seed(
        this.parameter,
        this.min,
        this.max,
        this.deviceId);
  }
}
