/*
 * An immutable ParametricFilter.Seed that requires a parameter name and lets min, max and deviceId
 * be null. equals and hashCode give each optional field a null branch, so seeds with the same
 * missing bounds compare equal and hash alike.
 */
package li.vin.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoParcel_StreamMessage_ParametricFilter_Seed extends StreamMessage.ParametricFilter.Seed {
  private final String parameter;
  private final Float min;
  private final Float max;
  private final String deviceId;

  AutoParcel_StreamMessage_ParametricFilter_Seed(
      String parameter,
      @Nullable Float min,
      @Nullable Float max,
      @Nullable String deviceId) {
    // Only parameter is checked, and the three nullable values are stored as given.
    if (parameter == null) {
      throw new NullPointerException("Null parameter");
    }
    this.parameter = parameter;
    this.min = min;
    this.max = max;
    this.deviceId = deviceId;
  }

  @NonNull
  @Override
  public String parameter() {
    return parameter;
  }

  @Nullable
  @Override
  public Float min() {
    return min;
  }

  @Nullable
  @Override
  public Float max() {
    return max;
  }

  @Nullable
  @Override
  public String deviceId() {
    return deviceId;
  }

  @Override
  public String toString() {
    return "Seed{"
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
    if (o instanceof StreamMessage.ParametricFilter.Seed) {
      StreamMessage.ParametricFilter.Seed that = (StreamMessage.ParametricFilter.Seed) o;
      // An optional field matches only if both sides are null or both hold equal values. For
      // example, a null min against a min of 0.0f is unequal.
      return ((this.parameter.equals(that.parameter()))
           && (this.min == null ? that.min() == null : this.min.equals(that.min()))
           && (this.max == null ? that.max() == null : this.max.equals(that.max()))
           && (this.deviceId == null ? that.deviceId() == null : this.deviceId.equals(that.deviceId())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.parameter.hashCode();
    h *= 1000003;
    // A null bound mixes in 0, where a set bound mixes in its Float hash, which keeps hashes
    // consistent with the null handling in equals.
    h ^= (min == null) ? 0 : this.min.hashCode();
    h *= 1000003;
    h ^= (max == null) ? 0 : this.max.hashCode();
    h *= 1000003;
    h ^= (deviceId == null) ? 0 : this.deviceId.hashCode();
    return h;
  }

}
