/*
 * An immutable ParametricFilter naming a parameter, min and max bounds as boxed floats, and a
 * device id, all four required. Nulls are rejected in the constructor, which lets equals and
 * hashCode dereference every field directly.
 */
package li.vin.net;

final class AutoParcel_StreamMessage_ParametricFilter extends StreamMessage.ParametricFilter {
  private final String parameter;
  private final Float min;
  private final Float max;
  private final String deviceId;

  AutoParcel_StreamMessage_ParametricFilter(
      String parameter,
      Float min,
      Float max,
      String deviceId) {
    // A null in any argument throws a NullPointerException naming it, and the checks run in
    // declaration order.
    if (parameter == null) {
      throw new NullPointerException("Null parameter");
    }
    this.parameter = parameter;
    if (min == null) {
      throw new NullPointerException("Null min");
    }
    this.min = min;
    if (max == null) {
      throw new NullPointerException("Null max");
    }
    this.max = max;
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
  }

  @Override
  public String parameter() {
    return parameter;
  }

  @Override
  public Float min() {
    return min;
  }

  @Override
  public Float max() {
    return max;
  }

  @Override
  public String deviceId() {
    return deviceId;
  }

  @Override
  public String toString() {
    return "ParametricFilter{"
        + "parameter=" + parameter + ", "
        + "min=" + min + ", "
        + "max=" + max + ", "
        + "deviceId=" + deviceId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StreamMessage.ParametricFilter) {
      StreamMessage.ParametricFilter that = (StreamMessage.ParametricFilter) o;
      // The bounds are compared with Float.equals, which matches by bit pattern, so 0.0f and -0.0f
      // differ while two NaN values match.
      return ((this.parameter.equals(that.parameter()))
           && (this.min.equals(that.min()))
           && (this.max.equals(that.max()))
           && (this.deviceId.equals(that.deviceId())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Four rounds of multiply by 1000003 then XOR, one per field in declaration order.
    int h = 1;
    h *= 1000003;
    h ^= this.parameter.hashCode();
    h *= 1000003;
    h ^= this.min.hashCode();
    h *= 1000003;
    h ^= this.max.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    return h;
  }
}
